package com.ixvaza.view

import android.content.Context
import android.util.AttributeSet

/**
 * The signature pad under the name that the payment signature screens use: [isSign] tells whether
 * the customer has signed since the last clear.
 */
class SignatureView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : com.ixvaza.view.signatureview.SignatureView(context, attrs, defStyleAttr) {

    val isSign: Boolean
        get() = isSigned()
}
