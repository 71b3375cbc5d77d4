package app.result

/**
 * Recibe el resultado de una tarea; ExecutorHelper lo entrega en el hilo del handler.
 */
fun interface ResultCallback<T> {
    fun accept(value: T)
}
