/*
 * Hosts the internet connection onboarding screen. onCreate inflates its layout through view
 * binding. The companion gives callers an IntentBuilder aimed at this activity, and the back
 * button is disabled.
 */
package com.ixvaza.onboarding.internetconnection.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.result.IntentBuilder
import com.ixvaza.onboarding.internetconnection.databinding.InternetConnectionActivityBinding
import com.utils.ixvaza.architecture.ActivityIntentBuilder

internal class InternetConnectionActivity : AppCompatActivity() {

    private lateinit var binding: InternetConnectionActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = InternetConnectionActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    companion object {
        /**
         * Returns a new builder on each call, with only the target class set.
         */
        fun getIntentBuilder(): IntentBuilder {
            val intentBuilder = ActivityIntentBuilder()
            intentBuilder.setClass(InternetConnectionActivity::class.java)
            return intentBuilder
        }
    }

    /**
     * Not calling super stops the default back handling, which would finish the activity, from
     * running.
     */
    override fun onBackPressed() {
        // Back presses are ignored on this screen
    }

}
