/*
 * Reads a bundled app asset by name; each readAndClose opens a fresh asset stream and closes it
 * after the callback.
 */
package com.ixvaza.others.io

import android.content.Context
import android.content.ContextWrapper
import java.io.InputStream

class AssetFileWrapper(val appContext: Context, override val name: String) : FileWrapper {
    override fun asInputStream(): InputStream {
        return ContextWrapper(appContext).assets.open(name)
    }

    override fun readAndClose(readFn: (inputStream: InputStream) -> Unit) {
        asInputStream().use(readFn)
    }
}
