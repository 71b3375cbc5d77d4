/*
 * Contract for building intents that open reader selection or a reader update, and for reading the
 * chosen ReaderModel back from a result Intent.
 */
package com.ixvaza.featureReaderConfigPublic

import android.content.Intent
import app.result.IntentBuilder
import com.model.ixvaza.model.reader.ReaderModel

interface ReaderConfigurationNavigation {

    fun resultSelectedReader(intent: Intent): ReaderModel
    fun getReaderSelectionIntent(allowCancel: Boolean): IntentBuilder
    fun getReaderImmediateUpdateIntent(
        reader: ReaderModel
    ): IntentBuilder

    fun getReaderFlexibleUpdateIntent(
        reader: ReaderModel,
    ): IntentBuilder
}
