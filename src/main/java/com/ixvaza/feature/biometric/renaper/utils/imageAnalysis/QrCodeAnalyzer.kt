/*
 * A CameraX analyzer that scans each frame for barcodes of the configured format with Firebase ML
 * Vision and passes their raw values to the callback. analyze wraps the frame's media image with a
 * rotation code and runs it through one shared detector. On success, it maps the barcodes to
 * QrCodeValue and drops any that have no raw value. Errors thrown while the detection is being set
 * up are caught and printed; nothing reaches the callback then.
 */
package com.ixvaza.feature.biometric.renaper.utils.imageAnalysis

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.firebase.ml.vision.FirebaseVision
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetectorOptions
import com.google.firebase.ml.vision.common.FirebaseVisionImage

open class QrCodeAnalyzer(private val format: QrFormat, private val callback: (List<QrCodeValue>) -> Unit) :
    ImageAnalysis.Analyzer {

    /**
     * The when is exhaustive over QrFormat, so a new format needs a flag here before the detector
     * can be built.
     */
    private fun formatFlag() = when (format) {
        QrFormat.PDF417 -> FirebaseVisionBarcode.FORMAT_PDF417
    }

    // One detector is built on first use and reused for every frame.
    private val detector by lazy {
        val options = FirebaseVisionBarcodeDetectorOptions.Builder()
            .setBarcodeFormats(formatFlag())
            .build()

        FirebaseVision.getInstance().getVisionBarcodeDetector(options)
    }

    override fun analyze(imageProxy: ImageProxy) {
        imageProxy.image?.let { image ->
            try {
                val inputImage = FirebaseVisionImage.fromMediaImage(image, rotationCode(imageProxy.imageInfo.rotationDegrees))
                val result = detector.detectInImage(inputImage)
                // The callback runs only on success, and it may receive an empty list; failed
                // detections are not reported.
                result.addOnSuccessListener { deliverCodes(it) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Closing the proxy lets CameraX deliver the next frame. It runs even when the image is
        // null or an exception was caught.
        imageProxy.close()
    }

    private fun deliverCodes(barcodes: List<FirebaseVisionBarcode>) {
        callback(barcodes.toQrCodeValues())
    }

    /**
     * Barcodes whose rawValue is null are dropped.
     */
    private fun List<FirebaseVisionBarcode>.toQrCodeValues(): List<QrCodeValue> {
        val codes = arrayListOf<QrCodeValue>()

        forEach { barcode ->
            barcode.rawValue?.let { QrCodeValue(it) }?.let { codes.add(it) }
        }

        return codes
    }

    /**
     * Maps degrees to the 0–3 codes passed to FirebaseVisionImage, e.g. 90 gives 1. Any other
     * value throws, and analyze catches and prints the exception.
     */
    private fun rotationCode(rotationDegrees: Int): Int {
        return when (rotationDegrees) {
            0 -> 0
            90 -> 1
            180 -> 2
            270 -> 3
            else -> throw IllegalArgumentException("Invalid rotation($rotationDegrees degrees)")
        }
    }
}
