/*
 * Full-screen activity that hosts the services payment navigation graph in one container. On first
 * creation it adds a NavHostFragment under FRAGMENT_TAG. After recreation the fragment manager
 * restores that fragment, so the tag lookup finds it and nothing is added a second time.
 */
package com.ixvaza.featureServicespayment.presentation.main

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.result.IntentBuilder
import com.ixvaza.commonresources.databinding.SingleFragmentActivityLayoutBinding
import com.ixvaza.featureServicespayment.R
import com.ixvaza.viewutils.extensions.setFullscreen
import com.utils.ixvaza.architecture.ActivityIntentBuilder

class ServicesPaymentActivity : AppCompatActivity() {


    companion object{
        const val FRAGMENT_TAG: String = "SERVICES_PAYMENT_FRAGMENT_TAG"

        /**
         * Callers get the launch intent from here; it only sets this activity as the target class.
         */
        fun getIntentBuilder(): IntentBuilder {
            return ActivityIntentBuilder().apply { setClass(ServicesPaymentActivity::class.java) }
        }
    }


    private lateinit var layoutBinding:  SingleFragmentActivityLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFullscreen()
        layoutBinding = DataBindingUtil.setContentView(this, R.layout.single_fragment_activity_layout)
        val existingServicesFragment: Fragment? = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG)

        // Null only on a fresh start. Replacing a restored host would discard its navigation
        // state.
        if (existingServicesFragment == null) {
            supportFragmentManager.beginTransaction().run {
                replace(R.id.fl_container, NavHostFragment.create(R.navigation.services_payment_navigation), FRAGMENT_TAG)
                commit()
            }
        }
    }
}
