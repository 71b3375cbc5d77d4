package app.time

/**
 * Duración codificada: el valor va desplazado un bit y el bit más bajo indica la unidad
 * (1 = milisegundos, 0 = nanosegundos), como la arma DurationKt.
 */
@JvmInline
value class Duration private constructor(val rawValue: Long) {
    companion object {
        fun fromRaw(rawValue: Long): Duration = Duration(rawValue)
    }
}
