package navigation

/**
 * Implemented by fragments that take over the back key; their activity hands each back press to
 * the fragment instead of finishing itself.
 */
interface BackPressListener {
    fun onBackPressed()
}
