/*
 * Observable selection and name-detail flags handed to every reader list item binding.
 */
package com.ixvaza.featureReaderConfig.ui.selection.adapter

import app.state.ObservableValue
import com.model.ixvaza.model.reader.ReaderModel

interface ReadersAdapterDataSource {
    val selectedItem: ObservableValue<ReaderModel>
    val showReaderNameDetail: ObservableValue<Boolean>
}
