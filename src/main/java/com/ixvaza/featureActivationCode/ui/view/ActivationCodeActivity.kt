/*
 * Hosts the activation code fragment in a floating, non-fullscreen activity that always shows its
 * toolbar. The base class asks this activity for the fragment and its tag, and for toolbar setup.
 * In that setup the activity sets the title and replaces the up indicator with a tinted back
 * arrow. Pressing up goes through the back-pressed dispatcher rather than finishing directly, so
 * the fragment's back callback decides the outcome.
 */
package com.ixvaza.featureActivationCode.ui.view

import android.view.MenuItem
import androidx.appcompat.app.ActionBar
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import app.result.IntentBuilder
import com.ixvaza.featureActivationCode.R
import com.ixvaza.viewutils.activity.MaterialFloatingActivity
import com.utils.ixvaza.architecture.ActivityIntentBuilder

internal class ActivationCodeActivity : MaterialFloatingActivity() {

    override fun getFragmentTag(): String = ActivationCodeFragment.TAG

    override fun createFragment(): Fragment = ActivationCodeFragment.newInstance()

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }

    override fun configureToolbar(actionBar: ActionBar?) {
        actionBar?.setTitle(R.string.activation_code_title)
        actionBar?.setDisplayHomeAsUpEnabled(true)
        val backIcon = AppCompatResources.getDrawable(this, R.drawable.ic_arrow_back)
        backIcon?.let { drawable ->
            val wrapped = DrawableCompat.wrap(drawable)?.apply {
                DrawableCompat.setTint(
                    this,
                    ContextCompat.getColor(
                        this@ActivationCodeActivity,
                        R.color.colorAlpha
                    )
                )
            }
            actionBar?.setHomeAsUpIndicator(wrapped)
        }
    }

    override fun isToolbarVisible() = true

    override fun isFullscreen() = false

    companion object {

        /**
         * Callers use this builder to launch the activity; it only sets the target class.
         */
        fun getIntentBuilder(): IntentBuilder = ActivityIntentBuilder().apply {
            setClass(ActivationCodeActivity::class.java)
        }
    }
}
