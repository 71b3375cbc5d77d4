/*
 * Reads, writes, removes and checks objects by key through PreferencesFacade, passing the same
 * fixed preferences name to each keyed call so they all act on one named store; clear passes only
 * the context.
 */
package com.ixvaza.repository.core.disk

import android.content.Context
import app.prefs.PreferencesFacade
import java.lang.reflect.Type
import org.json.JSONException

/**
 * DiskIO implementation that stores objects on the phone
 */
class DiskIOPhoneStore(private val context: Context) : DiskIO {

    override fun <T> getObject(key: String, type: Type): T? {
        return try {
            // A JSONException while reading becomes null rather than propagating, and the result
            // is an unchecked cast to T.
            PreferencesFacade.getObjectWithBuilder(key, context, preferencesName(), type) as T?
        } catch (e: JSONException) {
            null
        }
    }

    override fun removeObject(key: String) {
        PreferencesFacade.removeKey(key, context, preferencesName())
    }

    override fun saveObject(key: String, deserializedObject: Any) {
        PreferencesFacade.putObject(key, deserializedObject, context, preferencesName())
    }

    override fun contains(key: String): Boolean {
        return PreferencesFacade.containsKey(key, context, preferencesName())
    }

    override fun clear() = PreferencesFacade.clearAll(context)

    /**
     * Passes T's class as the Type, so generic type arguments of T are erased and not seen by the
     * reader.
     */
    inline fun <reified T> getObject(key: String): T? = getObject(key, T::class.java)

    private fun preferencesName(): String = "IxvaZaCommons"

}
