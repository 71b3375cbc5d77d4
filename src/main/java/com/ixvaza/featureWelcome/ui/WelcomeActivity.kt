/*
 * Hosts the welcome screen. It applies a language code from the intent when one is present and
 * sets a single-container layout. It then adds WelcomeFragment under a fixed tag, giving it the
 * intent extras plus the dynamic-link and authentication flags read from the intent.
 */
package com.ixvaza.featureWelcome.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ixvaza.featureWelcome.R
import com.ixvaza.utils.LanguageHelper
import com.model.ixvaza.model.IxvazaConstants

class WelcomeActivity : AppCompatActivity() {

    companion object {
        const val IS_FROM_DYNAMIC_LINK = "IS_FROM_DYNAMIC_LINK"
    }

    private fun createFragment(arguments: Bundle) = WelcomeFragment.newInstance(
        arguments,
        isFromDynamicLink = intent.getBooleanExtra(IS_FROM_DYNAMIC_LINK, false),
        isAuthentication = intent.getBooleanExtra(IxvazaConstants.KEY_AUTHENTICATION, false)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This runs before setContentView, so any language change is made before the layout is
        // inflated.
        if (intent.hasExtra(IxvazaConstants.APP_LANGUAGE_CODE)) {
            LanguageHelper.changeLanguage(
                intent.getStringExtra(IxvazaConstants.APP_LANGUAGE_CODE),
                applicationContext,
                intent.getStringExtra(IxvazaConstants.APP_LANGUAGE_CODE)
            )
        }
        setContentView(R.layout.single_fragment_activity_layout)

        val fragmentManager = supportFragmentManager

        var fragment = fragmentManager.findFragmentByTag(getFragmentTag())

        // On recreation the fragment manager restores the fragment under the same tag. The
        // fragment is therefore added only on a fresh start with no existing fragment, which
        // avoids a duplicate. Missing extras become an empty bundle.
        if (savedInstanceState == null && fragment == null) {
            fragment = createFragment(
                intent.extras ?: Bundle()
            )
            fragmentManager.beginTransaction()
                .add(R.id.fl_container, fragment, getFragmentTag())
                .commit()
        }

    }

    override fun onResume() {
        super.onResume()

    }

    private fun getFragmentTag(): String {
        // The fragment is looked up and added with this same tag, whose value equals
        // WelcomeFragment.TAG.
        return "WelcomeFragment"
    }

}
