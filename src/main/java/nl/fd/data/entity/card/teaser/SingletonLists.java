/*
 * Builds a one-element unmodifiable list, and a null element throws NullPointerException.
 */
package nl.fd.data.entity.card.teaser;

import java.util.List;

public final class SingletonLists {

    public static List singletonList(Object o) {
        return ImmutableLists.asUnmodifiableList(new Object[]{o});
    }
}
