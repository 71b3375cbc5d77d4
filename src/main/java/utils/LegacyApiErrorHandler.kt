/*
 * Converts error responses from the older API format into ApiError values. handle chooses a base
 * error per status code, and parseApiError reads a top-level "error" code to refine the type plus
 * a nested "response" object for title and message. There is no fallback handler: anything it
 * cannot read yields the base error.
 */
package utils

import android.content.res.Resources

import com.telvavel.ixvaza.core.ApiError
import com.telvavel.ixvaza.core.ApiErrorHandler
import com.telvavel.ixvaza.core.getOptionalJsonObject
import com.telvavel.ixvaza.core.getOptionalString
import com.ixvaza.mpossdk.R
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException

/**
 * Manejo de errores que componen la versión anterior de la API
 */
class LegacyApiErrorHandler(val resources: Resources) : ApiErrorHandler {

    private val gson = Gson()

    /**
     * Fixed 401 status and empty details; handle uses it as the base error for 401 responses.
     */
    private val sessionExpiredError =
        ApiError(ApiError.Type.SessionExpired, 401, message = null, details = "")
    override val default = ApiError(
        ApiError.Type.Other,
        0,
        message = null,
        details = resources.getString(R.string.error_inesperado)
    )

    override fun handle(code: Int, errorJson: JsonElement?): ApiError =
        when (code) {
            401 -> parseApiError(code, errorJson, sessionExpiredError)
            404 -> default
            else -> parseApiError(code, errorJson, default)
        }

    private fun parseApiError(code: Int, errorJson: JsonElement?, defaultError: ApiError): ApiError {
        var error: ApiError? = null
        // The refined type only survives if a response message is found below; otherwise the base
        // error is returned with its own type.
        var errorType: ApiError.Type = defaultError.type

        if (errorJson != null && errorJson.isJsonObject) {
            try {
                val responseJsonObject: JsonObject = errorJson.asJsonObject
                val apiError = responseJsonObject.getOptionalString(Keys.ERROR)
                if (apiError == Error.MISSING_DOCUMENTATION) {
                    errorType = ApiError.Type.MissingDocumentation
                } else if (apiError == Error.UNCONTROLLER_DOCUMENTATION) {
                    errorType = ApiError.Type.UncontrolledDocumentation
                }
                val responseJsonObjectElement: JsonObject = errorJson.asJsonObject
                val responseObject = responseJsonObjectElement.getOptionalJsonObject(Keys.RESPONSE)
                // An error is built only when response.message exists, while the title may be
                // null, e.g. {"error":"uncontrolled_documentation","response":{"message":"M"}}
                // yields UncontrolledDocumentation with details M and no message.
                responseObject?.getOptionalString(Keys.MESSAGE)?.apply {
                    error = ApiError(errorType,code, responseObject?.getOptionalString(Keys.TITLE), this)
                }
            } catch (e: JsonParseException) {
            }
        }
        // A null body, a non-object body, a missing message or a JsonParseException each return
        // the base error unchanged.
        return error ?: defaultError
    }

    private object Keys {
        const val ERROR = "error"
        const val RESPONSE = "response"
        const val TITLE = "title"
        const val MESSAGE = "message"
    }

    private object Error {
        const val MISSING_DOCUMENTATION = "missing_documentation"
        const val UNCONTROLLER_DOCUMENTATION = "uncontrolled_documentation"
    }
}
