/*
 * Hosts a navigation graph for paying services in one container and passes it a company string
 * supplied by callers of createIntent. createIntent stores the company in a Bundle and hands that
 * Bundle to the intent builder as its data. onCreate reads the same key back from the intent
 * extras and builds ServicesFragmentArgs from it. The NavHostFragment is added under a fixed tag,
 * and only when no fragment with that tag exists yet.
 */
package main.view.services.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import app.result.IntentBuilder
import app.services.nav.ServicesFragmentArgs
import com.ixvaza.commonresources.databinding.SingleFragmentActivityLayoutBinding
import com.ixvaza.mpossdk.R
import com.ixvaza.viewutils.extensions.setFullscreen
import com.utils.ixvaza.architecture.ActivityIntentBuilder

internal class ServicesActivity : AppCompatActivity() {

    private lateinit var binding: SingleFragmentActivityLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFullscreen()
        binding = DataBindingUtil.setContentView(this, R.layout.single_fragment_activity_layout)
        // If the fragment manager has already restored the tagged host fragment, for example after
        // a rotation, the transaction is skipped so no second host is added.
        if (supportFragmentManager.findFragmentByTag(SERVICES_FRAGMENT_TAG) == null) {
            val extras = intent.extras
            // The `!!` throws when the intent has no extras at all. A missing company key alone
            // gives "" instead.
            val company = readCompanyExtra(extras!!)
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            val args = ServicesFragmentArgs.Builder(company, false).build()
            fragmentTransaction.replace(
                R.id.fl_container,
                NavHostFragment.create(R.navigation.wallet_services_pay_graph, args.toBundle()),
                SERVICES_FRAGMENT_TAG
            )
            fragmentTransaction.commit()
        }
    }

    companion object IntentFactory {

        private const val SERVICES_FRAGMENT_TAG = "services_fragment_tag"
        private const val COMPANY_TO_USE = "company_to_use_extra"

        private fun buildCompanyArgs(company: String?): Bundle {
            val args = Bundle()
            // A null company writes no key, so the activity later reads it as "" rather than null.
            company?.let { args.putSerializable(COMPANY_TO_USE, it) }
            return args
        }

        private fun readCompanyExtra(extras: Bundle): String? {
            // Starting from "" makes an absent key return the empty string.
            var company: String? = ""
            if (extras.containsKey(COMPANY_TO_USE)) {
                company = extras.getString(COMPANY_TO_USE)
            }
            return company
        }

        fun createIntent(company: String?): IntentBuilder {
            val intentBuilder = ActivityIntentBuilder()
            intentBuilder.setClass(ServicesActivity::class.java)
            intentBuilder.setData(buildCompanyArgs(company))
            return intentBuilder
        }
    }
}
