/*
 * Shows the success summary of a company payment in a floating activity whose only fragment is a
 * navigation host. Callers pack the company, payment, login data and an optional GarlaNorData with
 * buildArguments. createFragment reads these back with the extra functions and passes them as the
 * start arguments of the summary graph. On back press, the hosted fragment gets the event first,
 * then the first of its children that listens for it. Only when neither listens is the navigation
 * stack popped, and the activity finishes when there is nothing left to pop.
 */
package mitaVan.view

import android.os.Bundle
import androidx.appcompat.app.ActionBar
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import com.ixvaza.mpossdk.R
import com.ixvaza.viewutils.activity.MaterialFloatingActivity
import com.model.ixvaza.mitaVan.model.Company
import com.model.ixvaza.mitaVan.model.CompanySuccessPayment
import com.model.ixvaza.mitaVan.model.GarlaNorData
import com.model.ixvaza.model.MaterialLoginData
import navigation.BackPressListener
import app.navigation.CompanySuccessSummaryFragmentArgs

class CompaniesFlowSuccessActivity : MaterialFloatingActivity() {

    /**
     * Throws when the activity is started without extras. A bundle that lacks one of the required
     * keys fails later, in the casts below.
     */
    override fun createFragment(): Fragment = intent.extras?.let { bundle ->
        NavHostFragment.create(
            R.navigation.company_success_navigation_graph,
            CompanySuccessSummaryFragmentArgs.Builder(
                extraCompany(bundle),
                extraPayment(bundle),
                extraLoginData(bundle),
                extraGarlaNor(bundle)
            )
                .build().toBundle()
        )
    } ?: error("Must provide extras")

    override fun configureToolbar(actionBar: ActionBar?) {}

    override fun isFullscreen(): Boolean = false

    override fun isToolbarVisible(): Boolean = false

    override fun onBackPressed() {
        // The hosted fragment is looked up by the tag that this class returns from getFragmentTag.
        val findFragmentByTag = supportFragmentManager.findFragmentByTag(getFragmentTag())
        if (findFragmentByTag is BackPressListener) {
            findFragmentByTag.onBackPressed()
        } else {
            // Let a child of the current fragment handle back before popping the navigation stack
            val fragments = findFragmentByTag?.childFragmentManager?.fragments ?: emptyList()
            // Only the first child that implements BackPressListener is notified, and returning
            // right away keeps the navigation stack untouched.
            for (currentFragment in fragments) {
                if (currentFragment is BackPressListener) {
                    currentFragment.onBackPressed()
                    return
                }
            }
            // popBackStack returns false when the graph has nothing left to pop, such as at the
            // summary's start destination. In that case the activity closes.
            if (!Navigation.findNavController(this, R.id.fragmentContainer)
                .popBackStack()
            ) finish()
        }
    }

    override fun getFragmentTag(): String = "CompaniesFlowSuccessFragmentTag"

    companion object {

        private const val COMPANY_EXTRA = "COMPANY_EXTRA"
        private const val PAYMENT_EXTRA = "PAYMENT_EXTRA"
        private const val LOGIN_DATA_EXTRA = "LOGIN_DATA_EXTRA"
        private const val TRANSPORT_CARD_EXTRA = "TRANSPORT_CARD_EXTRA"

        /**
         * The card parameter defaults to null, so callers like the cardless confirmation screen
         * pass only the three required values.
         */
        internal fun buildArguments(
            company: Company,
            payment: CompanySuccessPayment,
            loginData: MaterialLoginData,
            garlaNorData: GarlaNorData? = null,
        ) =
            Bundle().apply {
                putSerializable(COMPANY_EXTRA, company)
                putSerializable(PAYMENT_EXTRA, payment)
                putSerializable(LOGIN_DATA_EXTRA, loginData)
                // The key is written only when a card is present. Reading a missing key yields
                // null, which extraGarlaNor accepts.
                if (garlaNorData != null)
                    putSerializable(TRANSPORT_CARD_EXTRA, garlaNorData)
            }

        /**
         * The cast is to a non-null type, so a missing key or a value of another type throws here;
         * the same holds for extraPayment and extraLoginData.
         */
        fun extraCompany(bundle: Bundle) = bundle.getSerializable(COMPANY_EXTRA) as Company

        fun extraPayment(bundle: Bundle) =
            bundle.getSerializable(PAYMENT_EXTRA) as CompanySuccessPayment

        fun extraLoginData(bundle: Bundle) =
            bundle.getSerializable(LOGIN_DATA_EXTRA) as MaterialLoginData

        fun extraGarlaNor(bundle: Bundle) =
            bundle.getSerializable(TRANSPORT_CARD_EXTRA) as GarlaNorData?
    }
}
