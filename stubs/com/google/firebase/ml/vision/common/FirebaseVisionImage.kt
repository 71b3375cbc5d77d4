// Stand-in for Firebase ML Vision (not served by the registries): a camera frame as an ML Kit input
// image.
package com.google.firebase.ml.vision.common

import android.media.Image
import com.google.mlkit.vision.common.InputImage

class FirebaseVisionImage private constructor(val inputImage: InputImage) {

    companion object {
        /** rotation is the Firebase rotation code: 0, 1, 2 or 3 quarter turns. */
        @JvmStatic
        fun fromMediaImage(image: Image, rotation: Int) =
            FirebaseVisionImage(InputImage.fromMediaImage(image, rotation * 90))
    }
}
