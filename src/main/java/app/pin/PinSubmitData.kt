package app.pin

/** PIN nuevo y PIN actual que se envían al confirmar el cambio. */
data class PinSubmitData(val newPin: String, val oldPin: String)
