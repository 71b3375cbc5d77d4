/*
 * Extension helpers for an Activity: a depth-first fragment search, shortcuts that open system
 * settings or start an intent only when some app can handle it, system-UI flag and status-bar
 * appearance setters, and fixed pending-transition pairs. Status-bar color comes either from an
 * explicit BarColor or from the StatusBarConfiguration fetched through Injector, and both paths
 * end in setStatusLight or setStatusDark. The transition helpers only take effect when called
 * right after startActivity or finish.
 */
package com.ixvaza.viewutils.extensions

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.config.BarColor
import app.config.StatusBarConfiguration
import app.di.Injector
import com.ixvaza.viewutils.R
import com.ixvaza.viewutils.general.SoftKeyboardUtils

/**
 * Walks each top-level fragment in order and returns the first match found in its subtree, so
 * earlier fragments win over later ones; returns null when nothing matches or no fragments are
 * attached.
 */
fun FragmentActivity.findFragmentRecursivelyThat(matcher: (Fragment) -> Boolean): Fragment? {
    supportFragmentManager.fragments.forEach { fragment ->
        val foundFragment = findFragmentRecursively(fragment, matcher)
        if (foundFragment != null) {
            return foundFragment
        }
    }
    return null
}

/**
 * Checks the fragment before its children, so a matching parent is returned even when one of its
 * children would also match.
 */
private fun findFragmentRecursively(fragment: Fragment, matcher: (Fragment) -> Boolean): Fragment? {
    if (matcher(fragment)) {
        return fragment
    }
    fragment.childFragmentManager.fragments.forEach { childFragment ->
        val foundFragment = findFragmentRecursively(childFragment, matcher)
        if (foundFragment != null) {
            return foundFragment
        }
    }
    return null
}

fun Activity.hideSoftKeyboard() {
    SoftKeyboardUtils.hideSoftKeyboard(this)
}

/**
 * Opens the system details screen for this app's own package; unlike resolveAndStartActivity, no
 * handler check is made before startActivity.
 */
fun Activity.openAppSettings() {
    val intent =
        Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", packageName, null)
        )
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}

fun Activity.openBluetoothSettings() {
    val intent = Intent(Settings.ACTION_BLUETOOTH_SETTINGS)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}

fun Activity.resolveAndStartActivity(intent: Intent, actionName: Int? = null) {
    resolveAndStartActivity(intent, true, actionName)
}

fun Activity.setFullscreen() {
    // Flags are OR-ed into the current ones, so earlier flags stay set; content is laid out behind
    // the status bar while the bar stays visible.
    window.decorView.systemUiVisibility =
        window.decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
}

fun Activity.setFullscreenWithoutStatusBar() {
    // SYSTEM_UI_FLAG_FULLSCREEN hides the status bar itself, unlike setFullscreen, which only lays
    // content out behind it.
    window.decorView.systemUiVisibility =
        window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_FULLSCREEN
}

fun Activity.setStatusBarColor(statusBarColor: BarColor) {
    // Any BarColor other than LIGHT or DARK leaves the status bar unchanged.
    if (statusBarColor == BarColor.LIGHT) {
        this.setStatusLight()
    } else if (statusBarColor == BarColor.DARK) {
        this.setStatusDark()
    }
}

fun Activity.setStatusDark() {
    // Does nothing below API 23; it also turns decor fitting back on, so content is inset by the
    // system bars again even after setTransparentStatusBar.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        WindowCompat.setDecorFitsSystemWindows(window, true)
        val insetsController = WindowCompat.getInsetsController(window, window.decorView)
        insetsController?.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_BARS_BY_SWIPE
        insetsController?.isAppearanceLightStatusBars = false
    }
}

fun Activity.setStatusLight() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        WindowCompat.setDecorFitsSystemWindows(window, true)
        val insetsController = WindowCompat.getInsetsController(window, window.decorView)
        insetsController?.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_BARS_BY_SWIPE
        // true asks for dark status-bar icons, suited to a light bar background; setStatusDark
        // sets false for light icons.
        insetsController?.isAppearanceLightStatusBars = true

    }
}

fun Activity.setTransparentStatusBar() {
    window.decorView.systemUiVisibility =
        (window.decorView.systemUiVisibility
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
    window.statusBarColor = Color.TRANSPARENT
}

fun Activity.showSoftKeyboard(view: View) {
    SoftKeyboardUtils.showSoftKeyboard(this, view)
}

fun Activity.toggleStatusBarColor() {
    // Picks the opposite of the configured color: LIGHT gives DARK, and anything else, DARK
    // included, gives LIGHT.
    val secondColor = Injector.get(StatusBarConfiguration::class.java).color
    val newColor = if (secondColor == BarColor.LIGHT) BarColor.DARK else BarColor.LIGHT

    setStatusBarColor(newColor)
}

fun Activity.transitionBackward() {
    overridePendingTransition(
        R.anim.layout_in_from_left_middle,
        R.anim.layout_out_right,
    )
}

fun Activity.transitionFade() {
    overridePendingTransition(
        android.R.anim.fade_in,
        android.R.anim.fade_out,
    )
}

fun Activity.transitionForward() {
    overridePendingTransition(
        R.anim.layout_in_left,
        R.anim.layout_out_to_left_middle,
    )
}

fun Activity.transitionInToUp() {
    overridePendingTransition(
        R.anim.layout_in_up,
        R.anim.layout_out_alpha,
    )
}

fun Activity.transitionOutToDown() {
    // An enter animation of 0 means the incoming activity appears without animation.
    overridePendingTransition(
        0,
        R.anim.layout_out_down,
    )
}

fun Activity.resolveAndStartActivity(intent: Intent, notifyFailure: Boolean = true, actionName: Int? = null) {
    // resolveActivity returns null when no installed app can handle the intent; then nothing
    // starts, and a long toast appears only if notifyFailure is true, naming actionName (a string
    // resource id) when given.
    if (intent.resolveActivity(packageManager) != null) {
        startActivity(intent)
    } else if (notifyFailure) {
        if (actionName != null) {
            Toast.makeText(this, getString(R.string.no_app_found_for, getString(actionName)), Toast.LENGTH_LONG).show()
        } else {
            Toast.makeText(this, getString(R.string.no_app_found), Toast.LENGTH_LONG).show()
        }
    }
}

fun Activity.setStatusBarColor() {
    val statusBarColor: BarColor = Injector.get(StatusBarConfiguration::class.java).color
    setStatusBarColor(statusBarColor)
}

fun Activity.resolveAndStartActivity(intent: Intent) {
    this.resolveAndStartActivity(intent, true, null)
}
