package ui.effects

/**
 * Only applyProgress is required; the other members default to no-ops, and handleTouch defaults to
 * never consuming the touch.
 */
interface TouchEffect {
    /**
     * Applies the effect for the gesture with a specific [progress]
     */
    fun applyProgress(progress: Float)

    /**
     * Forces the effect to recompute its base data
     */
    fun reset() {}

    /**
     * Scrolls a compatible widget by the given distance. Only valid for certain effects
     */
    fun scrollBy(distance: Float) {}

    /**
     * Executes an effect, separated from the scroll system, based on [lastTouchData], [currentTouchData] and [firstTouchData]
     * @return whether the call should be consumed and not handled by the system
     */
    fun handleTouch(lastTouchData: TouchData, currentTouchData: TouchData, firstTouchData: TouchData): Boolean {
        return false
    }
}
