/*
 * Hosts the reader selection navigation graph in a fullscreen floating activity. The ALLOW_CANCEL
 * extra, which defaults to true, is read lazily from the launch intent. It is passed to the start
 * destination as arguments and decides both the toolbar up button and whether back can leave.
 * Companion helpers build the launch intent, its bundle and a result intent that carries the
 * chosen reader under SELECTED_READER.
 */
package com.ixvaza.featureReaderConfig.ui.selection

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.ActionBar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.result.IntentBuilder
import com.ixvaza.featureReaderConfig.R
import com.ixvaza.utils.TransitionHelper
import com.ixvaza.viewutils.activity.MaterialFloatingActivity
import com.model.ixvaza.model.reader.ReaderModel
import com.utils.ixvaza.architecture.ActivityIntentBuilder

class ReadersSelectionActivity : MaterialFloatingActivity() {
    /**
     * Lazy, so the intent extra is read on first use rather than while the activity is being
     * constructed.
     */
    private val allowCancelLazy = lazy { allowCancel(intent) }
    private val isCancelAllowed by allowCancelLazy

    override fun getFragmentTag() = ReadersSelectionFragment.TAG

    override fun createFragment(): Fragment {
        // Despite its name, this holds the start destination's arguments built from the cancel
        // flag.
        val navController = ReadersSelectionFragmentArgs.Builder(isCancelAllowed).build()

        return NavHostFragment.create(R.navigation.reader_selection_navigation, navController.toBundle())
    }

    override fun isToolbarVisible(): Boolean = true

    /**
     * When cancelling is not allowed, back does nothing: super is not called and the activity
     * stays open.
     */
    override fun onBackPressed() {
        if (isCancelAllowed) {
            setResult(Activity.RESULT_CANCELED)
            finish()
            TransitionHelper.backwardTransition(this)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Home is routed through the same cancel check, and the super result is still returned
            // either way.
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun configureToolbar(actionBar: ActionBar?) {
        actionBar?.apply {
            // The up arrow appears only when the user may cancel, matching the back behaviour.
            setDisplayHomeAsUpEnabled(isCancelAllowed)
            setDisplayShowHomeEnabled(isCancelAllowed)
            setTitle(R.string.cardReader)
        }
    }

    override fun isFullscreen(): Boolean = true

    companion object {
        fun createResultIntent(selectedReader: ReaderModel): Intent {
            return Intent().apply {
                putExtra(SELECTED_READER, selectedReader)
            }
        }

        fun getIntentBuilder(allowCancel: Boolean): IntentBuilder {
            return ActivityIntentBuilder().apply {
                setClass(ReadersSelectionActivity::class.java)
                // The cancel flag travels as a bundle that allowCancel later reads back from the
                // intent.
                setData(createBundle(allowCancel))
            }
        }

        fun allowCancel(intent: Intent): Boolean {
            // Missing extra means true, so callers that pass nothing get a cancellable screen.
            return intent.getBooleanExtra(ALLOW_CANCEL, true)
        }

        fun createBundle(allowCancel: Boolean): Bundle {
            return Bundle().apply {
                putBoolean(ALLOW_CANCEL, allowCancel)
            }
        }

        private const val ALLOW_CANCEL = "ALLOW_CANCEL"
        private const val SELECTED_READER = "SELECTED_READER"
    }
}
