/*
 * Holds the raw string read from one detected barcode.
 */
package com.ixvaza.feature.biometric.renaper.utils.imageAnalysis

data class QrCodeValue(val value: String)
