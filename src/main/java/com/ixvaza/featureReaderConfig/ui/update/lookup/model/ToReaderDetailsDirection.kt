/*
 * A navigation direction that carries one Device, so the screen it opens receives the device that
 * was picked.
 */
package com.ixvaza.featureReaderConfig.ui.update.lookup.model

import com.ixvaza.cps.model.model.reader.Device
import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection

class ToReaderDetailsDirection(val device: Device) : NavigationDirection()
