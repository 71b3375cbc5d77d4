/*
 * Turns vertical drags on a CoordinatorLayout child into an offset from 0 to the height of the
 * account-data container. It feeds that offset, as a 0..1 percent, to a list of TouchEffects that
 * move the list and fade, shift or cross-fade header views. The first onLayoutChild starts
 * initialize, which measures views after layout, derives the middle point and snap thresholds and
 * builds the effects; touch handlers return false until then. Drags move and clamp the offset, and
 * on release settle either animates to 0, the middle point or 1, or flings when the offset is at
 * an end.
 */
package main.view.home.account.view.movementsbehaviour

import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_MOVE
import android.view.MotionEvent.ACTION_UP
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.Guideline
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.dynamicanimation.animation.FlingAnimation
import androidx.dynamicanimation.animation.FloatValueHolder
import androidx.recyclerview.widget.RecyclerView
import com.ixvaza.mpossdk.R
import com.ixvaza.view.extensions.runOnceOnGlobalLayout
import ui.effects.AlphaFadeEffect
import ui.effects.CenterViewsEffect
import ui.effects.CrossFadeEffect
import ui.effects.GuidelineScrollEffect
import ui.effects.ParallaxFadeEffect
import ui.effects.TouchData
import ui.effects.TouchEffect
import kotlin.math.abs

class AccountMovementsScrollBehavior : CoordinatorLayout.Behavior<ViewGroup> {

    constructor() : super()

    /**
     * Measured height of the root view; currentPercent reports 0 while it is still 0.
     */
    private var rootHeight = 0f
    /**
     * Offset in pixels, kept within 0..maxScrollOffset; 0 resolves to Bottom and maxScrollOffset
     * to Top.
     */
    private var scrollOffset = 0f
    /**
     * Height of cl_accountData: the full travel of the offset and the divisor for every percent.
     */
    private var maxScrollOffset = 0f
    /**
     * Touch from the previous ACTION_MOVE in onTouchEvent, or from ACTION_DOWN; null outside a
     * gesture, which makes both handlers skip movement.
     */
    private var lastPoint: TouchData? = null
    /**
     * Touch from ACTION_DOWN, passed to every effect's handleTouch as the gesture origin.
     */
    private var initialPoint: TouchData? = null
    /**
     * Speed of the last move in pixels per millisecond, positive when the finger moves up.
     */
    private var flingVelocity = 0.0
    private var touchSlop = 0
    /**
     * Kept so cancelAnimations can stop a running snap when a new drag or settle begins.
     */
    private var offsetAnimator: ValueAnimator? = null
    private var flingAnimation: FlingAnimation? = null

    /**
     * Assigned in the layout callback just before layoutState becomes Completed; touch handling is
     * gated on that state.
     */
    private lateinit var behaviors: List<TouchEffect>
    private var positionListener: PositionListener? = null
    /**
     * NotInitialized until the first layout pass, InProgress while waiting for measurement,
     * Completed once sizes and effects are ready.
     */
    private var layoutState = LayoutState.NotInitialized
    /**
     * layoutState is not Completed when this initializer runs, so the first cached Position is
     * Bottom.
     */
    private var currentPosition = resolvePosition()

    /**
     * Fraction of maxScrollOffset where the Middle resting point lies; it and both thresholds are
     * defaults until the layout callback recomputes them.
     */
    private var middlePercent = 0.5f
    /**
     * A release below this percent snaps to 0, above upperThreshold to 1, and in between to
     * middlePercent.
     */
    private var bottomThreshold = 0.3f
    private var upperThreshold = 0.7f

    enum class Position { Top, Bottom, Middle, ScrollingTopHalf, ScrollingBottomHalf }

    private enum class LayoutState { NotInitialized, InProgress, Completed }

    /**
     * Gets the old and new Position only when they differ after a dispatch.
     */
    interface PositionListener {
        fun onPositionChanged(oldPosition: Position, newPosition: Position)
    }

    /**
     * Reads the view ids listed in the fade_out_list array resource and fades those views, passing
     * the computed middlePercent.
     */
    private fun buildFadeOutEffect(rootView: ViewGroup): TouchEffect {
        val ids = rootView.context.resources.obtainTypedArray(R.array.fade_out_list)
        val alphaElements = mutableListOf<View>()
        for (index in 0 until ids.length()) {
            val view = rootView.findViewById<View>(ids.getResourceId(index, -1))
            alphaElements.add(view)
        }
        ids.recycle()
        return AlphaFadeEffect(alphaElements, middlePercent)
    }

    /**
     * Offset as a fraction of maxScrollOffset, forced to 0 before layout completes or while
     * rootHeight is 0; offset 100 of 400 gives 0.25.
     */
    private val currentPercent: Float
        get() = when (layoutState) {
            LayoutState.Completed -> if (rootHeight == 0f) 0f else scrollOffset / maxScrollOffset
            else -> 0f
        }

    /**
     * Runs only from NotInitialized; in any other state it returns at once and onComplete never
     * runs. Sizes are read inside the layout callback because view heights are 0 until views are
     * laid out.
     */
    private fun initialize(rootView: ViewGroup, onComplete: (() -> Unit)? = null) = when (layoutState) {
        LayoutState.NotInitialized -> {
            layoutState = LayoutState.InProgress
            touchSlop = ViewConfiguration.get(rootView.context).scaledTouchSlop

            rootView.runOnceOnGlobalLayout {
                // Set first because buildListEffect passes rootHeight on.
                rootHeight = rootView.height.toFloat()
                val balanceContainer = rootView.findViewById<View>(R.id.cl_accountData)
                val pendingBalanceLayout = rootView.findViewById<View>(R.id.cl_pendingBalance)
                maxScrollOffset = balanceContainer.height.toFloat()
                // Example: container height 400, pending balance y 300 and height 100 gives 1 -
                // 200/400 = 0.5. Then bottomThreshold is 0.25 and upperThreshold is 0.5 + 0.5/2 =
                // 0.75.
                middlePercent = 1 - ((pendingBalanceLayout.y - pendingBalanceLayout.height) / maxScrollOffset)
                // Halfway between 0 and the middle point; upperThreshold is halfway between the
                // middle point and 1.
                bottomThreshold = middlePercent / 2
                upperThreshold = middlePercent + (1 - middlePercent) / 2

                // Built after middlePercent is recomputed, since the fade and balance effects take
                // its final value.
                behaviors = listOf(
                    buildListEffect(rootView, maxScrollOffset),
                    buildUserNameEffect(rootView, maxScrollOffset),
                    buildFadeOutEffect(rootView),
                    buildBalanceEffect(rootView, middlePercent),
                    buildMovementsLabelEffect(rootView)
                )

                // Set only after behaviors is assigned, so touch handlers never reach an
                // unassigned list.
                layoutState = LayoutState.Completed
                onComplete?.invoke()
            }
        }
        else -> Unit
    }

    private fun buildListEffect(rootView: ViewGroup, topHeight: Float): TouchEffect {
        val guideline = rootView.findViewById<Guideline>(R.id.guideline)
        val movementsRecyclerView = rootView.findViewById<RecyclerView>(R.id.rv_movements)
        val listContainer = rootView.findViewById<View>(R.id.fl_list)
        val tabsLayout = rootView.findViewById<View>(R.id.cl_tabs)
        return GuidelineScrollEffect(tabsLayout.height.toFloat(), guideline, movementsRecyclerView, topHeight, rootHeight, listContainer.top)
    }

    private fun buildUserNameEffect(rootView: ViewGroup, topHeight: Float): TouchEffect {
        val userNameTextView = rootView.findViewById<View>(R.id.tv_userName)
        val showBalanceImageButton = rootView.findViewById<View>(R.id.ib_showBalance)
        return ParallaxFadeEffect(listOf(userNameTextView, showBalanceImageButton), topHeight)
    }

    private fun buildBalanceEffect(rootView: ViewGroup, middlePointValue: Float): TouchEffect {
        val balanceTextView = rootView.findViewById<View>(R.id.tv_balanceAmount)
        val balanceLabel = rootView.findViewById<View>(R.id.tv_balanceAmountLabel)
        return CenterViewsEffect(listOf(balanceTextView, balanceLabel), rootView.width, middlePointValue)
    }

    private fun buildMovementsLabelEffect(rootView: ViewGroup): TouchEffect {
        val movementsBackgroundLayout = rootView.findViewById<View>(R.id.tv_movementsLabel)
        val clTabs = rootView.findViewById<View>(R.id.cl_tabs)

        val transitionPointMultiplier = 0.8f
        return CrossFadeEffect(listOf(clTabs), listOf(movementsBackgroundLayout), transitionPointMultiplier)
    }

    constructor(context: Context, attr: AttributeSet) : super(context, attr)

    /**
     * Snaps without animation; the in-between positions snap outward, so a restored
     * ScrollingTopHalf ends at Top and ScrollingBottomHalf at Bottom. dispatchProgress(0f) applies
     * the new percent without scrolling the effects.
     */
    private fun applyPosition(position: Position) = when (position) {
        Position.Top, Position.ScrollingTopHalf ->  {
            scrollOffset = maxScrollOffset
            dispatchProgress(0f)
        }
        Position.Bottom, Position.ScrollingBottomHalf -> {
            scrollOffset = 0f
            dispatchProgress(0f)
        }
        Position.Middle -> {
            scrollOffset = middlePercent * maxScrollOffset
            dispatchProgress(0f)
        }
    }

    /**
     * Cases are tried in order, so exact 0, 1 and the band of 0.001 around middlePercent win over
     * the ranges. With middlePercent 0.5, a percent of 0.25 gives ScrollingBottomHalf and 0.6
     * gives ScrollingTopHalf; a percent outside 0..1 throws.
     */
    private fun resolvePosition(): Position {
        if (layoutState != LayoutState.Completed) return Position.Bottom
        return when (currentPercent) {
            0f -> Position.Bottom
            in (middlePercent - 0.001f)..(middlePercent + 0.001f) -> Position.Middle
            1f -> Position.Top
            in 0f..middlePercent -> Position.ScrollingBottomHalf
            in middlePercent..1f -> Position.ScrollingTopHalf
            else -> throw IllegalStateException("CurrentPercent [$currentPercent] must be in (0..1)")
        }
    }

    /**
     * Caches the new Position after reporting it, so the same change is not reported twice.
     */
    private fun notifyPositionChanged() {
        if (currentPosition != resolvePosition()) {
            positionListener?.onPositionChanged(currentPosition, resolvePosition())
            currentPosition = resolvePosition()
        }
    }

    private fun cancelAnimations() {
        offsetAnimator?.cancel()
        offsetAnimator = null
        flingAnimation?.cancel()
        flingAnimation = null
    }

    /**
     * applyProgress always gets the current percent; scrollBy runs only for nonzero progress,
     * which onTouchEvent uses to pass movement beyond the offset's bounds.
     */
    private fun dispatchProgress(progress: Float) {
        behaviors.forEach {
            it.applyProgress(currentPercent)
            if (progress != 0f) it.scrollBy(progress)
        }
        notifyPositionChanged()
    }

    /**
     * from and to are percents; each frame is multiplied by maxScrollOffset.
     */
    private fun animateOffset(from: Float, to: Float) {
        val newOffsetAnimator = ValueAnimator.ofFloat(from, to)
        newOffsetAnimator.interpolator = DecelerateInterpolator()
        newOffsetAnimator.duration = 250
        newOffsetAnimator.addUpdateListener(::onOffsetAnimationUpdate)
        newOffsetAnimator.start()
        offsetAnimator = newOffsetAnimator
    }

    private fun onOffsetAnimationUpdate(anim: ValueAnimator) {
        val value = anim.animatedValue as Float
        scrollOffset = maxScrollOffset * value
        dispatchProgress(0f)
    }

    /**
     * Starts from 0 with the last drag speed times 1000, giving pixels per second. scrollOffset is
     * never changed here, so the header stays put while the effects keep moving.
     */
    private fun startFling() {
        val valueHolder = FloatValueHolder()
        var lastFlingValue = 0f
        val newFlingAnimation = FlingAnimation(valueHolder)
            .setStartVelocity(flingVelocity.toFloat() * 1000)
            .addUpdateListener { _, value, _ ->
                // Effects only receive the change since the previous fling frame
                val diff = value - lastFlingValue
                behaviors.forEach { it.scrollBy(diff) }
                lastFlingValue = value
            }
        flingAnimation = newFlingAnimation
        newFlingAnimation.start()
    }

    // Snaps to the nearest resting position once the finger is lifted
    private fun settle() {
        cancelAnimations()
        val currentPercent = scrollOffset / maxScrollOffset

        // Exact 0 or 1 means the header is at an end, so the release becomes a fling. Otherwise,
        // with middle 0.5 and thresholds 0.25 and 0.75, a percent of 0.1 animates to 0, 0.6 to 0.5
        // and 0.8 to 1.
        when(currentPercent) {
            0f, 1f -> startFling()
            in 0f..bottomThreshold -> animateOffset(currentPercent, 0f)
            in bottomThreshold..upperThreshold -> animateOffset(currentPercent, middlePercent)
            else -> animateOffset(currentPercent, 1f)
        }
    }

    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: ViewGroup, ev: MotionEvent) = when (layoutState) {
        LayoutState.Completed -> when (ev.actionMasked) {
            // Only records both points; ACTION_DOWN is never intercepted.
            ACTION_DOWN -> {
                lastPoint = TouchData(ev)
                initialPoint = TouchData(ev)
                false
            }
            ACTION_MOVE -> {
                // lastPoint is not updated by this method, so deltaY measures the whole drag since
                // ACTION_DOWN.
                val initialPoint = this.lastPoint
                if (initialPoint == null) {
                    false
                } else {
                    val deltaY = initialPoint.y - ev.y
                    // A downward drag at offset 0 is left to the child because the offset cannot
                    // go lower; otherwise the drag is claimed once it passes touchSlop, and every
                    // effect is reset.
                    if (deltaY < 0 && scrollOffset == 0f)
                        false
                    else
                        (abs(deltaY) > touchSlop)
                            .also { intercepted -> if (intercepted) behaviors.forEach { it.reset() } }
                }
            }
            else -> false
        }
        else -> false
    }

    override fun onLayoutChild(parent: CoordinatorLayout, child: ViewGroup, layoutDirection: Int): Boolean {
        if (layoutState == LayoutState.NotInitialized) {
            initialize(child)
        }
        return super.onLayoutChild(parent, child, layoutDirection)
    }

    /**
     * If initialization has already started, initialize ignores the call and the saved Position is
     * not applied.
     */
    fun restoreState(state: Bundle, rootView: ViewGroup) {
        initialize(rootView) { applyPosition(state.getSerializable("POSITION") as Position) }
    }

    /**
     * Stored under the same "POSITION" key that restoreState reads.
     */
    fun saveState(outState: Bundle) = outState.putSerializable("POSITION", resolvePosition())

    override fun onTouchEvent(parent: CoordinatorLayout, child: ViewGroup, ev: MotionEvent): Boolean = when (layoutState) {
        LayoutState.Completed -> when {
            // Ends the gesture: snaps or flings, then clears both points.
            ev.action == ACTION_UP -> {
                settle()
                lastPoint = null
                initialPoint = null
                false
            }
            ev.action == MotionEvent.ACTION_MOVE -> {
                val lastPoint = this.lastPoint
                if (lastPoint != null) {
                    cancelAnimations()
                    val deltaY = lastPoint.y - ev.y
                    // Pixels per millisecond, since eventTime is in milliseconds.
                    flingVelocity = deltaY.toDouble() / (ev.eventTime - lastPoint.time)
                    val lastTouchData = lastPoint.copy()
                    val currentTouchData = TouchData(ev)
                    this.lastPoint = currentTouchData

                    behaviors.forEach {
                        // initialPoint must have been set by ACTION_DOWN in onInterceptTouchEvent.
                        // An effect returning true ends the whole call with false, leaving
                        // scrollOffset unchanged for this event.
                        val forceDispatch = it.handleTouch(lastTouchData, currentTouchData, initialPoint!!)
                        if (forceDispatch) return false
                    }

                    scrollOffset += deltaY
                    val currentOffset = maxScrollOffset
                    val inverseScrollOffset = currentOffset - scrollOffset
                    // Clamp the offset to its bounds; only the part of the delta that fits is dispatched
                    val overScrolled = when {
                        // With maximum 400 and offset 390, deltaY 30 gives 420; it is clamped to
                        // 400, overScrolled is -20 + 30 = 10, and dispatchProgress receives 20,
                        // the part past the top.
                        scrollOffset >= currentOffset -> {
                            scrollOffset = currentOffset
                            inverseScrollOffset + deltaY
                        }
                        scrollOffset <= 0f -> {
                            // Offset 10 with deltaY -30 gives -20, so underScrolled is -10 and
                            // dispatchProgress receives -20. Within bounds overScrolled equals
                            // deltaY and 0 is dispatched.
                            val underScrolled = deltaY - scrollOffset
                            scrollOffset = 0f
                            underScrolled
                        }
                        else -> deltaY
                    }
                    dispatchProgress(deltaY - overScrolled)

                    true
                } else {
                    super.onTouchEvent(parent, child, ev)
                }
            }
            else -> {
                super.onTouchEvent(parent, child, ev)
            }

        }
        else -> false
    }

    /**
     * Re-measures the views and then snaps to the Position that the old scrollOffset gives against
     * the new maxScrollOffset.
     */
    fun reinitialize(rootView: ViewGroup) {
        layoutState = LayoutState.NotInitialized
        initialize(rootView) { applyPosition(resolvePosition()) }
    }

    fun getPosition(): Position = resolvePosition()

    fun setPositionListener(listener: PositionListener?) {
        positionListener = listener
    }

    /**
     * Animates down to the Bottom offset only from Top or Middle; other positions are left as they
     * are.
     */
    fun animateCollapse() = when (resolvePosition()) {
        Position.Top, Position.Middle -> animateOffset(currentPercent, 0f)
        else -> Unit
    }
}
