/*
 * True only when indexOf finds the argument at index zero; absent elements give false.
 */
package talneza

fun <T> Iterable<T>.isFirst(comparable: T): Boolean = indexOf(comparable) == 0
