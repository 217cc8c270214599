/*
 * Index-addressed list of objects in which a shared sentinel marks reserved slots. The constructor
 * stores null at index 0, so the first add returns 1. indexOf compares by identity rather than
 * equals.
 */
package app.util.parcel;

import java.util.ArrayList;
import java.util.List;

/**
 * A list that can contain null values and placeholders.
 */
public final class PlaceholderList {

    private static final Object PLACEHOLDER = new Object();

    private final List<Object> items = new ArrayList<>();

    public PlaceholderList() {
        add(null);
    }

    public boolean hasIndex(int index) {
        return index < items.size();
    }

    @SuppressWarnings("unchecked")
    public <T> T get(int index) {
        return (T) items.get(index);
    }

    public int indexOf(Object item) {
        for (int i = 0; i < items.size(); ++i) {
            // Identity comparison means an equal but distinct object is not found.
            if (items.get(i) == item) return i;
        }
        return -1;
    }

    public boolean isPlaceholder(int index) {
        return items.get(index) == PLACEHOLDER;
    }

    public int add(Object item) {
        items.add(item);
        return items.size() - 1;
    }

    @SuppressWarnings("ConstantConditions")
    public void set(int index, Object item) {
        // set replaces an existing slot, or appends when index equals size. For example, set(5) on
        // a list of size 3 skips the remove, and add(5, item) throws IndexOutOfBoundsException.
        if (items.size() > index) items.remove(index);
        items.add(index, item);
    }

    public int addPlaceholder() {
        return add(PLACEHOLDER);
    }
}
