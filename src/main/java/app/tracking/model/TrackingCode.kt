package app.tracking.model

import java.io.Serializable

/**
 * Código de seguimiento de un envío; viaja como Serializable en los argumentos del fragmento.
 */
data class TrackingCode(val code: String) : Serializable {
    // El layout del pedido muestra el código como value.
    val value: String get() = code
}
