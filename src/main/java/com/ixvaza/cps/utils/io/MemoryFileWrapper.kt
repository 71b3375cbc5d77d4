/*
 * In-memory FileWrapper backed by a String. Each asInputStream call returns a fresh stream over
 * the UTF-8 bytes of the content, and readAndClose hands one such stream to readFn.
 */
package com.ixvaza.cps.utils.io

import com.ixvaza.cps.others.io.FileWrapper
import java.io.InputStream

class MemoryFileWrapper (private val fileName : String, private val content : String) : FileWrapper {
    override fun asInputStream(): InputStream {
        return content.toByteArray(Charsets.UTF_8).inputStream()
    }
    override val name: String get() {
        return fileName
    }

    override fun readAndClose(readFn: (InputStream) -> Unit) {
        readFn(asInputStream())
    }
}
