/*
 * Copies an array into a new unmodifiable list, throwing NullPointerException at the first null
 * element before any list is returned.
 */
package nl.fd.data.entity.card.teaser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class ImmutableLists {

    public static List asUnmodifiableList(Object[] elements) {
        List<Object> list = new ArrayList<>(elements.length);
        for (Object o : elements) {
            Objects.requireNonNull(o);
            list.add(o);
        }
        return Collections.unmodifiableList(list);
    }

}
