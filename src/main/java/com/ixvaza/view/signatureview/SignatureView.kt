/*
 * Captures a finger-drawn signature in an off-screen bitmap, which onDraw copies to the screen.
 * Touch events add every sampled point, including batched historical ones, to a list. Whenever
 * four unconsumed points are available, they become a cubic Bézier drawn as a run of dots whose
 * width shrinks as drawing speed rises. Width and velocity carry over between segments so the
 * thickness changes smoothly. The bitmap is created on the first segment and reused; clear
 * repaints it with the background color and reports the unsigned state to the listener.
 */
package com.ixvaza.view.signatureview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.ixvaza.R

open class SignatureView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    View(context, attrs, defStyleAttr) {

    companion object

    /**
     * Created on the first drawn segment at the view's size at that moment; it stays null until
     * then.
     */
    private var signatureBitmap: Bitmap? = null
    private var bitmapCanvas: Canvas? = null
    private lateinit var paint: Paint
    private lateinit var points: ArrayList<Point>
    /**
     * Velocity of the previous segment, blended in at 30% when the next width is computed.
     */
    private var lastVelocity = 0.toFloat()
    private var lastWidth: Float = 3.8f
    /**
     * Index of the first point of the next curve; it advances by 3, so each curve's end point is
     * the next curve's start.
     */
    private var lastPositionIndex: Int = 0
    private var signed: Boolean = false
    private var signedStateListener: OnSignedStateChange? = null
    /**
     * This color fills the bitmap, while onInit makes the view's own background transparent, so
     * only the bitmap's color shows.
     */
    private val backgroundColor = resources.getColor(R.color.signature_background)


    init {
        onInit()
    }

    private fun onInit() {
        paint = Paint()
        points = ArrayList()
        paint.isAntiAlias = true
        paint.color = Color.BLACK
        paint.style = Paint.Style.STROKE
        paint.strokeJoin = Paint.Join.ROUND
        paint.strokeWidth = 8f
        setBackgroundColor(Color.TRANSPARENT)
        signed = false
    }

    fun setOnSignedStateChange(listener: OnSignedStateChange?) {
        signedStateListener = listener
    }

    fun getOnSignedStateChange(): OnSignedStateChange? {
        return signedStateListener
    }

    override fun onDraw(canvas: Canvas) {
        signatureBitmap?.let {
            canvas.drawBitmap(it, 0.toFloat(), 0.toFloat(), paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y

        when (event.action) {
            MotionEvent.ACTION_UP -> {
                // The listener runs before the final points are added, so at callback time the
                // bitmap lacks this stroke's last segment, and it is null after a tap too short to
                // draw any segment.
                signed = true
                signedStateListener?.onChange(true, signatureBitmap)
                drawLatestCurve()
                // Historical samples are added first because they come before the event's current
                // x and y in time.
                for (i in 0 until event.historySize) {
                    val historicalX = event.getHistoricalX(i)
                    val historicalY = event.getHistoricalY(i)
                    addPoint(
                        Point(
                            historicalX,
                            historicalY, event.getHistoricalEventTime(i)
                        )
                    )
                }
                addPoint(Point(x, y, event.eventTime))
            }
            MotionEvent.ACTION_DOWN -> {
                // Dropping old points and resetting the index keeps a new stroke from joining the
                // previous one.
                points.clear()
                lastPositionIndex = 0
                addPoint(Point(x, y, event.eventTime))
                drawLatestCurve()
            }
            MotionEvent.ACTION_MOVE -> {
                drawLatestCurve()
                for (i in 0 until event.historySize) {
                    val historicalX = event.getHistoricalX(i)
                    val historicalY = event.getHistoricalY(i)
                    addPoint(
                        Point(
                            historicalX,
                            historicalY, event.getHistoricalEventTime(i)
                        )
                    )
                }
                addPoint(Point(x, y, event.eventTime))
            }
            else -> return false
        }
        return true
    }

    private fun drawSegment(bezier: Bezier, startWidth: Float, endWidth: Float) {
        if (signatureBitmap == null) {
            signatureBitmap =
                Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            bitmapCanvas = Canvas(signatureBitmap!!)
            bitmapCanvas!!.drawColor(backgroundColor)
        }

        bezier.draw(bitmapCanvas, paint, startWidth, endWidth)
    }

    private fun addPoint(point: Point) {
        points.add(point)
        drawLatestCurve()
    }

    private fun drawLatestCurve() {
        // Example: with 7 points and index 3, points 3 to 6 form a curve and the index moves to 6,
        // so point 6 becomes the next start.
        if (points.size >= 4 && lastPositionIndex + 4 <= points.size) {
            //Minimun 4 points are required to create a curve
            val s1 = points[lastPositionIndex]
            val s2 = points[lastPositionIndex + 3]
            val bezier = Bezier(
                points[lastPositionIndex + 1],
                points[lastPositionIndex + 2]
            )
            bezier.setStartPoint(s1)
            bezier.setEndPoint(s2)

            val velocity = s2.velocityFrom(s1)
            // Example: velocity 1.0 px/ms with lastVelocity 0 blends to 0.7, giving 8 / 1.7 ≈ 4.7,
            // while at rest the width is 8.
            val newWidth = calculateStrokeWidth(velocity * 0.7f + lastVelocity * 0.3f)
            lastVelocity = velocity

            drawSegment(bezier, lastWidth, newWidth)
            invalidate()

            lastWidth = newWidth
            lastPositionIndex += 3
        } else if (points.size > 2 && lastPositionIndex + 2 <= points.size) {
            //It has 2 or 3 points but still need 4 points to create a curve so no need to create a bezier
            val s1 = points[lastPositionIndex + 1]
            // With fewer than four pending points, only the velocity is primed from the first two,
            // so the next width blend has a starting value.
            val s0 = points[lastPositionIndex]
            lastVelocity = s1.velocityFrom(s0)
        }
    }

    /**
     * Zero velocity gives the maximum of 8, and the 3.8 floor takes over once the blended velocity
     * exceeds about 1.1 px/ms.
     */
    private fun calculateStrokeWidth(velocity: Float): Float {
        // Faster strokes give thinner lines, never thinner than 3.8
        return Math.max(8f / (velocity + 1), 3.8f)
    }

    /**
     * The two middle points act as control points; the start and end points are set separately
     * before draw.
     */
    inner class Bezier(private val control1: Point?, private val control2: Point?) {
        private var startPoint: Point? = null
        private var endPoint: Point? = null
        private var segmentCount: Int = 0

        fun draw(canvas: Canvas?, paint: Paint, startWidth: Float, endWidth: Float) {
            val originalWidth = paint.strokeWidth
            // Total change in stroke width across the segment.
            val width = endWidth - startWidth
            val distance: Float = startPoint!!.distanceTo(control1) +
                    control1!!.distanceTo(control2) +
                    control2!!.distanceTo(endPoint)
            // One dot per pixel of control-polygon length, truncated; t stays below 1, so the end
            // point is left to start the next segment.
            segmentCount = (distance).toInt()

            for (i in 0 until segmentCount) {
                val t: Float = i.toFloat() / segmentCount.toFloat()

                // Cubic Bézier B(t) = u³·P0 + 3u²t·P1 + 3ut²·P2 + t³·P3 with u = 1 − t.
                val tt = t * t
                val ttt = tt * t
                val u = 1 - t
                val uu = u * u
                val uuu = uu * u

                var x = uuu * startPoint!!.x
                x += 3 * uu * t * control1!!.x
                x += 3 * u * tt * control2!!.x
                x += ttt * endPoint!!.x

                var y = uuu * startPoint!!.y
                y += 3 * uu * t * control1!!.y
                y += 3 * u * tt * control2!!.y
                y += ttt * endPoint!!.y

                // Width follows t³, so it stays near startWidth for most of the segment and moves
                // toward endWidth only near its end.
                paint.strokeWidth = startWidth + ttt * width
                canvas!!.drawPoint(x, y, paint)
            }

            paint.strokeWidth = originalWidth
        }

        fun setStartPoint(point: Point?) {
            startPoint = point
        }

        fun setEndPoint(point: Point?) {
            endPoint = point
        }
    }

    inner class Point(val x: Float, val y: Float, private var time: Long) {
        fun distanceTo(point: Point?): Float {
            return Math.sqrt(
                Math.pow((point!!.x - x).toDouble(), 2.0) +
                        (Math.pow((point.y - y).toDouble(), 2.0))
            ).toFloat()
        }

        fun velocityFrom(start: Point): Float {
            // The result is in pixels per millisecond, since event times are in milliseconds.
            return distanceTo(start) / (this.time - start.time)
        }
    }

    interface OnSignedStateChange {
        fun onChange(signed: Boolean, signatureBitmap: Bitmap?)
    }

    fun isSigned(): Boolean {
        return signed
    }

    val bitmap: Bitmap?
        get() = signatureBitmap

    fun clear() {
        // Returns without clearing or notifying when no segment has been drawn yet, since there is
        // no bitmap.
        val canvas = bitmapCanvas ?: return
        canvas.drawColor(backgroundColor)
        invalidate()
        signed = false
        signedStateListener?.onChange(signed, signatureBitmap)
    }
}
