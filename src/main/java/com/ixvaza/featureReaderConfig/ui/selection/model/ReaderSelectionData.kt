/*
 * One list row: a reader model and whether it can be configured.
 */
package com.ixvaza.featureReaderConfig.ui.selection.model

import com.model.ixvaza.model.reader.ReaderModel

data class ReaderSelectionData(
    val reader: ReaderModel,
    val configurable: Boolean,
)
