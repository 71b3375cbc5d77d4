/*
 * Holds either no selection or one chosen Reader, so callers branch on the case rather than on
 * null.
 */
package com.ixvaza.featureReaderConfig.ui.update.model

import com.ixvaza.reader.reader.Reader

sealed class SelectedReader {
    object None : SelectedReader()
    class Selected(val reader: Reader) : SelectedReader()
}
