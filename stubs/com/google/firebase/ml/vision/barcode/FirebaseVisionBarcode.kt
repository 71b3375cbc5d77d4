// Stand-in for Firebase ML Vision (not served by the registries): a barcode found by the served ML
// Kit scanner.
package com.google.firebase.ml.vision.barcode

import com.google.mlkit.vision.barcode.Barcode

class FirebaseVisionBarcode(private val barcode: Barcode) {

    val rawValue: String?
        get() = barcode.rawValue

    companion object {
        const val FORMAT_PDF417 = Barcode.FORMAT_PDF417
    }
}
