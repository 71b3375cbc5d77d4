package com.ixvaza.cps.others.io

import android.net.Uri

import java.io.File
import java.io.InputStream

class StorageFileWrapper(override val name: String) : FileWrapper {
    override fun asInputStream(): InputStream {
        // A plain path is opened as given; for a URI only its decoded path is opened, and scheme, query and fragment are dropped.
        val uri = Uri.parse(name)
        return File(if (uri.scheme == null) name else uri.path).inputStream()
    }

    override fun readAndClose(readFn: (InputStream) -> Unit) {
        asInputStream().use(readFn)
    }
}
