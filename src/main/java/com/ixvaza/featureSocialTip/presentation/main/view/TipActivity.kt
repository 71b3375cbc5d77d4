/*
 * Hosts the social-tip screens in a navigation graph. The extras of the launching intent, as built
 * by getIntentBuilder, become the arguments of the graph's start destination. The toolbar is wired
 * to the nav controller, and when Up can no longer move back inside the graph, the activity
 * finishes and the flow closes.
 */
package com.ixvaza.featureSocialTip.presentation.main.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import com.ixvaza.featureSocialTip.R
import com.ixvaza.featureSocialTip.databinding.ActivityTipBinding
import com.ixvaza.viewutils.extensions.setStatusBarColor
import com.model.ixvaza.checkout.facturators.Facturator
import com.model.ixvaza.model.IxvazaConstants
import com.model.ixvaza.model.MaterialLoginData
import com.model.ixvaza.model.MaterialSaleCart
import com.utils.ixvaza.architecture.ActivityIntentBuilder

class TipActivity : AppCompatActivity() {

    /**
     * The lookup is deferred until first use. The nav host view only exists after setContentView,
     * so reading navController any earlier in onCreate would fail to find it.
     */
    private val navControllerLazy = lazy { findNavController(R.id.nav_host_fragment_content_social_tip) }

    private lateinit var appBarConfiguration: AppBarConfiguration

    private val navController: NavController by navControllerLazy

    private lateinit var binding: ActivityTipBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityTipBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)

        // The Bundle filled by getIntentBuilder, holding the cart, login data and facturator, is
        // handed to the start destination as its arguments.
        navController.setGraph(R.navigation.tip_navigation, intent.extras)

        // No destination is listed as top level, so the toolbar offers Up even on the start
        // screen. Pressing it there cannot navigate up, which leads to finish().
        appBarConfiguration = AppBarConfiguration.Builder().build()
        setupActionBarWithNavController(navController, appBarConfiguration)
        setStatusBarColor()
    }

    override fun onSupportNavigateUp(): Boolean {
        val navigatedUp = navController.navigateUp(appBarConfiguration)

        // Nothing left to navigate up to inside the graph: close the flow.
        if (!navigatedUp) {
            finish()
        }

        // Returns true when the graph moved back. Otherwise the activity has already been asked to
        // finish, and the result comes from the superclass.
        return navigatedUp || super.onSupportNavigateUp()
    }

    companion object {
        /**
         * The three values go in as Serializable under IxvazaConstants keys; readers must use
         * the same keys.
         */
        fun getIntentBuilder(loginData: MaterialLoginData, saleCart: MaterialSaleCart, facturator: Facturator): ActivityIntentBuilder =
            ActivityIntentBuilder().apply {
                setData(
                    Bundle().apply {
                        putSerializable(IxvazaConstants.SALE_CART_KEY, saleCart)
                        putSerializable(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, loginData)
                        putSerializable(IxvazaConstants.KEY_FACTURATOR, facturator)
                    },
                )
                setClass(TipActivity::class.java)
            }
    }
}
