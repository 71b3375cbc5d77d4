/*
 * Switch that keeps its own reference to the checked-change listener, so it can detach it while
 * saved state is restored and reattach it afterward; the listener is therefore not called for a
 * checked value coming from saved state.
 */
package com.ixvaza.viewutils.customviews

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat

/**
 *  Extended [SwitchCompat] that removes the listener while restoring its state and adds it again afterwards.
 */
class SafeSwitch : SwitchCompat {
    /**
     * Copy of the listener last passed in, kept current by the override below; null until one is
     * set.
     */
    private var checkedChangeListener: CompoundButton.OnCheckedChangeListener? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr)

    override fun onRestoreInstanceState(state: Parcelable) {
        super.setOnCheckedChangeListener(null)
        super.onRestoreInstanceState(state)
        super.setOnCheckedChangeListener(checkedChangeListener)
    }

    override fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        checkedChangeListener = listener
        super.setOnCheckedChangeListener(listener)
    }
}
