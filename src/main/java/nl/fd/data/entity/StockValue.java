package nl.fd.data.entity;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.ToString;
import serialization.Exposed;

/**
 * Every field, including price and difference, is a String; Lombok supplies getters, value
 * equality, a builder and both constructors.
 */
@Getter
@EqualsAndHashCode
@ToString
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class StockValue {
    @Exposed
    private String isin;
    @Exposed
    private String ticker;
    @Exposed
    private String currency;
    @Exposed
    private String price;
    @Exposed
    private String difference;
    @Exposed
    private String url;
    @Exposed
    private String exchange;

}
