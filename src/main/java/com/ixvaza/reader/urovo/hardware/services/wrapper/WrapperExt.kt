/*
 * Converts between Kotlin maps and Android Bundles in both directions. toBundle picks a typed
 * Bundle setter for each entry based on the value's runtime type. toMap copies a Bundle's non-null
 * entries back into a map.
 */
package com.ixvaza.reader.urovo.hardware.services.wrapper

import android.os.Bundle
import android.os.Parcelable

import java.io.Serializable

internal fun Map<String, Any?>.toBundle(): Bundle {
    val bundle = Bundle()
    forEach {
        // Branch order matters: String comes before CharSequence, Bundle before Parcelable, and
        // Boolean and Int before Serializable, because the later type also matches the earlier
        // values. Long or Double values fall through to putSerializable. A null value matches no
        // branch and throws.
        when (val value = it.value) {
            is Byte -> bundle.putByte(it.key, it.value as Byte)
            is Char -> bundle.putChar(it.key, it.value as Char)
            is Short -> bundle.putShort(it.key, it.value as Short)
            is Float -> bundle.putFloat(it.key, it.value as Float)
            is String -> bundle.putString(it.key, it.value as String)
            is CharSequence -> bundle.putCharSequence(it.key, it.value as CharSequence)
            is Bundle -> bundle.putBundle(it.key, it.value as Bundle)
            is Parcelable -> bundle.putParcelable(it.key, it.value as Parcelable)

            is ByteArray -> bundle.putByteArray(it.key, it.value as ByteArray)
            is ShortArray -> bundle.putShortArray(it.key, it.value as ShortArray)
            is CharArray -> bundle.putCharArray(it.key, it.value as CharArray)
            is IntArray -> bundle.putIntArray(it.key, it.value as IntArray)
            is FloatArray -> bundle.putFloatArray(it.key, it.value as FloatArray)

            is Boolean -> bundle.putBoolean(it.key, it.value as Boolean)
            is Int -> bundle.putInt(it.key, it.value as Int)
            is Serializable -> bundle.putSerializable(it.key, it.value as Serializable)
            else -> throw RuntimeException("Type not supported")
        }
    }
    return bundle
}

internal fun Bundle.toMap(): Map<String, Any> {
    val map = mutableMapOf<String, Any>()
    // Keys whose stored value is null are left out of the result.
    keySet().forEach {
        get(it)?.let { value ->
            map[it] = value
        }
    }
    return map
}
