package com.ixvaza.api

import android.content.Context
import android.content.res.Resources
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.ixvaza.mpossdk.R
import java.net.HttpURLConnection
import okhttp3.ResponseBody

/**
 * The message shown for a failed legacy call: the server's own "message" when its error body has
 * one, else a text for the status (an expired session or an unexpected error).
 */
object ApiError {

    /**
     * For a call that got no answer at all.
     */
    @JvmStatic
    fun getErrorMessage(resources: Resources): String = resources.getString(R.string.error_conexion_message)

    @JvmStatic
    fun getErrorMessage(code: Int, errorBody: ResponseBody?, resources: Resources): String {
        val message = try {
            errorBody?.string()?.let { Gson().fromJson(it, JsonObject::class.java) }
                ?.get("message")?.takeIf { it.isJsonPrimitive }?.asString
        } catch (e: Exception) {
            null
        }
        return when {
            !message.isNullOrBlank() -> message
            code == HttpURLConnection.HTTP_UNAUTHORIZED -> resources.getString(R.string.dialog_session_expired_text)
            else -> resources.getString(R.string.error_inesperado)
        }
    }

    @JvmStatic
    fun getErrorMessage(code: Int, errorBody: ResponseBody?, context: Context): String =
        getErrorMessage(code, errorBody, context.resources)
}
