/*
 * A navigation direction that carries the chosen device, its latest update versions and its
 * current configuration data to the reader update destination.
 */
package com.ixvaza.featureReaderConfig.ui.update.details.model

import com.ixvaza.cps.model.model.reader.Device
import com.model.ixvaza.model.reader.ReaderConfigurationUpdate
import com.model.ixvaza.model.reader.ReaderUpdateVersions
import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection

class ToReaderUpdateDirection(
    val device: Device,
    val latestVersion: ReaderUpdateVersions,
    val currentReaderData: ReaderConfigurationUpdate
) : NavigationDirection()
