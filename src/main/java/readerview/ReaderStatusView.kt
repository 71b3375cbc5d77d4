/*
 * Wraps a reader status layout, looking up its battery, indicator, selector and icon views once
 * from the given root. Its methods toggle battery visibility, set the selector label and reader
 * icon, and hand battery drawing to BluetoothStatus.showStatus.
 */
package readerview

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import bluetooth.BluetoothStatus
import com.ixvaza.mpossdk.R

class ReaderStatusView(viewRoot: View) {

    private val batteryAsset: View = viewRoot.findViewById(R.id.batteryAsset)
    private val emptyIndicator: ImageView = viewRoot.findViewById(R.id.emptyIndicator)
    private val batteryImageView: ImageView = viewRoot.findViewById(R.id.batteryImageView)

    private val selectorButtonContainer: View = viewRoot.findViewById(R.id.selectorButtonContainer)
    private val selectorButtonName: TextView = viewRoot.findViewById(R.id.tv_selectorButtonName)
    private val readerTypeIcon: ImageView = viewRoot.findViewById(R.id.iv_readerTypeIcon)

    /**
     * The battery starts hidden and the icon starts as ic_qpos_bt, until showBattery or
     * setReaderIcon change them.
     */
    init {
        batteryAsset.visibility = View.GONE
        readerTypeIcon.setImageResource(R.drawable.ic_qpos_bt)
    }


    fun hideBattery() {
        batteryAsset.visibility = View.GONE
    }

    fun setOnSelectorClick(callback: () -> Unit) {
        selectorButtonContainer.setOnClickListener { callback() }
    }

    fun setReaderIcon(iconRes: Int) {
        readerTypeIcon.setImageResource(iconRes)
    }

    fun setSelectorButtonName(newValue: String) {
        selectorButtonName.text = newValue

    }

    /**
     * The connect callback is wrapped in a new lambda before passing, and this method sets no
     * batteryAsset visibility itself.
     */
    fun showBatteryStatus(lastBatteryLevelPct: Double, isBatteryCharging: Boolean, context: Context, connect: () -> Boolean) {
        BluetoothStatus.showStatus(
            lastBatteryLevelPct, isBatteryCharging,
            batteryAsset, batteryImageView,
            emptyIndicator, context, { connect() })
    }

    fun showBattery() {
        batteryAsset.visibility = View.VISIBLE

    }



}
