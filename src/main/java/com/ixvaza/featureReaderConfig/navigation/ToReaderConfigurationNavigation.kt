/*
 * Maps the public reader configuration navigation contract onto this module's activities.
 * Selection opens the readers selection screen, and both immediate and flexible update requests
 * open the same readers update screen for the given reader.
 */
package com.ixvaza.featureReaderConfig.navigation

import android.content.Intent
import app.result.IntentBuilder
import com.ixvaza.featureReaderConfig.ui.selection.ReadersSelectionActivity
import com.ixvaza.featureReaderConfig.ui.update.ReadersUpdateActivity
import com.ixvaza.featureReaderConfigPublic.ReaderConfigurationNavigation
import com.model.ixvaza.model.reader.ReaderModel

class ToReaderConfigurationNavigation : ReaderConfigurationNavigation {

    companion object {
        const val RESULT_EXTRA_SELECTED_READER = "SELECTED_READER"
    }

    /**
     * Reads the chosen reader back from a result intent under SELECTED_READER; the cast throws if
     * that extra is missing or of another type.
     */
    override fun resultSelectedReader(intent: Intent): ReaderModel = intent.getSerializableExtra(RESULT_EXTRA_SELECTED_READER) as ReaderModel
    override fun getReaderSelectionIntent(allowCancel: Boolean): IntentBuilder = ReadersSelectionActivity.getIntentBuilder(allowCancel)
    override fun getReaderImmediateUpdateIntent(reader: ReaderModel): IntentBuilder = ReadersUpdateActivity.getIntentBuilder(reader)
    override fun getReaderFlexibleUpdateIntent(reader: ReaderModel): IntentBuilder = ReadersUpdateActivity.getIntentBuilder(reader)
}
