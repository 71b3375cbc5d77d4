/*
 * Sets a TextView's title from the DNI photo mode, choosing the front or back string resource.
 */
package com.ixvaza.feature.biometric.renaper.presentation.dni.view

import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.ixvaza.feature.biometric.R
import com.ixvaza.feature.biometric.renaper.presentation.dni.model.DniPhotoMode

@BindingAdapter("dniTitleMode")
fun bindDniTitleMode(textView: TextView, mode: DniPhotoMode?) {
    // A null or any other mode leaves the current text untouched.
    when(mode){
        DniPhotoMode.Front -> textView.setText(R.string.identification_photo_dni_title_front)
        DniPhotoMode.Back -> textView.setText(R.string.identification_photo_dni_title_back)
        else -> {}
    }
}
