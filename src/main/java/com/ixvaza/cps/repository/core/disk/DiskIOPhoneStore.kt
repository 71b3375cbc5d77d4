/*
 * Implements DiskIO on top of PhoneStore for the given Context, keeping every object in one fixed
 * store name. Reads and writes pass straight through to PhoneStore. Malformed JSON on load is
 * turned into a null result.
 */
package com.ixvaza.cps.repository.core.disk

import android.content.Context

import com.ixvaza.cps.utils.PhoneStore

import java.lang.reflect.Type

import org.json.JSONException

class DiskIOPhoneStore(private val context: Context): DiskIO  {
    private fun getStoreName() = "IxvaZaCommons"

    /**
     * Reified overload that passes T's class as the type.
     */
    inline fun <reified T> getObject(key: String): T? {
        return getObject(key, T::class.java)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getObject(key: String, type: Type): T? {
        return try{
            PhoneStore.loadObjectFromPhone(key, context, getStoreName(), type) as T?
        } catch (e: JSONException){
            null
        }
    }

    override fun saveObject(key: String, value: Any){
        PhoneStore.saveObjectToPhone(key, value, context, getStoreName())
    }
}
