package wallet.home

import android.Manifest
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.databinding.FragmentQrCodeScannerBinding
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.presentation.PaymentWithQRActivity
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.util.QRCodeValue
import com.ixvaza.mpossdk.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import testing.AppUser
import testing.PlayServicesOnDevice
import testing.call
import testing.clickText
import testing.nextScreen
import testing.sale
import testing.shows
import wallet.config.WalletConfiguration

/**
 * Paying another merchant's QR from the balance, from the account tab: the QR is scanned, the
 * amount typed and the payment confirmed; the balance at the stand-in goes down by it. This app's
 * configuration leaves the wallet's QR payment off, so the run turns it on as an app configured
 * with it does.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [PlayServicesOnDevice.Availability::class, PlayServicesOnDevice.Installer::class])
class PayQrFromBalanceTest {

    private val user = AppUser()

    @After
    fun stop() = user.stop()

    @Test
    fun `a QR scanned from the account tab is paid from the balance`() {
        val ana = user.backend.addUser("ana@comercio.com", "clave-1", "Almacén Ana").apply { acceptedTerms += listOf(1, 2, 4); companiesActive = true }
        val beto = user.backend.addUser("beto@kiosco.com", "clave-2", "Kiosco Beto")
        user.backend.sale("ana@comercio.com", "clave-1", "1500")
        user.configure<WalletConfiguration>("walletConfiguration") { it.copy(hasPaymentWithQRCodeEnabled = true) }
        val home = user.logIn("ana@comercio.com", "clave-1")
        shadowOf(home.application).grantPermissions(Manifest.permission.CAMERA)
        shows(home, "$ 1.500,00", "Pagar con QR")
        clickText(home, "Pagar con QR")

        // The camera reads the QR that Kiosco Beto shows.
        val pay = nextScreen(PaymentWithQRActivity::class.java)
        val scanner = (pay.supportFragmentManager.fragments.single() as NavHostFragment).childFragmentManager.primaryNavigationFragment!!
        DataBindingUtil.getBinding<FragmentQrCodeScannerBinding>(scanner.requireView())!!.viewModel!!
            .onQrCodeRead(listOf(QRCodeValue("QR%08d".format(beto.id))))

        shows(pay, "Pagar con QR", "¿Cuánto vas a pagar?")
        pay.findViewById<EditText>(R.id.amount_editText).apply { "25000".forEach { text.append(it) } }
        clickText(pay, "Continuar")
        shows(pay, "Confirmá el pago", "Kiosco Beto", "$ 250,00")
        clickText(pay, "Pagar")
        shows(pay, "¡Pago realizado!")
        val account = user.backend.call("ana@comercio.com", "clave-1", "v2/digital-accounts/${ana.id}", method = "GET")
        assertEquals(1250.0, account.asJsonObject["data"].asJsonObject["attributes"].asJsonObject["balance"].asJsonObject["amount"].asDouble, 0.001)
    }
}
