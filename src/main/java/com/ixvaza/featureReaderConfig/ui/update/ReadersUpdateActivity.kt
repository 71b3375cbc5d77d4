/*
 * Hosts the reader configuration navigation graph for one reader model passed in the launching
 * intent. getIntentBuilder stores the model as a serializable extra, and onCreate reads it back
 * with getReader to build the start destination's arguments.
 */
package com.ixvaza.featureReaderConfig.ui.update

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment

import app.result.IntentBuilder

import com.ixvaza.commonresources.databinding.SingleFragmentActivityLayoutBinding
import com.ixvaza.featureReaderConfig.R
import com.ixvaza.featureReaderConfig.ui.update.lookup.ReaderLookupFragmentArgs
import com.model.ixvaza.model.reader.ReaderModel
import com.utils.ixvaza.architecture.ActivityIntentBuilder

class ReadersUpdateActivity : AppCompatActivity() {
    private lateinit var binding: SingleFragmentActivityLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.single_fragment_activity_layout)
        // After recreation the fragment manager restores the host under FRAGMENT_TAG, so a new
        // host is added only on first creation and is never stacked.
        if (supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) == null) {
            val transaction = supportFragmentManager.beginTransaction()
            val reader = getReader(intent)
            transaction.add(
                R.id.fl_container,
                NavHostFragment.create(
                    R.navigation.reader_configuration_navigation,
                    ReaderLookupFragmentArgs.Builder(reader).build().toBundle(),
                ),
                FRAGMENT_TAG
            )
            transaction.commit()
        }
    }

    companion object {
        const val FRAGMENT_TAG = "READERS_UPDATE_FRAGMENT_TAG"

        @Suppress("SpreadOperator")
        private fun buildExtras(reader: ReaderModel) = Bundle().apply {
            putSerializable(READER_EXTRA, reader)
        }

        @Suppress("SpreadOperator")
        fun getIntentBuilder(reader: ReaderModel): IntentBuilder = ActivityIntentBuilder().apply {
            setClass(ReadersUpdateActivity::class.java)
            setData(buildExtras(reader))
        }

        fun getReader(intent: Intent): ReaderModel {
            // The intent must carry READER_EXTRA holding a ReaderModel; if the extra is missing,
            // the cast to the non-null type throws.
            return intent.getSerializableExtra(READER_EXTRA) as ReaderModel
        }

        private const val READER_EXTRA = "READER_EXTRA"
    }
}
