/*
 * Opens a named entry of the app's bundled assets; readAndClose hands the stream to the reader and
 * closes it even if the reader throws.
 */
package com.ixvaza.cps.others.io

import android.content.Context
import android.content.ContextWrapper

import java.io.InputStream

class AssetFileWrapper(
    val appContext: Context,
    override val name: String
) : FileWrapper {
    override fun asInputStream(): InputStream {
        return ContextWrapper(appContext).assets.open(name)
    }

    override fun readAndClose(readFn: (InputStream) -> Unit) {
        asInputStream().use(readFn)
    }
}
