/*
 * Immutable id/value string pair that round-trips through a Bundle under short keys built with
 * Util.intToStringMaxRadix. The constructor normalizes id as a language code, so equality and
 * hashing compare the normalized form.
 */
package media.video;

import android.os.Bundle;

import util.Checks;
import androidx.media3.common.util.Util;

public class KeyedString {
    /**
     * The id, or null if absent.
     */
    public final String id;
    /**
     * The value for the id.
     */
    public final String value;

    public KeyedString(String id, String value) {
        this.id = Util.normalizeLanguageCode(id);
        this.value = value;
    }

    private static final String KEY_ID = Util.intToStringMaxRadix(0);
    private static final String KEY_VALUE = Util.intToStringMaxRadix(1);

    public static KeyedString fromBundle(Bundle bundle) {
        // A missing value key fails the null check, while a missing id key yields a null id.
        return new KeyedString(bundle.getString(KEY_ID), Checks.checkNotNull(bundle.getString(KEY_VALUE)));
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        // A null id is left out of the bundle, so fromBundle reads it back as null.
        if (id != null) {
            bundle.putString(KEY_ID, id);
        }
        bundle.putString(KEY_VALUE, value);
        return bundle;
    }

    @Override
    public boolean equals(Object o) {
        String id = this.id;
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        KeyedString other = (KeyedString) o;
        return Util.areEqual(id, other.id) && Util.areEqual(value, other.value);
    }

    @Override
    public int hashCode() {
        String id = this.id;
        // value must be non-null here. fromBundle guarantees that; direct construction does not
        // check it.
        int result = value.hashCode();
        result = 31 * result + (id != null ? id.hashCode() : 0);
        return result;
    }
}
