package app.visitor;

/**
 * Receives the values of Visitable elements, one call per value (null included).
 */
public interface Visitor {
    void visit(Object value);
}
