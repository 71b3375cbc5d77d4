/*
 * Generic holder type whose companion declares static unwrap and release helpers for Java callers.
 * Neither helper returns normally, because each body throws immediately.
 */
package app.wrappers

import org.koin.core.scope.Scope

class ValueHolder<T> {
    companion object {
        /**
         * Siempre lanza NullPointerException.
         */
        @JvmStatic
        inline fun <reified T> unwrap(valueHolder: ValueHolder<T>): Scope {
            throw NullPointerException()
        }

        /**
         * Siempre lanza NullPointerException.
         */
        @JvmStatic
        fun <T> release(valueHolder: ValueHolder<T>) {
            throw NullPointerException()
        }
    }
}
