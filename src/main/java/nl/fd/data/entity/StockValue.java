/*
 * Holds one stock quote as seven text fields, created through the Lombok builder or constructors
 * and read only through getters; price and difference stay strings and are never parsed as
 * numbers.
 */
package nl.fd.data.entity;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.ToString;
import com.google.gson.annotations.Expose;

@Getter
@EqualsAndHashCode
@ToString
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class StockValue {
    @Expose
    private String isin;
    @Expose
    private String ticker;
    @Expose
    private String currency;
    @Expose
    private String price;
    @Expose
    private String difference;
    @Expose
    private String url;
    @Expose
    private String exchange;

}
