package app.pin

/** Errores que muestra el flujo de cambio de PIN; None limpia el error mostrado. */
enum class PinError {
    None,
    PinsDontMatch,
    PinForgotten,
    CardDoesntExist,
    Other
}
