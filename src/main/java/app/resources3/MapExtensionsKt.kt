/*
 * Returns the stored value for key; when the key is missing or maps to null, it stores the result
 * of default() and returns it.
 */
package app.resources3

fun <K, V> MutableMap<K, V>.getOrPutDefault(key: K, default: () -> V): V {
    val item = get(key)
    return if (item == null) {
        default().also { this[key] = it }!!
    } else {
        item
    }
}
