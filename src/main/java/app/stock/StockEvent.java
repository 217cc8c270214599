/*
 * Immutable pairing of a stock with one update's type and raw value.
 */
package app.stock;

import lombok.Data;

import nl.fd.data.stockticker.StockEventType;

@Data
public class StockEvent {
    private final Stock stock;
    private final StockEventType type;
    private final String value;
}
