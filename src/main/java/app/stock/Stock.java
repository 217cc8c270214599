/*
 * Holds one stock's fixed identity (id, url path, name) and its changing quote state for data
 * binding. Lombok generates the getters, a constructor for the final fields, and equals and
 * hashCode. The explicit setters add notifyChange, so bound views refresh on every quote change.
 */
package app.stock;

import androidx.databinding.BaseObservable;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import nl.fd.data.entity.WebLink;

@Data
@EqualsAndHashCode(callSuper = true)
@ToString
public class Stock extends BaseObservable {
    private final int stockId;
    private final String url;
    private final String name;

    private double value;
    private double delta;
    private boolean trading;
    private boolean negative;
    private boolean positive;

    public void setDelta(double delta) {
        this.delta = delta;
        notifyChange();
    }

    public void setNegative(boolean negative) {
        this.negative = negative;
        notifyChange();
    }

    public void setPositive(boolean positive) {
        this.positive = positive;
        notifyChange();
    }

    public void setTrading(boolean trading) {
        this.trading = trading;
        notifyChange();
    }

    public void setValue(double value) {
        this.value = value;
        notifyChange();
    }

    public WebLink toWebLink() {
        // A stock without a url path yields no link; otherwise the path is appended to a fixed
        // host and the name becomes the title.
        if (url == null) {
            return null;
        }
        return WebLink.builder("https://beurs.news.example/app" + url)
                .title(name)
                .build();
    }
}
