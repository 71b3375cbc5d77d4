package com.ixvaza.api

import android.content.Context
import android.content.res.Resources
import okhttp3.ResponseBody
import utils.JsonApiErrorHandler
import utils.LegacyApiErrorHandler

/**
 * The message to show for a failed call, read from its status and error body the way
 * LegacyApiCallback reads it.
 */
object ApiError {

    @JvmStatic
    fun getErrorMessage(resources: Resources): String = handler(resources).default.details

    @JvmStatic
    fun getErrorMessage(statusCode: Int, errorBody: ResponseBody?, context: Context): String =
        getErrorMessage(statusCode, errorBody, context.resources)

    @JvmStatic
    fun getErrorMessage(statusCode: Int, errorBody: ResponseBody?, resources: Resources): String =
        handler(resources).handle(statusCode, LegacyApiCallback.parse(errorBody)).details

    private fun handler(resources: Resources) =
        JsonApiErrorHandler(resources, LegacyApiErrorHandler(resources))
}
