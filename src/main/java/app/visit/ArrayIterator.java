/*
 * Read-only Iterator over any Java array, object or primitive, using java.lang.reflect.Array so
 * one class covers every element type.
 */
package app.visit;

import java.lang.reflect.Array;
import java.util.Iterator;

public class ArrayIterator implements Iterator<Object> {


    private final Object array;
    private int index = 0;


    /**
     * A null argument fails with NullPointerException at getClass, before the array check runs.
     */
    public ArrayIterator(Object array) {
        if (array.getClass().isArray()) {
            this.array = array;
        } else {
            throw new IllegalArgumentException("not an array");
        }
    }

    @Override
    public boolean hasNext() {
        return this.index < Array.getLength(array);
    }

    @Override
    public Object next() {
        // Primitive elements come back boxed, so an int[] {4, 7} yields Integer 4, then 7.
        return Array.get(this.array, index++);
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("cannot remove items from an array");
    }
}
