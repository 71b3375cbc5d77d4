/*
 * Hosts the terms flow in one container: on first creation it installs a navigation host built
 * from the terms navigation graph, then requests window insets and calls setStatusLight. Its
 * companion object produces the intent builder that the navigation class hands to callers.
 */
package com.ixvaza.terms_and_conditions.presentation

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import com.ixvaza.terms_and_conditions.R
import com.ixvaza.terms_and_conditions.databinding.ActivityTermsAndConditionsBinding
import com.ixvaza.viewutils.extensions.setStatusLight
import com.utils.ixvaza.architecture.ActivityIntentBuilder
import app.result.IntentBuilder

class TermsAndConditionsActivity : AppCompatActivity() {

    private lateinit var viewBinding: ActivityTermsAndConditionsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = DataBindingUtil.setContentView(this, R.layout.activity_terms_and_conditions)
        // The tag check keeps a second host from being added on recreation, since the fragment
        // manager restores the existing one under the same tag.
        if (supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) == null) {
            supportFragmentManager.beginTransaction().apply {
                replace(
                    R.id.fl_container,
                    NavHostFragment.create(R.navigation.terms_and_conditions_navigation),
                    FRAGMENT_TAG
                )
                commit()
            }
        }
        ViewCompat.requestApplyInsets(viewBinding.root)
        setStatusLight()
    }

    companion object {
        const val FRAGMENT_TAG: String = "DEBIN_FRAGMENT_TAG"
        fun getIntentBuilder(
        ): IntentBuilder {
            // Only the target class is set; no extras are put on the builder.
            val ib = ActivityIntentBuilder()
            ib.setClass(TermsAndConditionsActivity::class.java)
            return ib
        }
    }

}
