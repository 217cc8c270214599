/*
 * Wraps one value so it can be accepted by a Visitor.
 */
package app.visit;

import app.visitor.Visitable;
import app.visitor.Visitor;

public class ValueElement<T> implements Visitable {


    private T value;

    public ValueElement(T value) {
        this.value = value;
    }

    @Override
    public void accept(Visitor visitor) {
        // The visitor receives the raw value, not this wrapper.
        visitor.visit(this.value);
    }
}
