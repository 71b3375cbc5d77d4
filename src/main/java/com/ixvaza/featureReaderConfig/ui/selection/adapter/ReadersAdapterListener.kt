/*
 * Receives the readers adapter's row taps and action-view taps, each with that row's data.
 */
package com.ixvaza.featureReaderConfig.ui.selection.adapter

import com.ixvaza.featureReaderConfig.ui.selection.model.ReaderSelectionData

interface ReadersAdapterListener {
    fun onReaderSelected(data: ReaderSelectionData)
    fun onReaderActionSelected(data: ReaderSelectionData)
}
