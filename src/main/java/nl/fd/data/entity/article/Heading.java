/*
 * Article content item that carries a single heading text. Its item and content comparisons both
 * use Lombok's equals, which also compares Content's fields.
 */
package nl.fd.data.entity.article;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.parceler.Parcel;

@Data
@Parcel
@EqualsAndHashCode(callSuper = true)
public class Heading extends Content {

    private String text;

    public Heading(final String text) {
        super(ContentType.HEADING);
        this.text = text;
    }

    @Override
    public boolean sameItem(Object other) {
        return equals(other);
    }

    @Override
    public boolean sameContents(Object other) {
        return sameItem(other);
    }
}
