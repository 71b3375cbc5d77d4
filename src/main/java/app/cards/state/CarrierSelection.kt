/*
 * Defines a two-case enumeration whose values are None and Other.
 */
package app.cards.state

enum class CarrierSelection {
    None, Other
}
