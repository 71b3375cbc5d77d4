/*
 * Holds one integer resource id as a constant assigned in a static initializer.
 */
package app.resources2;

public final class ResourceIds {
    public static final int abc_vector_test;

    static {
        abc_vector_test = 2131230825;
    }
}
