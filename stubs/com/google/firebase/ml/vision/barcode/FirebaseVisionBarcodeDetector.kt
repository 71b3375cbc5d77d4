// Stand-in for Firebase ML Vision (not served by the registries): detects barcodes with the served
// ML Kit scanner.
package com.google.firebase.ml.vision.barcode

import com.google.android.gms.tasks.Task
import com.google.firebase.ml.vision.common.FirebaseVisionImage
import com.google.mlkit.vision.barcode.BarcodeScanner

class FirebaseVisionBarcodeDetector(private val scanner: BarcodeScanner) {

    fun detectInImage(image: FirebaseVisionImage): Task<List<FirebaseVisionBarcode>> =
        scanner.process(image.inputImage).continueWith { task ->
            task.result.map { FirebaseVisionBarcode(it) }
        }
}
