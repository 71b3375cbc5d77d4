/*
 * Contract for checking a file's content against a signature string.
 */
package com.ixvaza.others.crypto

import com.ixvaza.others.io.FileWrapper

interface SignatureVerifier {
    fun verify(file: FileWrapper, fileSignature: String): Boolean
}
