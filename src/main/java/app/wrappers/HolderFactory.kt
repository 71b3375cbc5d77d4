package app.wrappers

import jalvono.callbacks.Details

/**
 * Has no fields; its only member is the companion create helper.
 */
class HolderFactory {
    companion object {
        /**
         * Siempre lanza NullPointerException.
         */
        @JvmStatic
        inline fun create(holderFactory: HolderFactory): Details {
            throw NullPointerException()
        }
    }
}
