/*
 * Helpers that show and hide the soft keyboard through InputMethodManager, plus a way to hide it
 * when the user touches outside the focused input. closeSoftKeyboardOnClickOutside walks the view
 * tree recursively and attaches a touch listener to each view that lacks focus. Touching such a
 * view hides the keyboard and notifies the listener. Hiding uses the window token of the
 * activity's focused view, falling back to a supplied view, and the delayed variant posts the hide
 * through a Handler.
 */
package com.ixvaza.viewutils.general

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

object SoftKeyboardUtils {
    private fun onOutsideTouch(
        context: Activity,
        listener: OnCloseSoftKeyboardByClickOutsideListener,
        v: View,
        ev: MotionEvent
    ): Boolean {
        // A failure while hiding is logged and swallowed, so the listener is still notified.
        try {
            hideSoftKeyboard(context)
        } catch (ex: Exception) {
            Log.e("KEYBOARD UTIL", "HIDE SOFT KEY")
        }
        listener.onClose()
        // Returning false leaves the touch unconsumed, so the view's normal click and scroll
        // handling still runs.
        return false
    }

    private fun hideKeyboardInView(activity: Activity, view: View?) {
        hideSoftKeyboard(activity, view)
    }

    fun closeSoftKeyboardOnClickOutside(
        parentView: View,
        activity: Activity,
        listener: OnCloseSoftKeyboardByClickOutsideListener
    ) {
        // hasFocus is also true for ancestors of the focused view, so the focused field and its
        // containers get no listener, although the recursion below still reaches their other
        // children.
        if (!parentView.hasFocus()) {
            parentView.setOnTouchListener { v, ev -> onOutsideTouch(activity, listener, v, ev) }
        }
        // If a layout container, iterate over children and seed recursion.
        if (parentView is ViewGroup) {
            for (i in 0 until parentView.childCount) {
                val innerView = parentView.getChildAt(i)
                closeSoftKeyboardOnClickOutside(innerView, activity, listener)
            }
        }
    }

    fun hideSoftKeyboard(activity: Activity) {
        hideSoftKeyboard(activity, null)
    }

    fun showSoftKeyboard(activity: Activity, view: View?) {
        val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the activity's focused view first; only when nothing has focus does it request
        // focus on the given view and pass that view.
        val focusedView = activity.currentFocus ?: view.also { it?.requestFocus() }

        inputMethodManager.showSoftInput(focusedView, 0)
    }

    fun hideVirtualKeyboard(activity: Activity, view: View?) {
        hideVirtualKeyboard(300, activity, view)
    }

    fun showSoftKeyboard(activity: Activity, fragment: Fragment, view: View?) {
        val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Unlike the activity variant, this searches for focus only inside the given view and
        // falls back to focusing the view itself.
        val focusedView = view?.findFocus() ?: view.also { it?.requestFocus() }
        inputMethodManager.showSoftInput(focusedView, 0)
    }

    interface OnCloseSoftKeyboardByClickOutsideListener {
        fun onClose()
    }

    /**
     * Hides the soft keyboard
     */
    fun hideSoftKeyboard(activity: Activity, view: View?) {
        val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // With no current focus and a null view, a null token is passed.
        inputMethodManager.hideSoftInputFromWindow((activity.currentFocus ?: view)?.windowToken, 0)
    }

    /**
     * Hides a virtual keyboard, with a time delay
     *
     * @param delay Delay in milliseconds
     * @param activity Activity where the keyboard is to be handled
     * @param view View to which the keyboard is bound
     */
    fun hideVirtualKeyboard(delay: Int, activity: Activity, view: View?) {
        // Handler() binds to the calling thread's Looper, so the caller needs a Looper thread,
        // normally the main thread; the two-argument overload uses a delay of 300 ms.
        Handler().postDelayed( {
            hideKeyboardInView(activity, view)
        }, delay.toLong())
    }
}
