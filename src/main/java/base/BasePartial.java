/*
 * Passes straight to AbstractPartial; subclasses still supply fieldAt and values.
 */
package base;

public abstract class BasePartial extends AbstractPartial {

    private static final long serialVersionUID = 276453175381783L;

    protected BasePartial() {
        super();
    }

}
