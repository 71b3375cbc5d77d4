package app.config

/**
 * Defines the minimum and maximum amount of digits allowed when introducing a phone number.
 */
data class DigitsRange (
    val minAmountOfDigits: Int,
    val maxAmountOfDigits: Int
) {
    /**
     * These checks also run on copy(), so no instance holds an invalid range.
     */
    init {
        if (minAmountOfDigits <= 0)
            throw IllegalArgumentException("The minimum amount of digits must be a positive number")

        if (maxAmountOfDigits <= 0)
            throw IllegalArgumentException("The maximum amount of digits must be a positive number")

        // Equal bounds pass and require an exact length, for example 8 and 8.
        if (maxAmountOfDigits < minAmountOfDigits)
            throw IllegalArgumentException("The minimum amount of digits cannot be greater than the maximum")
    }
}
