package io

import java.io.Closeable
import java.io.IOException

object IoUtils {
    /** Closes quietly: a null stream or a failing close is ignored. */
    @JvmStatic
    fun close(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (ignored: IOException) {
        }
    }
}
