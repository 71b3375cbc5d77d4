package com.ixvaza.cps.others.io

import java.io.ByteArrayOutputStream
import java.io.InputStream

interface FileWrapper {
    fun asInputStream(): InputStream
    fun readAndClose(readFn: (InputStream) -> Unit)
    val name: String
    /**
     * Reads the whole content byte by byte; on a read failure returns the bytes collected so far,
     * possibly none.
     */
    fun asByteArray(): ByteArray {
        val buffer = ByteArrayOutputStream()
        try {
            this.readAndClose { iS ->
                run {
                    var nRead = iS.read()
                    while (nRead != -1) {
                        buffer.write(nRead)
                        nRead = iS.read()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return buffer.toByteArray()
    }
}
