/*
 * Base screen that inflates one shared floating layout, picks and styles one of two toolbars,
 * colours the status bar and hosts one fragment that a subclass supplies. onCreate runs these
 * steps in a set order: content view, optional loading overlay over main_frame, toolbar, status
 * bar colour, then the fragment. Subclasses answer the abstract hooks for toolbar visibility,
 * fullscreen mode, fragment tag and fragment factory, and may override the open style and loading
 * hooks. The loading overlay is kept in loadingView, and the show, hide and query methods all use
 * it.
 */
package com.ixvaza.viewutils.activity

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.StyleRes
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.ixvaza.view.loading.LoadingViewInterface
import com.ixvaza.view.loading.OverlayLoadingViewHelper
import com.ixvaza.viewutils.R
import com.ixvaza.viewutils.extensions.setStatusBarColor
import com.ixvaza.viewutils.toolbar.ToolbarColors
import com.google.android.material.appbar.MaterialToolbar

abstract class MaterialFloatingActivity : AppCompatActivity() {

    /**
     * Stays null when usesLoadingPopUp returns false, so the three loading methods below must only
     * be called when it returns true.
     */
    private var loadingView: LoadingViewInterface? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.material_floating_layout)
        // main_frame is looked up in the layout set on the line above, so this step must come
        // after setContentView.
        if (usesLoadingPopUp()) loadingView = OverlayLoadingViewHelper(
            findViewById<FrameLayout>(R.id.main_frame),
            R.layout.dialog_loading,
            LayoutInflater.from(this)
        )
        setupToolbar()
        setStatusBarColor()
        // The fragment is added only on a fresh start when no fragment has the tag. After
        // recreation the fragment manager restores the earlier fragment, and adding another would
        // stack a second copy.
        if (savedInstanceState == null &&
            supportFragmentManager.findFragmentByTag(getFragmentTag()) == null
        ) {
            supportFragmentManager.beginTransaction()
                .add(
                    R.id.fragmentContainer,
                    createFragment(),
                    getFragmentTag()
                )
                .commit()
        }
    }

    /**
     * Fullscreen screens show toolbar_inverted with the inverted title style. Other screens show
     * toolbar with either the custom style or the default style. Both toolbars are hidden when
     * isToolbarVisible is false. configureToolbar runs after setSupportActionBar, so it receives
     * the action bar of the chosen toolbar.
     */
    private fun setupToolbar() {
        if (isToolbarVisible()) {
            val toolbar: MaterialToolbar
            if (isFullscreen()) {
                toolbar = findViewById(R.id.toolbar_inverted)
                toolbar.visibility = View.VISIBLE
                toolbar.setTitleTextAppearance(this,
                    getInvertedTitleTextAppearance()
                )
            } else {
                toolbar = findViewById(R.id.toolbar)
                toolbar.visibility = View.VISIBLE
                toolbar.setTitleTextAppearance(this,
                    if (hasCustomTitleStyle()) getTitleTextStyle() else getTitleTextAppearance()
                )
            }
            toolbar.setTitleCentered(isToolbarTitleCentered())
            setSupportActionBar(toolbar)
            configureToolbar(supportActionBar)
        } else {
            findViewById<View>(R.id.toolbar_inverted).visibility = View.GONE
            findViewById<View>(R.id.toolbar).visibility = View.GONE
        }
    }

    @StyleRes
    protected open fun getTitleTextAppearance(): Int {
        return R.style.MyTitleTextStyle
    }

    @StyleRes
    protected open fun getInvertedTitleTextAppearance(): Int {
        return R.style.InvertedMyTitleTextStyle
    }

    /** A screen with a title style of its own gives it in getTitleTextStyle. */
    protected open fun hasCustomTitleStyle(): Boolean = false

    @StyleRes
    protected open fun getTitleTextStyle(): Int = getTitleTextAppearance()

    protected open fun isToolbarTitleCentered(): Boolean {
        return false
    }

    /**
     * Colours the navigation icon with the content colour that ToolbarColors gives for the
     * fullscreen state. SRC_ATOP keeps the icon's shape and replaces its colour. Nothing happens
     * when the toolbar or its icon is null.
     */
    protected open fun tintNavigationIcon(toolbar: Toolbar?) {
        val drawable = toolbar?.navigationIcon
        drawable?.colorFilter = PorterDuffColorFilter(
            ResourcesCompat.getColor(
                resources,
                ToolbarColors.getToolbarContentColor(isFullscreen()),
                theme
            ),
            PorterDuff.Mode.SRC_ATOP
        )
    }

    /**
     * Configure the toolbar. Called after defining the supportActionbar
     */
    protected abstract fun configureToolbar(actionBar: ActionBar?)

    protected abstract fun isToolbarVisible(): Boolean

    protected abstract fun isFullscreen(): Boolean

    protected abstract fun getFragmentTag(): String

    protected abstract fun createFragment(): Fragment

    /**
     * Whether the screen gets the loading pop-up over its content (shown with showLoadingPopUp).
     */
    protected open fun usesLoadingPopUp(): Boolean = true

    /**
     * Posts to the UI thread, so it may be called from any thread.
     */
    open fun showLoadingPopUp() {
        runOnUiThread { loadingView!!.show() }
    }

    open fun hideLoadingPopUp() {
        runOnUiThread { loadingView!!.hide() }
    }

    /**
     * Reads loadingView on the calling thread, unlike show and hide.
     */
    open fun loadingPopUpIsShowed(): Boolean {
        return loadingView!!.isShowed()
    }
}
