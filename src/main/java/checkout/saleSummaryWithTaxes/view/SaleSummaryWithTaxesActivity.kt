/*
 * Reads a sale cart, login data and taxed facturator from the intent extras. It passes them as
 * start arguments to a NavHostFragment for the taxes navigation graph. That host is committed only
 * on first creation.
 */
package checkout.saleSummaryWithTaxes.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import app.navargs.SaleSummaryWithTaxesFragmentArgs
import com.ixvaza.mpossdk.R
import com.model.ixvaza.model.IxvazaConstants
import com.model.ixvaza.model.MaterialLoginData
import com.model.ixvaza.model.MaterialSaleCart
import invoicing.TaxedFacturator

class SaleSummaryWithTaxesActivity : AppCompatActivity(){

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sale_summary_with_taxes)

        // Runs before the savedInstanceState check, so the extras are read and cast on every
        // creation. It throws if the intent has no extras or any value is missing or of another
        // type.
        val bundle = intent.extras!!.getSerializable(IxvazaConstants.SALE_CART_KEY) as MaterialSaleCart
        val loginData = intent.extras!!.getSerializable(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA) as MaterialLoginData
        val facturator = intent.extras!!.getSerializable(IxvazaConstants.KEY_FACTURATOR) as TaxedFacturator

        // After recreation the fragment manager restores the NavHostFragment, so nothing is
        // rebuilt.
        if (savedInstanceState != null) return
        val transaction = supportFragmentManager.beginTransaction()
        // The builder takes login data first, then the cart, then the facturator.
        val args = SaleSummaryWithTaxesFragmentArgs.SaleSummaryWithTaxesFragmentArgsBuilder(
            loginData,
            bundle,
            facturator
        ).build()
        transaction.replace(R.id.fragmentContainer, NavHostFragment.create(R.navigation.sale_summary_with_taxes_navigation_graph,args.toBundle()))
        transaction.commit()

    }

    companion object
}
