/*
 * Hosts the installments screen by inflating its view-bound layout, and builds the launch intent
 * that carries InstallmentRequiredData to that screen.
 */
package com.ixvaza.payments.additionaldata.installmentsImplementation.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ixvaza.payments.additionaldata.installmentsImplementation.databinding.InstallmentsActivityBinding
import com.ixvaza.payments.additionaldata.installmentsImplementation.ui.fragments.InstallmentsFragment
import com.ixvaza.payments.additionaldata.installmentsPublic.InstallmentRequiredData
import com.utils.ixvaza.architecture.ActivityIntentBuilder
import app.result.IntentBuilder

internal class InstallmentsActivity : AppCompatActivity() {

    private lateinit var binding: InstallmentsActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = InstallmentsActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    companion object {
        /**
         * Packs the required data into a Bundle under
         * InstallmentsFragment.KEY_INSTALLMENTS_REQUIRED_DATA.
         * InstallmentsFragment.getRequiredData reads the activity intent with that same key, so
         * changing one key without the other breaks how the screen's view model gets its data.
         */
        fun getIntentBuilder(installmentRequiredData: InstallmentRequiredData): IntentBuilder {
            val intentBuilder = ActivityIntentBuilder()
            intentBuilder.setClass(InstallmentsActivity::class.java)

            val extras = Bundle()
            extras.putSerializable(
                InstallmentsFragment.KEY_INSTALLMENTS_REQUIRED_DATA,
                installmentRequiredData
            )
            intentBuilder.setData(extras)
            return intentBuilder
        }
    }
}
