/*
 * Lets data-binding layouts set a signature view's signed-state listener through the
 * onSignedStateChange attribute.
 */
@file:JvmName("SignatureViewKt")

package com.ixvaza.view.signatureview

import androidx.databinding.BindingAdapter

@BindingAdapter("onSignedStateChange")
fun onSignedStateChange(sv: SignatureView, action: SignatureView.OnSignedStateChange) {
    sv.setOnSignedStateChange(action)
}
