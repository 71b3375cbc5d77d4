/*
 * Holds one touch sample's position and event time, optionally copied from a MotionEvent.
 */
package ui.effects

import android.view.MotionEvent

data class TouchData(val x: Float, val y: Float, val time: Long) {
    constructor(touchEvent: MotionEvent) : this(touchEvent.x, touchEvent.y, touchEvent.eventTime)
}
