/*
 * Maps T to R; the list overload maps each element, keeping order.
 */
package app.mapping

abstract class Mapper<T, R> {
    fun map(values: List<T>): List<R> = values.map { map(it) }
    abstract fun map(value: T): R
}
