package app.pin

/** Pasos del cambio de PIN: PIN actual, PIN nuevo y su repetición. */
enum class PinStep {
    OldPin,
    NewPin,
    NewPinRepeat
}
