/*
 * Supplies the PIN prompt from the app's string resources, looked up again each time it is read.
 */
package com.ixvaza.reader.qpos.hardware

import android.content.Context
import com.ixvaza.readerqpos.R

internal class QposPinTextsDefault(private val context: Context) : QposPinTexts {

    override val enterPin: String get() = context.getString(R.string.enter_pin)

}
