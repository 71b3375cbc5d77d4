/*
 * Sorts the drawer destinations into kinds and builds what each kind opens. Kinds are fixed sets
 * and single-value checks. createFragment builds fragments for the content frame and
 * getDestinationIntent builds separate screens, while LIVE_CHAT, HELP_CHAT and BUY_READER are only
 * recognised here. The one piece of state is the last selected destination: onDestinationSelected
 * sets it, onLogout clears it and shouldReloadFragment reads it. Feature screens come from
 * navigation objects resolved through the Injector, the rest from factories given the login data.
 */
package main

import android.content.Context
import android.content.Intent
import android.util.Pair
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.clients.MaterialClientsFragment
import app.deposits.DepositsFragment
import app.di.Injector
import app.inventory.list.InventoryFragment
import app.navigation.CompaniesAndBalanceFragment
import app.payment3.PaymentCategory
import app.staff.list.StaffListFragment
import com.ixvaza.cashout.automatic.AutomaticCashoutNavigation
import com.ixvaza.featureFeatureRechargesPaymentWebviewPublic.FeatureRechargesPaymentWebViewNavigation
import com.ixvaza.featureReaderConfigPublic.ReaderConfigurationNavigation
import com.ixvaza.featureSelfManagmentPublic.SelfManagmentNavigation
import com.ixvaza.featureServicespaymentPublic.FeatureServicesPaymentNavigation
import com.ixvaza.features.salePublic.SaleNavigation
import com.ixvaza.feedback.view.materialFeedback.MaterialFeedbackFragment
import com.ixvaza.help.hub.HelpNavigation
import com.ixvaza.history.modernHistory.ModernHistoryFragment
import com.ixvaza.model.MenuDestination
import com.ixvaza.terms_and_conditions.TermsAndConditionsNavigation
import com.ixvaza.utils.TransitionHelper
import com.model.ixvaza.model.MaterialLoginData
import org.koin.core.qualifier.named

/**
 * What each drawer destination of MaterialCommonActivity is: a fragment shown in its content frame,
 * a screen of its own, a web page or chat the view model serves, or the help chat.
 */
class MaterialNavigator {

    /**
     * NO_DESTINATION until a destination is picked and again after onLogout; LOGOUT itself is
     * never stored here.
     */
    private var selectedDestination = MenuDestination.NO_DESTINATION

    /**
     * Every member has its own branch in createFragment; a member added without one would get null
     * from it. shouldResetCart reads this set too.
     */
    private val fragmentDestinations = setOf(
        MenuDestination.CUSTOM_AMOUNT,
        MenuDestination.HISTORY,
        MenuDestination.CLIENTS,
        MenuDestination.EDIT_CATALOG,
        MenuDestination.STAFF,
        MenuDestination.FEEDBACK,
        MenuDestination.DEPOSITS,
        MenuDestination.DEPOSITS_WEBVIEW,
        MenuDestination.LENDINGS,
        MenuDestination.SUPPLIERS_PAYMENT_WEBVIEW,
        MenuDestination.RECHARGES_AND_SERVICE_PAYMENT_WEBVIEW,
        MenuDestination.RECHARGE,
    )

    /**
     * The fragments built from the login data: a new login data rebuilds them.
     */
    private val loginDataDestinations = setOf(
        MenuDestination.HISTORY,
        MenuDestination.CLIENTS,
        MenuDestination.EDIT_CATALOG,
        MenuDestination.STAFF,
        MenuDestination.FEEDBACK,
        MenuDestination.DEPOSITS,
    )

    /**
     * Destinations opened as a screen of their own through getDestinationIntent instead of in the
     * content frame.
     */
    private val activityDestinations = setOf(
        MenuDestination.HELP,
        MenuDestination.USE_TERMS,
        MenuDestination.READER_TEST,
        MenuDestination.CASHOUT,
        MenuDestination.SERVICE_PAYMENT,
        MenuDestination.REFERRALS,
    )

    fun onDestinationSelected(destination: MenuDestination) {
        // Picking LOGOUT leaves the previous selection in place; onLogout is what clears it.
        if (destination != MenuDestination.LOGOUT) {
            selectedDestination = destination
        }
    }

    fun onLogout() {
        selectedDestination = MenuDestination.NO_DESTINATION
    }

    /**
     * Example: after HISTORY is picked this is true; after CUSTOM_AMOUNT, LENDINGS or onLogout it
     * is false, since those are not built from the login data.
     */
    fun shouldReloadFragment(): Boolean = selectedDestination in loginDataDestinations

    /**
     * LIVE_CHAT is the one destination this check accepts; HELP_CHAT and BUY_READER have their own
     * checks below.
     */
    fun isHandledByViewModel(destination: MenuDestination) = destination == MenuDestination.LIVE_CHAT

    fun isHelpChatDestination(destination: MenuDestination) = destination == MenuDestination.HELP_CHAT

    fun isWebDestination(destination: MenuDestination) = destination == MenuDestination.BUY_READER

    fun isFragmentDestination(destination: MenuDestination) = destination in fragmentDestinations

    fun isActivityDestination(destination: MenuDestination) = destination in activityDestinations

    /**
     * A fragment never added gives null, and == true turns that into false, so only a visible
     * fragment under the destination's tag counts.
     */
    fun isAlreadyShown(destination: MenuDestination, fragmentManager: FragmentManager): Boolean =
        fragmentManager.findFragmentByTag(destination.tag)?.isVisible == true

    /**
     * Null for a destination that is not shown in the content frame. A fragment on screen is built
     * again only when forced.
     */
    fun createFragment(
        destination: MenuDestination,
        fragmentManager: FragmentManager,
        loginData: MaterialLoginData,
        force: Boolean,
    ): Fragment? {
        // Without force, picking the destination that is already visible again gives null, so no
        // second copy of it is built.
        if (!force && isAlreadyShown(destination, fragmentManager)) return null

        return when (destination) {
            // The "classic" qualifier chooses which SaleNavigation binding supplies the sale
            // fragment.
            MenuDestination.CUSTOM_AMOUNT -> Injector.resolve<SaleNavigation>(SaleNavigation::class.java, named("classic")).getSaleFragment()
            MenuDestination.HISTORY -> ModernHistoryFragment.newInstance(loginData)
            MenuDestination.CLIENTS -> MaterialClientsFragment.newInstance(loginData)
            MenuDestination.EDIT_CATALOG -> InventoryFragment.newInstance(loginData)
            MenuDestination.STAFF -> StaffListFragment.createFragment()
            MenuDestination.FEEDBACK -> MaterialFeedbackFragment.newInstance(loginData)
            MenuDestination.DEPOSITS -> DepositsFragment.newInstance(loginData)
            MenuDestination.DEPOSITS_WEBVIEW -> selfManagment().getDepositsWebviewFragment()
            MenuDestination.LENDINGS -> selfManagment().getLendingsWebviewFragment()
            MenuDestination.SUPPLIERS_PAYMENT_WEBVIEW -> selfManagment().getSuppliersPaymentWebviewFragment()
            // The navigation's featureRechargesPaymentWebviewIntent property is what this branch
            // returns as the fragment.
            MenuDestination.RECHARGES_AND_SERVICE_PAYMENT_WEBVIEW ->
                Injector.get<FeatureRechargesPaymentWebViewNavigation>(FeatureRechargesPaymentWebViewNavigation::class.java)
                    .featureRechargesPaymentWebviewIntent
            // The companies with the balance they are paid from; a chosen one opens its recharge.
            MenuDestination.RECHARGE -> CompaniesAndBalanceFragment.newInstance(loginData, PaymentCategory.RECHARGES)
            else -> null
        }
    }

    /**
     * The sale keeps its numpad on screen; every other destination resizes for the keyboard of its
     * search or web page.
     */
    fun getSoftInputMode(destination: MenuDestination): Int =
        if (destination == MenuDestination.CUSTOM_AMOUNT) {
            // Panning keeps the layout at full height under the keyboard, and ALWAYS_HIDDEN keeps
            // the keyboard closed even when the window gets focus.
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
        } else {
            // The window resizes around the keyboard, which starts hidden when the screen opens.
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
        }

    /**
     * Leaving the sale drops the cart it was building.
     */
    fun shouldResetCart(destination: MenuDestination) =
        isFragmentDestination(destination) && destination != MenuDestination.CUSTOM_AMOUNT

    /**
     * The payment button belongs to the sale.
     */
    @Suppress("UNUSED_PARAMETER")
    fun getPaymentButtonVisibility(destination: MenuDestination, context: Context): Int =
        if (destination == MenuDestination.CUSTOM_AMOUNT) View.VISIBLE else View.GONE

    /**
     * The screen of an activity destination and how it comes in; null when the destination has none.
     */
    @Suppress("UNUSED_PARAMETER")
    fun getDestinationIntent(
        destination: MenuDestination,
        loginData: MaterialLoginData,
        context: Context,
    ): Pair<Intent, TransitionHelper.TRANSITION>? {
        // Each intent comes from a feature navigation resolved through the Injector and built with
        // the context. READER_TEST asks for the reader selection with true, and CASHOUT asks for
        // the automatic cashout with false. Any other destination returns null before a Pair is
        // made.
        val intent: Intent = when (destination) {
            MenuDestination.HELP -> Injector.get<HelpNavigation>(HelpNavigation::class.java).getHelpIntent().build(context)
            MenuDestination.USE_TERMS ->
                Injector.get<TermsAndConditionsNavigation>(TermsAndConditionsNavigation::class.java).getTermsAndConditionsIntent().build(context)
            MenuDestination.READER_TEST ->
                Injector.get<ReaderConfigurationNavigation>(ReaderConfigurationNavigation::class.java).getReaderSelectionIntent(true).build(context)
            MenuDestination.CASHOUT ->
                Injector.get<AutomaticCashoutNavigation>(AutomaticCashoutNavigation::class.java).automaticCashoutIntent(false).build(context)
            MenuDestination.SERVICE_PAYMENT ->
                Injector.get<FeatureServicesPaymentNavigation>(FeatureServicesPaymentNavigation::class.java).getServicesPaymentIntent().build(context)
            else -> return null
        }
        // Every intent returned here comes in with the IN_TO_UP transition.
        return Pair(intent, TransitionHelper.TRANSITION.IN_TO_UP)
    }

    /**
     * Resolved through the Injector on every call rather than kept in a field.
     */
    private fun selfManagment() = Injector.get<SelfManagmentNavigation>(SelfManagmentNavigation::class.java)
}
