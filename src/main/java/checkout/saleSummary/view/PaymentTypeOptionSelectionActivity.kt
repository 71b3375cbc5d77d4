/*
 * Hosts the sale summary fragment below a toolbar, after an optional switch of the app language
 * taken from an intent extra. onCreate adds the fragment only on a fresh start when no fragment is
 * already under the tag. It builds the fragment from the sale cart, payment option list and
 * facturator read from the intent. The companion's buildIntent packs these values into a Bundle
 * for an ActivityIntentBuilder that targets this activity.
 */
package checkout.saleSummary.view

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.ixvaza.mpossdk.R
import com.ixvaza.utils.LanguageHelper
import com.model.ixvaza.checkout.facturators.Facturator
import com.model.ixvaza.model.IxvazaConstants
import com.model.ixvaza.model.MaterialLoginData
import com.model.ixvaza.model.MaterialSaleCart
import com.utils.ixvaza.architecture.ActivityIntentBuilder
import app.result.IntentBuilder
import app.sale.summary.PaymentTypeOptionSelectionFragment as SaleSummaryFragment
import wallet.state.WalletState
import java.util.ArrayList

class PaymentTypeOptionSelectionActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only when the extra is present, and before the layout is inflated and the title
        // string is looked up.
        if (intent.hasExtra(IxvazaConstants.APP_LANGUAGE_CODE)) {
            LanguageHelper.changeLanguage(
                intent.getStringExtra(IxvazaConstants.APP_LANGUAGE_CODE),
                applicationContext,
                intent.getStringExtra(IxvazaConstants.APP_LANGUAGE_CODE)
            )
        }
        setContentView(R.layout.toolbar_fragment_container_layout)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        val actionBar = supportActionBar
        actionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            title = getString(R.string.payment_method_option_selection)
        }

        // After a configuration change, the fragment manager restores the earlier fragment.
        // Checking both conditions keeps a second copy from being added under the same tag.
        val fragment = supportFragmentManager.findFragmentByTag(fragmentTag)
        if (savedInstanceState == null && fragment == null) {
            val fragmentScreen = createSaleSummaryFragment()
            supportFragmentManager
                .beginTransaction()
                .add(R.id.fragmentContainer, fragmentScreen, fragmentTag)
                .commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow is handled like the system back button, and the superclass result
        // is still returned.
        if (item.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    private fun createSaleSummaryFragment(): Fragment {
        // Each cast here throws if its extra is absent or of another type, because null cannot be
        // cast to these non-null types.
        val saleCart = intent.getSerializableExtra(IxvazaConstants.SALE_CART_KEY) as MaterialSaleCart
        // The element type is erased at runtime, so this cast only checks that the extra is a
        // List, not what it contains.
        @Suppress("UNCHECKED_CAST")
        val paymentOptionList =
            intent.getSerializableExtra(paymentOptionListKey) as List<WalletState.ActiveState>
        val facturator =
            intent.getSerializableExtra(IxvazaConstants.KEY_FACTURATOR) as Facturator
        return SaleSummaryFragment.newInstance(saleCart = saleCart, paymentTypes = paymentOptionList, facturator = facturator)
    }

    private val fragmentTag: String
        get() = "SaleSummaryFragmentTag"

    companion object {
        /**
         * These are the keys buildIntent writes the bundle under. paymentOptionListKey is also the
         * key createSaleSummaryFragment reads the list from.
         */
        val isPaymentKey: String = "IS_PAYMENT"

        val saleCartKey: String = "SALE_CART_KEY"

        val loginDataKey: String = "key_material_login_data"

        val facturatorKey: String = "key_facturator"

        val paymentOptionListKey: String = "KEY_PAYMENT_OPTION_LIST"

        fun buildIntent(
            loginData: MaterialLoginData,
            saleCart: MaterialSaleCart,
            facturator: Facturator,
            paymentTypes: List<WalletState.ActiveState>
        ): IntentBuilder {
            return ActivityIntentBuilder().also { intent ->
                intent.setClass(PaymentTypeOptionSelectionActivity::class.java)
                intent.setData(
                    Bundle().also {
                        it.putBoolean(isPaymentKey, true)
                        it.putSerializable(saleCartKey, saleCart)
                        it.putSerializable(loginDataKey, loginData)
                        it.putSerializable(facturatorKey, facturator)
                        // The list is copied into an ArrayList, which is Serializable, because the
                        // List type alone cannot be passed to putSerializable.
                        // createSaleSummaryFragment reads it back under the same key as a List.
                        it.putSerializable(paymentOptionListKey, ArrayList(paymentTypes))
                    }
                )
            }
        }
    }
}
