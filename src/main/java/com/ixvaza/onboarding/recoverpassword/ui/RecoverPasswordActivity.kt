/*
 * Hosts the password recovery screen, which only inflates its view binding layout and applies a
 * downward exit transition when going back. The companion builds the IntentBuilder used by the
 * navigation class, storing the request email under a fully qualified extra key in a Bundle handed
 * to setData.
 */
package com.ixvaza.onboarding.recoverpassword.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.result.IntentBuilder
import com.ixvaza.onboarding.recoverpassword.databinding.RecoverPasswordActivityBinding
import com.ixvaza.onboarding.recoverpassword.model.RecoverPasswordRequest
import com.ixvaza.utils.TransitionHelper
import com.utils.ixvaza.architecture.ActivityIntentBuilder

internal class RecoverPasswordActivity : AppCompatActivity() {

    private lateinit var binding: RecoverPasswordActivityBinding

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after super.onBackPressed, which by default finishes the activity, so the
        // transition accompanies that exit.
        TransitionHelper.outToDownTransition(this)
    }

    override fun onCreate(outState: Bundle?) {
        super.onCreate(outState)
        binding = RecoverPasswordActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    companion object {
        fun getIntentBuilder(recoverPasswordRequest: RecoverPasswordRequest): IntentBuilder {
            val activityIntentBuilder = ActivityIntentBuilder()

            activityIntentBuilder.setClass(RecoverPasswordActivity::class.java)
            val extra = Bundle()
            // The email may be null; putString then stores null under this key, so readers must
            // cope with no default.
            extra.putString("com.ixvaza.onboarding.recoverpassword.DefaultEmail", recoverPasswordRequest.email)
            activityIntentBuilder.setData(extra)
            return activityIntentBuilder
        }
    }
}
