/*
 * Draws one stroke on a 300 by 150 SignatureView through its touch handler, then checks that the
 * view counts as signed, has a bitmap, and is unsigned again after clear.
 */
package com.ixvaza.view

import android.app.Application
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignatureViewTest {

    @Test
    fun aStrokeSignsAndDrawsTheBitmapUntilCleared() {
        val view = SignatureView(RuntimeEnvironment.getApplication())
        // The view is measured and laid out first, so it has its size before any touch arrives.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY)
        )
        view.layout(0, 0, 300, 150)
        assertFalse(view.isSign)

        val start = SystemClock.uptimeMillis()
        view.onTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        // Six moves, each 30 px right and 15 px down, go from (40, 25) to (190, 100), and the up
        // event lands at (220, 110).
        for (i in 1..6) {
            view.onTouchEvent(MotionEvent.obtain(start, start + i * 10, MotionEvent.ACTION_MOVE, 10f + i * 30, 10f + i * 15, 0))
        }
        view.onTouchEvent(MotionEvent.obtain(start, start + 80, MotionEvent.ACTION_UP, 220f, 110f, 0))

        assertTrue(view.isSign)
        assertNotNull(view.bitmap)
        view.clear()
        assertFalse(view.isSign)
    }
}
