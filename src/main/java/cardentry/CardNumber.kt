package cardentry

/**
 * A card number as the user typed it and the input accepted it: only the digits, without the
 * spaces the field shows between groups.
 */
data class CardNumber(val number: String)
