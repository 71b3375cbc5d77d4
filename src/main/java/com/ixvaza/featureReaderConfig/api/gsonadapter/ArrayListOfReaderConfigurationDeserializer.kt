/*
 * Turns a JSON:API list response into a list of reader configuration models. It reads the
 * top-level data array and passes each element's attributes object to the Gson context, which
 * deserializes it as a ReaderConfigurationUpdate.
 */
package com.ixvaza.featureReaderConfig.api.gsonadapter

import android.util.Log
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.model.ixvaza.model.reader.ReaderConfigurationUpdate
import java.lang.reflect.Type

class ArrayListOfReaderConfigurationDeserializer : JsonDeserializer<java.util.ArrayList<ReaderConfigurationUpdate>>{
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext
    ): java.util.ArrayList<ReaderConfigurationUpdate> {
        // Throws if data is missing or is not an array. An empty array gives an empty list.
        val data = json.asJsonObject.get("data").asJsonArray
        val readers = ArrayList<ReaderConfigurationUpdate>()
        data.forEach {
             // Only the attributes object is passed on, so members beside it in each element are
             // never read.
             val json = it.asJsonObject.get("attributes")
            val reader =
                    context.deserialize<ReaderConfigurationUpdate>(json,ReaderConfigurationUpdate::class.java)

            readers.add(reader)
        }

        // Logs the whole parsed list at debug level on every call.
        Log.d("XNET-2091", readers.toString())

        return readers
    }
}
