/*
 * Hosts the OTP navigation graph and picks its first screen from the launching intent. The two
 * getIntentBuilder overloads differ: one sets KEY_FROM_CRITICAL_OPERATION to false and adds an
 * expiry, the other sets it to true with no expiry. onCreate reads that flag and starts at
 * ValidateLoginOtpFragment or EnableBiometricCriticalOperationFragment to match. EXPIRES_IN is the
 * key ValidateLoginOtpFragment reads from this activity's intent.
 */
package com.ixvaza.onboarding.otp.presentation

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import com.ixvaza.onboarding.otp.R
import com.ixvaza.onboarding.otp.databinding.ActivityValidateOtpBinding
import com.utils.ixvaza.architecture.ActivityIntentBuilder
import app.result.IntentBuilder

class ValidateOTPActivity : AppCompatActivity() {

    private lateinit var binding: ActivityValidateOtpBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing flag gives null and so false, so a launch without it opens the login OTP
        // screen.
        val fromCriticalOperationFeature =
            intent.extras?.getSerializable("KEY_FROM_CRITICAL_OPERATION") as Boolean? ?: false
        binding = DataBindingUtil.setContentView(this, R.layout.activity_validate_otp)
        binding.lifecycleOwner = this
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.otp_nav_host) as
                NavHostFragment

        val navController = navHostFragment.navController
        val navGraph = navController.navInflater.inflate(R.navigation.otp_validation_nav_graph)

        // The start destination has to be set before the graph is assigned, because assigning the
        // graph navigates to its start destination at once.
        navGraph.startDestination = if (fromCriticalOperationFeature) {
                R.id.EnableBiometricCriticalOperationFragment
            } else {
                R.id.ValidateLoginOtpFragment
            }

        navController.graph = navGraph
    }

    companion object {
        fun getIntentBuilder(expiresIn: Long): IntentBuilder {
            return ActivityIntentBuilder().apply {
                setClass(ValidateOTPActivity::class.java)
                setData(
                    Bundle().apply {
                        putSerializable(EXTRAS.EXPIRES_IN, expiresIn)
                        putSerializable("KEY_FROM_CRITICAL_OPERATION",false)
                    }
                )
            }
        }

        /**
         * No EXPIRES_IN is put here; because the flag is true, onCreate starts at
         * EnableBiometricCriticalOperationFragment.
         */
        fun getIntentBuilder(): IntentBuilder {
            return ActivityIntentBuilder().apply {
                setClass(ValidateOTPActivity::class.java)
                setData(
                    Bundle().apply {
                        putSerializable("KEY_FROM_CRITICAL_OPERATION", true)
                    }
                )
            }
        }

        object EXTRAS {
            const val EXPIRES_IN = "EXPIRES_IN"
        }
    }
}
