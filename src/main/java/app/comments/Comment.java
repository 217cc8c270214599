/*
 * A Gson-mapped comment (display name, submit date, text, moderation flag) that Lombok gives
 * getters, equals, hashCode and toString, and that can signal data binding observers through
 * refresh. sameItem and sameContents split identity from full content.
 */
package app.comments;

import android.text.TextUtils;

import org.joda.time.DateTime;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
public class Comment extends androidx.databinding.BaseObservable {

    @com.google.gson.annotations.Expose
    private String displayName;
    @com.google.gson.annotations.Expose
    private DateTime submitDate;
    @com.google.gson.annotations.Expose
    private String text;
    @com.google.gson.annotations.Expose
    private boolean moderated;

    private static boolean valuesEqual(Object one, Object two) {
        return one == two || (one != null && one.equals(two));
    }


    public void refresh() {
        // Generated data binding property id
        this.notifyPropertyChanged(62);
    }

    /**
     * Treats two comments as the same item when name and submit date match, even if text or
     * moderation differ; TextUtils.equals and valuesEqual both treat two nulls as equal.
     */
    public boolean sameItem(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        Comment that = (Comment) obj;
        return TextUtils.equals(getDisplayName(), that.getDisplayName()) &&
                valuesEqual(this.getSubmitDate(), that.getSubmitDate());
    }

    public boolean sameContents(Object o) {
        return equals(o);
    }
}
