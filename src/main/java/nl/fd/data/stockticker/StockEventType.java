/*
 * Maps stock feed labels to event types; fromLabel compares case-sensitively and returns UNKNOWN
 * for a null or unmatched label, e.g. LastPrice gives VALUE.
 */
package nl.fd.data.stockticker;

public enum StockEventType {
    VALUE("LastPrice"),
    DELTA("AdjustedRelativeDifference"),
    IS_TRADING("IsTrading"),
    UNKNOWN("");

    private final String label;

    StockEventType(String label) {
        this.label = label;
    }

    public static StockEventType fromLabel(String label) {
        StockEventType retVal = UNKNOWN;
        for (StockEventType type : values()) {
            if (type.label.equals(label)) {
                retVal = type;
                break;
            }
        }

        return retVal;
    }
}
