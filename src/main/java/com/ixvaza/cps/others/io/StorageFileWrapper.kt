package com.ixvaza.cps.others.io

import android.net.Uri

import java.io.File
import java.io.InputStream

class StorageFileWrapper(override val name: String) : FileWrapper {
    override fun asInputStream(): InputStream {
        // Only the URI's still-encoded path is opened; scheme, query and fragment are dropped.
        return File(Uri.parse(name).encodedPath).inputStream()
    }

    override fun readAndClose(readFn: (InputStream) -> Unit) {
        asInputStream().run { readFn(this); this.close() }
    }
}
