// Stand-in for Firebase ML Vision (not served by the registries): the formats to look for, as ML
// Kit scanner options.
package com.google.firebase.ml.vision.barcode

import com.google.mlkit.vision.barcode.BarcodeScannerOptions

class FirebaseVisionBarcodeDetectorOptions private constructor(val scannerOptions: BarcodeScannerOptions) {

    class Builder {
        private val builder = BarcodeScannerOptions.Builder()

        fun setBarcodeFormats(format: Int, vararg moreFormats: Int): Builder {
            builder.setBarcodeFormats(format, *moreFormats)
            return this
        }

        fun build() = FirebaseVisionBarcodeDetectorOptions(builder.build())
    }
}
