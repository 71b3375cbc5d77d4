/*
 * Builds the intent for an onboarding registration URL. When a Custom Tabs package is found, it is
 * a Custom Tab with the primary toolbar color and slide animations; otherwise it is a plain view
 * intent.
 */
package com.ixvaza.featureOnboardingRegistrationCustomTabs.presentation

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.browser.customtabs.CustomTabsClient
import com.ixvaza.featureOnboardingRegistrationCustomTabs.R

class CustomTabOnboardingProvider(private val context: Context) {
    private fun createViewIntent(registerEndpoint: String): Intent = Intent(
        Intent.ACTION_VIEW,
        Uri.parse(registerEndpoint),
    )

    private fun createCustomTabIntent(registerEndpoint: String): Intent {
        val builder = CustomTabsIntent.Builder()
        builder.setToolbarColor(ContextCompat.getColor(context, R.color.primary))
        // Start animations play when the tab opens and exit animations when it closes.
        builder.setStartAnimations(context,
            R.anim.layout_in_left,
            R.anim.layout_out_to_left_middle)
        builder.setExitAnimations(context,
            R.anim.layout_in_from_left_middle,
            R.anim.layout_out_right)
        val intentBuilder = builder.build()
        // The URL is set as the intent's data because the intent is returned for the caller to
        // launch, not opened here.
        intentBuilder.intent.data = Uri.parse(registerEndpoint)
        return intentBuilder.intent
    }

    // Custom Tab when a supporting package is found, otherwise a plain VIEW intent
    fun provideCustomTabIntent(endpoint: String) = if(CustomTabsClient.getPackageName(context, null) != null)
        createCustomTabIntent(endpoint)
    else createViewIntent(endpoint)
}
