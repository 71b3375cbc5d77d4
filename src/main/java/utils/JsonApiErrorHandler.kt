/*
 * Converts HTTP error responses into ApiError values by reading the first entry of a JSON "errors"
 * array. handle picks a base error per status code, and parseApiError keeps that base type while
 * taking message and details from the entry's title and detail. A missing body returns the base
 * error directly; an unreadable body or incomplete entry asks the optional fallback handler, or
 * returns the base error when there is none.
 */
package utils

import android.content.res.Resources

import com.telvavel.ixvaza.core.ApiError
import com.telvavel.ixvaza.core.ApiErrorHandler
import com.telvavel.ixvaza.core.getOptionalJsonArray
import com.telvavel.ixvaza.core.getOptionalString
import com.ixvaza.mpossdk.R
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException

/**
 * Manejo de errores de la API que vienen en una lista "errors" con "title" y "detail"
 */
class JsonApiErrorHandler(
    val resources: Resources,
    private val fallbackHandler: ApiErrorHandler? = null
) : ApiErrorHandler {

    private val gson = Gson()

    /**
     * Generic error with status 0 and the localized unexpected-error text, returned for 404 and
     * used as the base for unlisted codes.
     */
    override val default = ApiError(
        ApiError.Type.Other, 0,
        message = null,
        details = resources.getString(R.string.error_inesperado)
    )

    override fun handle(code: Int, errorJson: JsonElement?): ApiError = when (code) {
        // The session-expired base has empty details, so a 401 body with a complete entry keeps
        // the SessionExpired type but gains its title and detail.
        401 -> parseApiError(code, errorJson, ApiError(ApiError.Type.SessionExpired, code, null, ""))
        404 -> default
        else -> parseApiError(code, errorJson, default)
    }

    private fun parseApiError(code: Int, errorJson: JsonElement?, defaultError: ApiError): ApiError {

        return if (errorJson == null) {
            defaultError
        } else {
            try {
                // asJsonObject throws IllegalStateException for a non-object body such as an
                // array, which the catch below routes to the fallback.
                val responseJsonObject: JsonObject = errorJson.asJsonObject
                val apiError: JsonArray? = responseJsonObject.getOptionalJsonArray(JsonApiKeys.ERRORS)
                apiError?.let { errorsArray ->
                    if (errorsArray.size() != 0) {
                        // Only the first entry is read, and it needs both title and detail, e.g.
                        // {"errors":[{"title":"T"}]} falls through to the fallback.
                        val errorObject = errorsArray.get(0).asJsonObject
                        val title = errorObject.getOptionalString(JsonApiKeys.TITLE)
                        val detail = errorObject.getOptionalString(JsonApiKeys.DETAIL)
                        if (title != null && detail != null) {
                            return ApiError(
                                type = defaultError.type,
                                statusCode = code,
                                message = title,
                                details = detail)
                        }
                    }
                }
                // Si llegue aquí no fue posible encontrar el error
                fallbackHandler?.handle(code, errorJson) ?: defaultError
            } catch (e: JsonParseException) {
               // Malformed JSON takes the same path as a body without a usable entry.
               fallbackHandler?.handle(code, errorJson) ?: defaultError
            } catch (e: IllegalStateException) {
               fallbackHandler?.handle(code, errorJson) ?: defaultError
            }
        }
    }

    private object JsonApiKeys {
        const val ERRORS = "errors"
        const val DETAIL = "detail"
        const val TITLE = "title"
    }
}
