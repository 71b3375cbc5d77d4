/*
 * Shows the summary screen for a new sale, a refund or an annulment, choosing the mode from two
 * boolean intent extras that are read lazily and cached. onCreate sets the language when a code is
 * supplied, inflates the layout, sets up the toolbar with a mode-specific title, then adds one
 * content fragment built from serializable extras. The fragment is added only on a fresh start, so
 * recreation reuses the one the fragment manager restored. The companion builder packs a sale
 * cart, login data, facturator and optional installment into a bundle for launching this screen.
 */
package checkout.saleSummary.view

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.result.IntentBuilder
import app.sale.summary.SaleSummaryFragment
import com.ixvaza.model.HistoryOperation
import com.ixvaza.mpossdk.R
import com.ixvaza.utils.LanguageHelper
import com.ixvaza.viewutils.extensions.setStatusBarColor
import com.ixvaza.viewutils.extensions.toIconWithColorForToolbar
import com.google.android.material.appbar.MaterialToolbar
import com.model.ixvaza.checkout.facturators.Facturator
import com.model.ixvaza.model.IxvazaConstants
import com.model.ixvaza.model.MaterialLoginData
import com.model.ixvaza.model.MaterialMoney
import com.model.ixvaza.model.MaterialSaleCart
import com.utils.ixvaza.architecture.ActivityIntentBuilder
import fees.Installment2

class SaleSummaryActivity : AppCompatActivity() {

    /**
     * Lazy because the intent is not ready while fields initialise. It is read on first use from
     * onCreate. A missing extra reads as false.
     */
    private val annulmentFlag: Lazy<Boolean> = lazy { intent.getBooleanExtra(IxvazaConstants.MATERIAL_KEY_IS_ANNULMENT, false)}
    private val refundFlag: Lazy<Boolean> = lazy { intent.getBooleanExtra(IxvazaConstants.MATERIAL_KEY_IS_REFUND, false)}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs before setContentView and before the title strings are resolved.
        if (intent.hasExtra(IxvazaConstants.APP_LANGUAGE_CODE)) {
            LanguageHelper.changeLanguage(
                intent.getStringExtra(IxvazaConstants.APP_LANGUAGE_CODE),
                applicationContext,
                intent.getStringExtra(IxvazaConstants.APP_LANGUAGE_CODE)
            )
        }
        setContentView(R.layout.toolbar_fragment_container_layout)
        setSupportActionBar(this.initToolbar())
        this.setStatusBarColor()
        // The icon can be null. The toolbar then keeps its default up indicator.
        val backIcon = R.drawable.ic_arrow_back.toIconWithColorForToolbar(resources)
        supportActionBar?.apply {
            backIcon?.let { setHomeAsUpIndicator(it) }
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            title = resolveTitle()

        }

        val existingFragment = supportFragmentManager.findFragmentByTag(fragmentTag)
        // Both checks keep a second copy of the fragment from being stacked on one the fragment
        // manager restored after recreation.
        if (savedInstanceState == null && existingFragment == null) {
            val fragment = createContentFragment()
            supportFragmentManager.beginTransaction()
                .add(R.id.fragmentContainer, fragment, fragmentTag)
                .commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            // The up arrow acts as back. The call still falls through to the superclass result.
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    // Refund and annulment flows summarize a past operation; otherwise a new sale is summarized
    private fun createContentFragment(): Fragment {
        return when {
            // Refund is checked before annulment, so if both flags are true the refund fragment is
            // built.
            isRefund() -> {
                // These casts are to non-null types, so a missing or wrongly typed extra throws
                // here. The caller must supply all three for a refund.
                val operation = intent.getSerializableExtra(IxvazaConstants.KEY_HISTORY_OPERATION) as HistoryOperation
                val loginData = intent.getSerializableExtra(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA) as MaterialLoginData
                val amount = intent.getSerializableExtra(IxvazaConstants.KEY_MATERIAL_AMOUNT) as MaterialMoney
                SaleSummaryFragment.createRefundFragment(operation, loginData, amount)
            }
            isAnnulment() -> {
                val operation = intent.getSerializableExtra(IxvazaConstants.KEY_HISTORY_OPERATION) as HistoryOperation
                val loginData = intent.getSerializableExtra(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA) as MaterialLoginData
                SaleSummaryFragment.createAnnulmentFragment(operation, loginData)
            }
            else -> {
                val bundle = this.intent.getSerializableExtra(IxvazaConstants.SALE_CART_KEY) as MaterialSaleCart
                // The only nullable cast, so a sale may arrive without an installment option.
                val paymentOption = this.intent.getSerializableExtra(IxvazaConstants.KEY_PAYMENT_OPTION) as Installment2?
                val facturator = (this.intent.getSerializableExtra(IxvazaConstants.KEY_FACTURATOR) as Facturator)

                SaleSummaryFragment.createSaleFragment(bundle, paymentOption,facturator)
            }
        }
    }

    private fun initToolbar(): Toolbar? {
        return findViewById<MaterialToolbar>(R.id.toolbar).also {
            it.setTitleCentered(true)
            it.setTitleTextAppearance(this, R.style.ToolbarTitleTextStyle)
        }
    }

    private fun resolveTitle(): String {
        return when {
            // Annulment is checked first here, the reverse of the order in createContentFragment.
            isAnnulment() -> getString(R.string.payment_method_annulment)
            isRefund() -> getString(R.string.payment_method_refund)
            else -> getString(R.string.payment_method)
        }
    }

    private fun isAnnulment(): Boolean {
        return annulmentFlag.value
    }

    private fun isRefund(): Boolean {
        return refundFlag.value
    }

    companion object {

        /**
         * No refund or annulment flag goes into the bundle, so a screen read from it gets false
         * for both and builds the sale fragment with the payment title.
         */
        fun buildIntent(isPayment: Boolean = true,saleCart: MaterialSaleCart,loginData: MaterialLoginData, facturator : Facturator,paymentOption: Installment2? = null):
                IntentBuilder {
            return ActivityIntentBuilder().apply {
                setClass(SaleSummaryActivity::class.java)
                val bundle2 = Bundle()
                bundle2.putBoolean(IxvazaConstants.MATERIAL_KEY_IS_PAYMENT,isPayment)
                bundle2.putSerializable(IxvazaConstants.SALE_CART_KEY, saleCart)
                bundle2.putSerializable(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA,loginData)
                bundle2.putSerializable(IxvazaConstants.KEY_FACTURATOR,facturator)
                // paymentOption may be null, which matches the nullable cast on the reading side.
                bundle2.putSerializable(IxvazaConstants.KEY_PAYMENT_OPTION, paymentOption)
                setData(bundle2)
            }
        }

    }

    /**
     * A fixed tag, so onCreate can find the fragment restored after recreation.
     */
    private val fragmentTag: String
        get() = "SaleSummaryFragmentTag"
}
