/*
 * Holds one integer resource identifier, assigned in a static initializer.
 */
package resourceids;

public final class ResourceIds {
    
    public static final int abc_vector_test;

    static {
        abc_vector_test = 2131230840;
    }
    
}
