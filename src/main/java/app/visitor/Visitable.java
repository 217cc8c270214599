package app.visitor;

/**
 * Something a Visitor can be handed to; app.visit wraps plain values and array or iterator
 * elements in it.
 */
public interface Visitable {
    void accept(Visitor visitor);
}
