/*
 * Lists the barcode formats the analyzer can detect; PDF417 is the only one.
 */
package com.ixvaza.feature.biometric.renaper.utils.imageAnalysis

enum class QrFormat {
    PDF417
}
