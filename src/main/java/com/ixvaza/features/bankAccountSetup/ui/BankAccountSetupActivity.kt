/*
 * Hosts the bank account setup navigation graph in a floating activity with no toolbar and no
 * fullscreen. The third-party transfer flag written by getIntentBuilder is read back from the
 * launch extras and passed as start arguments to the graph's NavHostFragment.
 */
package com.ixvaza.features.bankAccountSetup.ui

import android.os.Bundle
import androidx.appcompat.app.ActionBar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.ixvaza.features.bankAccountSetup.R
import com.ixvaza.features.bankAccountSetup.ui.fragments.BankAccountSetupFragmentArgs
import com.ixvaza.viewutils.activity.MaterialFloatingActivity
import com.utils.ixvaza.architecture.ActivityIntentBuilder
import app.result.IntentBuilder

class BankAccountSetupActivity : MaterialFloatingActivity() {

    override fun getFragmentTag(): String =
        "BANK_ACCOUNT_NAVIGATION_GRAPH"

    override fun isToolbarVisible(): Boolean = false

    override fun configureToolbar(actionBar: ActionBar?) {}

    override fun isFullscreen(): Boolean = false

    override fun createFragment(): Fragment {
        // Without extras, args stays null and the graph starts with no arguments, so the
        // fragment's default argument values apply.
        val args = intent.extras?.let {
            BankAccountSetupFragmentArgs.Builder()
                .setIsThirdPartyTransfer(
                    it.readThirdPartyTransfer()
                )
                .build()
        }
        return NavHostFragment.create(
            R.navigation.bank_setup_navigation,
            args?.toBundle()
        )
    }


    companion object {
        /**
         * Extra key under which the navigation contract reads the setup result.
         */
        const val BANK_ACCOUNT_RESULT = "BANK_ACCOUNT_RESULT"

        /**
         * A missing key reads as false; the key string must match the one written in
         * getIntentBuilder.
         */
        private fun Bundle.readThirdPartyTransfer(): Boolean =
            getBoolean("IS_THIRD_PARTY_TRANSFER", false)

        fun getIntentBuilder(isThirdPartyTransfer: Boolean = false): IntentBuilder {
            val intentBuilder = ActivityIntentBuilder()
            intentBuilder.setClass(BankAccountSetupActivity::class.java)
            val data = Bundle()
            data.putBoolean(
                "IS_THIRD_PARTY_TRANSFER",
                isThirdPartyTransfer
            )
            intentBuilder.setData(data)

            return intentBuilder
        }
    }
}
