/*
 * Adds one throwable to another's suppressed list through a Throwable method found by reflection,
 * and supplies a default Implementation; subclasses may override both.
 */
package exceptions

import impl.DefaultImplementation
import impl.Implementation
import java.lang.reflect.Method

open class ThrowableSuppressor {
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // When the lookup found no matching method, the ?. call skips invoke and the exception is
        // not recorded.
        SuppressedMethods.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun createImpl(): Implementation = DefaultImplementation()

    // Throwable's suppression methods, looked up by reflection; null where the runtime lacks them.
    private object SuppressedMethods {
        @JvmField
        val addSuppressedMethod: Method?

        @JvmField
        val getSuppressedMethod: Method?

        init {
            // methods returns only public members, inherited ones included.
            val throwableMethods = Throwable::class.java.methods
            addSuppressedMethod = throwableMethods.find {
                // Requires exactly one Throwable parameter so that no other overload is picked.
                it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java
            }
            getSuppressedMethod = throwableMethods.find { it.name == "getSuppressed" }
        }
    }
}
