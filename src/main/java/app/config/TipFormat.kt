/*
 * The ways a tip can be given: as a percentage, as an amount, or not at all.
 */
package app.config

enum class TipFormat {
    PERCENTAGE,
    AMOUNT,
    NONE
}
