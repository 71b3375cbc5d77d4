/*
 * Lets ReadySupplier and Supplier back Kotlin "by" properties, so every read of the property
 * invokes the supplier.
 */
package locking

import kotlin.reflect.KProperty

operator fun <T> ReadySupplier<out T>.getValue(thisRef: Any?, p: KProperty<*>): T {
	return invoke()
}


operator fun <T> Supplier<out T>.getValue(thisRef: Any?, p: KProperty<*>): T {
	return invoke()
}
