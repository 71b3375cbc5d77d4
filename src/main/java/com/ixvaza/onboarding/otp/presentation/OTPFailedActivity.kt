/*
 * Shows the OTP failed layout as a screen the back key cannot leave, and gives callers an intent
 * builder that opens it.
 */
package com.ixvaza.onboarding.otp.presentation

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.result.IntentBuilder
import com.ixvaza.onboarding.otp.R
import com.ixvaza.onboarding.otp.databinding.ActivityOtpFailedBindingImpl
import com.utils.ixvaza.architecture.ActivityIntentBuilder

class OTPFailedActivity : AppCompatActivity() {
    private lateinit var viewBinding: ActivityOtpFailedBindingImpl

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = DataBindingUtil.setContentView(this, R.layout.activity_otp_failed)
        // Setting the lifecycle owner lets LiveData bound in the layout update the views.
        viewBinding.lifecycleOwner = this
    }

    /**
     * Not calling super stops the default back handling, which would finish the activity.
     */
    override fun onBackPressed() {
        // Back navigation is disabled on this screen
    }

    companion object {
        /**
         * Only the target class is set, and no extras are added.
         */
        fun getIntentBuilder(): IntentBuilder {
            val intentBuilder = ActivityIntentBuilder()
            intentBuilder.setClass(OTPFailedActivity::class.java)
            return intentBuilder
        }
    }
}
