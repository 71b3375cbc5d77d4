/*
 * Pairs a hardware version string with a ReaderModel for one configuration item.
 */
package com.ixvaza.reader.configuration.model

import com.ixvaza.cps.model.model.reader.ReaderModel

data class ReaderConfigRequirement(
    val hardwareVersion: String,
    val reader: ReaderModel
)
