/*
 * Hosts the cash-in flow in a single-fragment layout bound with data binding, putting a navigation
 * host for the cash-in graph into the container. Other code starts this screen through the
 * companion's intent builder.
 */
package com.ixvaza.featureCashIn.presentation.main

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import app.result.IntentBuilder
import com.ixvaza.commonresources.databinding.SingleFragmentActivityLayoutBinding
import com.ixvaza.featureCashIn.R
import com.utils.ixvaza.architecture.ActivityIntentBuilder

class CashInActivity : AppCompatActivity() {
    private lateinit var viewBinding: SingleFragmentActivityLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = DataBindingUtil.setContentView(this, R.layout.single_fragment_activity_layout)

        // The tag check stops a fragment that was restored after recreation from being replaced,
        // so the navigation state it holds is kept.
        if (supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) == null) {

            supportFragmentManager.beginTransaction().apply {
                replace(R.id.fl_container, NavHostFragment.create(R.navigation.cash_in_navigation), FRAGMENT_TAG)
                commit()
            }
        }
        // Asks for window insets to be dispatched again, starting at the bound root view.
        ViewCompat.requestApplyInsets(viewBinding.root)
    }

    companion object {
        const val FRAGMENT_TAG = "CASH_IN_FRAGMENT_TAG"

        /**
         * This is a getter, so each read returns a new builder that targets this activity.
         */
        val intentBuilder: IntentBuilder
            get() = ActivityIntentBuilder().apply { setClass(CashInActivity::class.java) }
    }
}
