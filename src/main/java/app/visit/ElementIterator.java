/*
 * Adapts any Iterator so each element is handed out wrapped in a ValueElement, letting a Visitor
 * walk plain values.
 */
package app.visit;

import java.util.Iterator;

import app.visitor.Visitable;

public class ElementIterator<T> implements Iterator<Visitable> {

    private Iterator<T> iterator;

    public ElementIterator(Iterator<T> iterator) {
        this.iterator = iterator;
    }

    @Override
    public Visitable next() {

        return new ValueElement<>(this.iterator.next());
    }

    @Override
    public boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public void remove() {
        // Removal goes to the wrapped iterator, so it succeeds only if that iterator supports it.
        this.iterator.remove();
    }


}
