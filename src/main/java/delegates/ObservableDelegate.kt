/*
 * Holds one property value: setValue stores a new value only when beforeChange returns true, then
 * calls afterChange with the old and new values.
 */
package delegates

import kotlin.reflect.KProperty

abstract class ObservableDelegate<V> constructor(initialValue: V) : PropertyDelegate<Any?, V> {

    private var value: V = initialValue

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: V) {
        val oldValue = this.value
        // A false result keeps the old value and skips afterChange.
        if (!beforeChange(property, oldValue, value)) return
        this.value = value
        afterChange(property, oldValue, value)
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): V {
        return value
    }

    protected open fun afterChange(property: KProperty<*>, oldValue: V, newValue: V) {
    }

    @Suppress("UNUSED_PARAMETER")
    protected open fun beforeChange(property: KProperty<*>, oldValue: V, newValue: V): Boolean {
        return true
    }
}
