package timing

import org.koin.mp.KoinPlatformTimeTools

/**
 * Mide el tiempo de ejecución de un bloque de código en milisegundos.
 *
 * @param code Bloque a ejecutar y medir.
 * @return Duración en milisegundos con precisión decimal.
 */
fun measureDuration(code: () -> Unit): Double {
    return timeInvocation(code).second
}

/**
 * Mide el tiempo de ejecución de un bloque que retorna un valor.
 *
 * @param code Bloque a ejecutar y medir. Su valor de retorno se devuelve
 * junto con la duración.
 * @return Par con el resultado del bloque y su duración, en milisegundos.
 */
fun <T> measureTimed(code: () -> T): Pair<T, Double> {
    val m = timeInvocation(code)
    return Pair(m.component1(), m.component2())
}

/**
 * Ejecuta el bloque capturando tiempos antes y después con [KoinPlatformTimeTools].
 */
private fun <T> timeInvocation(code: () -> T): Pair<T, Double> {
    val startTime = KoinPlatformTimeTools.getTimeInNanoSeconds()
    // If the block throws, the exception propagates and no duration is returned.
    val result = code()
    val endTime =
        KoinPlatformTimeTools
            .getTimeInNanoSeconds()
    // Dividing as a double keeps the fraction: 1_500_000 ns gives 1.5 ms.
    val elapsedTimeMilliseconds = (endTime - startTime) / 1_000_000.0
    return Pair(result, elapsedTimeMilliseconds)
}
