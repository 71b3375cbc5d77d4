/*
 * Single-field data class that holds the InputStream of a PDF.
 */
package com.telvavel.ixvaza.model

import java.io.InputStream

data class PdfFileWrapper (
    val inputStream: InputStream,
)
