/*
 * Single-method contract mapping a function descriptor to a Resolution.
 */
package reflection;

import descriptors.FunctionDescriptor;

public interface Resolver {
    Resolution resolve(FunctionDescriptor function);
}
