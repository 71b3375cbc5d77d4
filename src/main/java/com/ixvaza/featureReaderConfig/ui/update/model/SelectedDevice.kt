/*
 * Holds either no selection or one chosen Device, so callers branch on the case rather than on
 * null.
 */
package com.ixvaza.featureReaderConfig.ui.update.model

import com.ixvaza.cps.model.model.reader.Device

sealed class SelectedDevice {
    object None : SelectedDevice()
    class Selected(val device: Device) : SelectedDevice()
}
