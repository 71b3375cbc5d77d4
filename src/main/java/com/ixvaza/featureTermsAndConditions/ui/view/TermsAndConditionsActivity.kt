/*
 * Opens a floating screen that shows the terms and conditions for one TermsAndConditionType. A
 * caller gets an IntentBuilder from getIntentBuilder, which hands setData a bundle holding the
 * type under the fragment's key. When the activity creates its fragment, getTermsTypeFromIntent
 * reads the type back from the intent extras and passes it to
 * TermsAndConditionsFragment.newInstance. The toolbar is hidden and the window is not fullscreen.
 */
package com.ixvaza.featureTermsAndConditions.ui.view

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.ActionBar
import androidx.fragment.app.Fragment
import app.result.IntentBuilder
import com.ixvaza.featureTermsAndConditionsPublic.TermsAndConditionType
import com.ixvaza.viewutils.activity.MaterialFloatingActivity
import com.utils.ixvaza.architecture.ActivityIntentBuilder

class TermsAndConditionsActivity : MaterialFloatingActivity() {
    companion object {
        private fun createArgs(tycFeature: TermsAndConditionType): Bundle =
            Bundle().apply {
                putSerializable(TermsAndConditionsFragment.TERMS_AND_CONDITIONS_TYPE_KEY, tycFeature)
            }

        private fun getTermsTypeFromIntent(intent: Intent): TermsAndConditionType {
            // A missing extra throws IllegalArgumentException here, so the failure is clear and
            // happens before the cast below.
            require(intent.hasExtra(TermsAndConditionsFragment.TERMS_AND_CONDITIONS_TYPE_KEY)) { "TermsAndConditionsType not found." }
            // The !! cannot fail once hasExtra has returned true, because the extras bundle then
            // exists.
            return intent.extras!!.getSerializable(TermsAndConditionsFragment.TERMS_AND_CONDITIONS_TYPE_KEY) as TermsAndConditionType
        }

        fun getIntentBuilder(termsAndConditionType: TermsAndConditionType): IntentBuilder =
            ActivityIntentBuilder().apply {
                setClass(TermsAndConditionsActivity::class.java)
                setData(createArgs(termsAndConditionType))
            }

    }

    /**
     * This reuses the fragment's own TAG, so the activity and the fragment agree on one tag.
     */
    override fun getFragmentTag(): String = TermsAndConditionsFragment.TAG

    override fun createFragment(): Fragment =
        TermsAndConditionsFragment.newInstance(getTermsTypeFromIntent(intent))



    override fun isToolbarVisible(): Boolean = false

    override fun configureToolbar(actionBar: ActionBar?) {
    }

    override fun isFullscreen(): Boolean {
        return false
    }

}
