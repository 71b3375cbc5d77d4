package com.ixvaza.api

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.ixvaza.mpossdk.R
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Call
import retrofit2.Response
import java.io.IOException
import java.lang.reflect.Proxy

/**
 * How a legacy call's answer reaches the screens: the server's message when it sends one, else a
 * text for the status; a 401 is an expired session.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LegacyApiCallbackTest {

    private val resources = RuntimeEnvironment.getApplication().resources
    private val outcomes = mutableListOf<String>()
    private val callback = object : LegacyApiCallback<String>(resources) {
        override fun onSuccess(data: String) { outcomes += "ok $data" }
        override fun onError(message: String) { outcomes += "error $message" }
        override fun onExpiredSession(message: String) { outcomes += "expired $message" }
    }

    @Suppress("UNCHECKED_CAST")
    private val call = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Call::class.java)) { _, _, _ -> null } as Call<String>

    private fun failed(code: Int, body: String) =
        callback.onResponse(call, Response.error<String>(code, body.toResponseBody("application/json".toMediaType())))

    @Test
    fun eachAnswerGoesToItsCallbackWithItsMessage() {
        callback.onResponse(call, Response.success("venta"))
        failed(422, """{"message":"Monto inválido"}""")
        failed(401, "")
        failed(500, "<html>")
        callback.onFailure(call, IOException())
        assertEquals(
            listOf(
                "ok venta",
                "error Monto inválido",
                "expired " + resources.getString(R.string.dialog_session_expired_text),
                "error " + resources.getString(R.string.error_inesperado),
                "error " + resources.getString(R.string.error_conexion_message)
            ),
            outcomes
        )
    }
}
