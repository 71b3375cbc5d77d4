/*
 * CameraX frame analyzer that runs each frame through an ML Kit barcode scanner limited to the
 * configured formats. Detected codes are reduced to their raw text and passed to the callback. The
 * scanner client is created lazily on the first frame and reused for later ones. Each frame is
 * closed only once scanning completes, which keeps the image readable during processing; CameraX
 * sends no new frame to this analyzer until the current one is closed.
 */
package com.ixvaza.digitalAccount.payments.withQRCodeImpl.util

import android.media.Image
import android.util.Log

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy

import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.barcode.Barcode
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage

import java.io.Serializable

open class QrCodeAnalyzer(
    qrcodeFormats: Array<QRFormat>,
    private val callback: (List<QRCodeValue>) -> Unit
) : ImageAnalysis.Analyzer {

    private val formats = qrcodeFormats.toList()

    // One client is built on first use from the configured formats and reused for every frame.
    private val scanner by lazy {
        // The builder requires one format as a fixed first argument and takes the remaining
        // formats as varargs, so the formats are split accordingly.
        val formatsWrapper = buildFormatsWrapper()

        val options = BarcodeScannerOptions.Builder()
            .setBarcodeFormats(formatsWrapper.first, *formatsWrapper.list)
            .build()

        BarcodeScanning.getClient(options)
    }

    private fun onCodesDetected(codes: List<Barcode>) {
        // Codes without raw text are dropped, so the callback may receive an empty list, for
        // instance on frames where nothing was found.
        this.callback.invoke(codes.toQRCodeValues())
    }

    private fun logScanFailure(e: Exception) {
        // The message may be null, in which case toString logs the text "null".
        Log.d("QR_ANALIZER_FAILED", e.message.toString())
    }

    private fun releaseImage(image: Image, imageProxy: ImageProxy, task: Task<List<Barcode>>) {
        // Both the media image and its proxy are closed, which hands the frame back to CameraX.
        image.close(); imageProxy.close()
    }

    override fun analyze(imageProxy: ImageProxy) {
        val image = imageProxy.image ?: return
        // Passing the frame's rotation lets ML Kit decode codes that the sensor captured sideways.
        val inputImage = InputImage.fromMediaImage(image, imageProxy.imageInfo.rotationDegrees)

        // Success and failure listeners run first, and the complete listener runs after either
        // one, so the frame is released in both cases.
        scanner.process(inputImage)
            .addOnSuccessListener(::onCodesDetected)
            .addOnFailureListener(::logScanFailure)
            .addOnCompleteListener { releaseImage(image, imageProxy, it) }
    }

    // The scanner options take one format apart from the remaining ones.
    private fun buildFormatsWrapper(): BarcodeFormatsWrapper {
        val formats = formats.map { it.toFormatFlag() }
        // At least one format is required, because first() throws on an empty list the first time
        // the scanner is used.
        val first = formats.first()
        // Every copy of the first flag is removed, so it is not repeated; for example, QR_CODE,
        // AZTEC, QR_CODE yields the QR flag first and only AZTEC in the rest.
        val list = formats.filter { it != first }.toIntArray()
        return BarcodeFormatsWrapper(first, list)
    }

    /**
     * Maps each format one-to-one to the matching ML Kit Barcode format constant.
     */
    private fun QRFormat.toFormatFlag(): Int {
        return when (this) {
            QRFormat.QR_CODE -> Barcode.FORMAT_QR_CODE
            QRFormat.AZTEC -> Barcode.FORMAT_AZTEC
            QRFormat.CODABAR -> Barcode.FORMAT_CODABAR
            QRFormat.CODE_128 -> Barcode.FORMAT_CODE_128
            QRFormat.CODE_39 -> Barcode.FORMAT_CODE_39
            QRFormat.CODE_93 -> Barcode.FORMAT_CODE_93
            QRFormat.DATA_MATRIX -> Barcode.FORMAT_DATA_MATRIX
            QRFormat.ITF -> Barcode.FORMAT_ITF
            QRFormat.EAN_8 -> Barcode.FORMAT_EAN_8
            QRFormat.EAN_13 -> Barcode.FORMAT_EAN_13
            QRFormat.PDF417 -> Barcode.FORMAT_PDF417
            QRFormat.UPC_E -> Barcode.FORMAT_UPC_E
            QRFormat.UPC_A -> Barcode.FORMAT_UPC_A
            QRFormat.ALL_FORMATS -> Barcode.FORMAT_ALL_FORMATS
            QRFormat.UNKNOWN -> Barcode.FORMAT_UNKNOWN
        }
    }

    private fun List<Barcode>.toQRCodeValues(): List<QRCodeValue> {
        return this.mapNotNull { barcode ->
            barcode.rawValue?.let { QRCodeValue(it) }
        }
    }

    /**
     * equals and hashCode are written by hand because a data class would compare the IntArray by
     * reference; contentEquals and contentHashCode compare the elements instead.
     */
    private data class BarcodeFormatsWrapper(val first: Int, val list: IntArray) : Serializable {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as BarcodeFormatsWrapper

            if (first != other.first) return false
            if (!list.contentEquals(other.list)) return false

            return true
        }

        override fun hashCode(): Int {
            var result = first
            result = 31 * result + list.contentHashCode()
            return result
        }
    }
}
