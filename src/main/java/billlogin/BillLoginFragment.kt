/*
 * Sends the merchant to the tax agency's sign-in and closes once the account is found linked. The
 * first resume fetches the register link and opens it in the browser. Every resume after a
 * successful link answer fetches the account info instead. An error from either request shows a
 * toast and closes with no result, and an expired session goes to the auth service.
 */
package billlogin

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.di.Injector
import billing.CompanyStatus
import com.google.gson.JsonObject
import com.ixvaza.api.LegacyApiCallback
import com.ixvaza.mpossdk.R
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import com.ixvaza.utils.TransitionHelper
import com.ixvaza.viewutils.browser.WebLinkUtil
import com.model.ixvaza.model.IxvazaConstants
import com.model.ixvaza.settings.electronic_bill.model.BillingAccountState
import com.telvavel.ixvaza.ApiClientModule
import com.telvavel.ixvaza.interfaces.BillingInterface
import org.parceler.Parcels

/**
 * The electronic bill login: the merchant signs in at the tax agency through the account's
 * register link, opened in the browser. Back in the app the account is asked for again; once it
 * answers (a linked account), the screen closes with RESULT_OK and the linked state, else it
 * closes without a result.
 */
class BillLoginFragment : Fragment() {

    private val authService: AuthService by Injector.injectLazy(AuthService::class.java)
    /**
     * A getter, so each use builds the BillingInterface service anew.
     */
    private val billingApi get() = ApiClientModule.serviceGenerator.createService(BillingInterface::class.java)
    /**
     * While this is false, each resume asks for the link again.
     */
    private var linkOpened = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.bill_login, container, false)

    override fun onResume() {
        super.onResume()
        // Returning from the browser resumes the fragment, and that resume is what starts the
        // account check.
        if (linkOpened) checkAccount() else openRegisterLink()
    }

    private fun openRegisterLink() {
        billingApi.getRegisterLink().enqueue(object : LegacyApiCallback<JsonObject>(resources) {
            override fun onSuccess(data: JsonObject) {
                // Set before the browser opens, so the resume that follows the user's return
                // checks the account instead of reopening the link.
                linkOpened = true
                WebLinkUtil.openWebSite(data.get("url").asString, requireContext(), R.anim.layout_in_left,
                    R.anim.layout_out_to_left_middle, R.anim.layout_in_from_left_middle, R.anim.layout_out_right)
            }

            override fun onError(message: String) = finishWithError(message)

            override fun onExpiredSession(message: String) = authService.expireSession()
        })
    }

    private fun checkAccount() {
        billingApi.getInfo().enqueue(object : LegacyApiCallback<CompanyStatus>(resources) {
            override fun onSuccess(data: CompanyStatus) {
                // Built without reading the CompanyStatus answer: any successful info answer
                // yields an active, linked state.
                val state = BillingAccountState(BillingAccountState.AccountStatus.ACTIVE, true)
                val result = Intent().putExtra(IxvazaConstants.KEY_BILLING_ACCOUNT_STATUS, Parcels.wrap(state))
                requireActivity().setResult(Activity.RESULT_OK, result)
                finish()
            }

            override fun onError(message: String) = finishWithError(message)

            override fun onExpiredSession(message: String) = authService.expireSession()
        })
    }

    private fun finishWithError(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
        finish()
    }

    private fun finish() {
        requireActivity().finish()
        // Called after finish, so the backward animation replaces the closing activity's default
        // one.
        TransitionHelper.backwardTransition(requireActivity())
    }
}
