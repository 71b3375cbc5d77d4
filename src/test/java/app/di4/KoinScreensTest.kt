/*
 * Opens four screens in the Robolectric app after a login through AppUser, each with the intent
 * its caller would build, and checks the view that shows the screen is ready. logIn registers an
 * account on the user's backend, logs in, and returns the login data that Koin's LoginDataService
 * then holds. Every test calls logIn before it reads anything from GlobalContext. Each test then
 * builds its activity with setup(), idles or waits on the main looper so posted work runs, prints
 * the screen and asserts on its views. stop() ends the user after every test.
 */
package app.di4

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.payment3.CompanyPaymentType
import app.payment3.PaymentConstraints
import app.payment3.ServiceList
import checkout.Readers.QPOS.MaterialPaymentWithQposReaderActivity
import com.ixvaza.cps.model.model.transaction.TransactionType
import com.ixvaza.mpossdk.R
import com.ixvaza.onboardingLoginDataServicePublic.LoginDataService
import com.ixvaza.payments.receipt.landing.ReceiptLandingNavigation
import com.ixvaza.payments.receipt.landing.model.ReceiptLandingRequest
import com.ixvaza.payments.receipt.landing.ui.ReceiptLandingActivity
import com.ixvaza.payments.withpospublic.TransactionWithPosNavigation
import com.model.ixvaza.mitaVan.model.Service
import com.model.ixvaza.mitaVan.model.ServicesCompany
import com.model.ixvaza.model.IxvazaConstants
import com.model.ixvaza.model.MaterialLoginData
import com.model.ixvaza.model.MaterialMoney
import com.model.ixvaza.model.MaterialProduct
import com.model.ixvaza.model.MaterialSaleCart
import com.model.ixvaza.model.reader.ReaderModel
import invoicing.SubsidiaryFacturator
import main.view.services.view.ServicesActivity
import mitaVan.view.RechargeFlowActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import payment.PaymentFragmentType
import testing.AppUser
import testing.PlayServicesOnDevice
import testing.printScreen
import testing.waitUntil

/**
 * The screens whose view model or printer Koin did not define, opened in the logged-in app as their
 * callers open them: the CVV step of a card sale, the account entry of a company's bill, the
 * wallet's phone services and the receipt landing.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [PlayServicesOnDevice.Availability::class, PlayServicesOnDevice.Installer::class])
class KoinScreensTest {

    /**
     * Holds the session and backend for one test; it is stopped in stop() after each test.
     */
    private val user = AppUser()
    /**
     * A getter, so the application is fetched on each use rather than when the test object is
     * built, which fits the lazy application load declared on the class.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    /**
     * JUnit runs this after every test, failed ones included, so what the user started does not
     * carry into the next test.
     */
    @After
    fun stop() = user.stop()

    /** Logs the merchant in (terms accepted, recharges and services active); its login data. */
    private fun logIn(): MaterialLoginData {
        // The account is set up on the backend before logging in, with the flags the doc comment
        // names set on the returned account.
        user.backend.addUser("ana@comercio.com", "clave-1", "Almacén Ana").apply {
            acceptedTerms += listOf(1, 2, 4)
            companiesActive = true
        }
        user.logIn("ana@comercio.com", "clave-1")
        // The !! makes the helper throw at once if the service holds no login data after logIn
        // returns.
        return GlobalContext.get().get<LoginDataService>().loginData.value!!.data
    }

    @Test
    fun aCardSaleWhoseMethodAsksForTheCvvShowsItsInput() {
        logIn()
        // The reader is chosen before the payment intent is built, and the login data is read
        // again after this call instead of being taken from logIn.
        GlobalContext.get().get<LoginDataService>().updateSelectedReader(ReaderModel.GardazoQposBt)
        val loginData = GlobalContext.get().get<LoginDataService>().loginData.value!!.data
        // The activity's setup runs with both Bluetooth permissions granted and the default
        // adapter reported as off.
        shadowOf(context).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false)
        // A cart with one product of 10.5 in the subsidiary's selected currency, so the sale has a
        // nonzero amount.
        val cart = MaterialSaleCart().apply { addItem(MaterialProduct(1, "Café", MaterialMoney(10.5, loginData.subsidiary.selectedCurrency))) }
        // The intent comes from the navigation Koin provides, the same builder the sale flow uses,
        // with null as the last argument.
        val intent = GlobalContext.get().get<TransactionWithPosNavigation>()
            .getPaymentIntent(cart, loginData, SubsidiaryFacturator(loginData.subsidiary), null).build(context)
        // setup() drives the activity through create, start and resume before the fragment is
        // shown.
        val reader = Robolectric.buildActivity(MaterialPaymentWithQposReaderActivity::class.java, intent).setup().get()

        // The card's method has a 4-digit security code: the payment flow asks for it.
        reader.show(PaymentFragmentType.PaymentAdditionalDataFragment, bundleOf(
            IxvazaConstants.KEY_MATERIAL_LOGIN_DATA to loginData,
            "PaymentAdditionalDataFragment.IS_CVV_REQUIRED" to true,
            "PaymentAdditionalDataFragment.CVV_LENGTH" to 4,
        ))
        // Fragment transactions are committed through the main looper, so the CVV fragment's views
        // exist only after this idle.
        shadowOf(Looper.getMainLooper()).idle()

        printScreen(reader)
        // isShown is true only when the view and all its ancestors are visible and attached to a
        // window.
        assertTrue(reader.findViewById<View>(R.id.et_cvv).isShown)
    }

    @Test
    fun aCompanyChosenToPayItsBillAsksForTheAccount() {
        // The returned login data goes into the intent, as the companies list passes it.
        val loginData = logIn()
        // The company with its one service, as the companies list hands it on.
        val service = Service(111, "luz", "Factura de luz", PaymentConstraints.PaymentConstraintsBuilder().setMinLength(8).setMaxLength(8).build())
        // The service's constraints allow exactly 8 characters in the account field, with a
        // minimum and maximum of 8.
        val company = ServicesCompany(11, null, "Energía Norte", "energia", ServiceList(listOf(service)), CompanyPaymentType.OTHER)
        // The extras use the keys the activity reads: the company under "KEY_COMPANY" and the
        // login data under the shared constant.
        val intent = android.content.Intent(context, RechargeFlowActivity::class.java)
            .putExtra("KEY_COMPANY", company).putExtra(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, loginData)

        val flow = Robolectric.buildActivity(RechargeFlowActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        printScreen(flow)
        assertTrue(flow.findViewById<View>(R.id.inputEditText).isShown)
        // The expected title is the service's second constructor argument, "luz", not its
        // description "Factura de luz".
        assertEquals("luz", flow.findViewById<Toolbar>(R.id.toolbar).title)
    }

    @Test
    fun thePhoneServicesOfTheWalletListThePhoneCompanies() {
        logIn()
        // The screen is opened for the "Phone" services through the activity's own intent factory.
        val services = Robolectric.buildActivity(ServicesActivity::class.java, ServicesActivity.createIntent("Phone").build(context)).setup().get()

        val list = services.findViewById<RecyclerView>(R.id.rv_services_options)
        // The list is filled asynchronously, so the test polls until it has items; the safe calls
        // cover a list or adapter that is not set yet.
        waitUntil { (list?.adapter?.itemCount ?: 0) > 0 }
        printScreen(services)
        // The backend's wallet services: the transport cards SUBE and SAETA, and four phone companies.
        assertEquals(4, list.adapter!!.itemCount)
    }

    @Test
    fun theReceiptLandingShowsTheSaleItLandsFrom() {
        val loginData = logIn()
        // A sale of 1500.0 in the subsidiary's currency with reference "000123".
        val sale = ReceiptLandingRequest(MaterialMoney(1500.0, loginData.subsidiary.selectedCurrency), "000123", TransactionType.Sale)
        // The intent is built by Koin's ReceiptLandingNavigation, as the callers of the landing
        // build it.
        val intent = GlobalContext.get().get<ReceiptLandingNavigation>().getReceiptLandingIntent(sale).build(context)

        val landing = Robolectric.buildActivity(ReceiptLandingActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        printScreen(landing)
        // The title is compared with the string resource, so the check does not depend on the
        // resource's text.
        assertEquals(landing.getString(R.string.payment_success_toolbar_title), landing.findViewById<TextView>(R.id.title).text.toString())
        // 1500.0 with the symbol "$" is expected as "$ 1.500,00": the dot groups thousands and the
        // comma comes before two decimals.
        assertEquals("$ 1.500,00", landing.findViewById<TextView>(R.id.tv_total_amount).text.toString())
    }
}
