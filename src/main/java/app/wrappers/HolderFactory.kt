/*
 * Companion exposes a static create helper for Java callers, and its body throws before any Scope
 * is returned.
 */
package app.wrappers

import org.koin.core.scope.Scope

class HolderFactory {
    companion object {
        /**
         * Siempre lanza NullPointerException.
         */
        @JvmStatic
        inline fun create(holderFactory: HolderFactory): Scope {
            throw NullPointerException()
        }
    }
}
