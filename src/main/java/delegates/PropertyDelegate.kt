/*
 * Operator signatures that let an implementation back a Kotlin var by delegation.
 */
package delegates

import kotlin.reflect.KProperty

interface PropertyDelegate<T, V> {

    operator fun setValue(thisRef: T, property: KProperty<*>, value: V)

    operator fun getValue(thisRef: T, property: KProperty<*>): V
}
