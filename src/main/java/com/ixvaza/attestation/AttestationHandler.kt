/*
 * Decides which HTTP requests need device attestation and how to react when attestation fails
 * locally or on the server. shouldAttest limits attestation to a fixed list of API paths, narrowed
 * further to login or token checks, payments, and requests whose form body selects the phone
 * reader. Both kinds of failure can lead to handleLocalFailure, which disables tap-on-phone. For
 * requests other than login or token checks, it also expires the session and returns a built 400
 * response. Remote failures are sorted by the code inside the response body: 775 fails as above,
 * and 776 asks for a retry with a new nonce.
 */
package com.ixvaza.attestation

import android.app.Activity
import android.content.Context
import com.ixvaza.attestationPublic.AttestationDecider
import com.ixvaza.attestationPublic.listeners.FailedLocalAttestationListener
import com.ixvaza.attestationPublic.listeners.FailedRemoteAttestationListener
import com.ixvaza.attestationPublic.model.actions.LocalFailureAction
import com.ixvaza.attestationPublic.model.actions.RemoteFailureAction
import com.ixvaza.attestationPublic.model.actions.toRemoteFailureAction
import com.ixvaza.logger.context.LogContextFactory
import com.ixvaza.logger.context.LogLevel
import com.ixvaza.mpossdk.R
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import java.io.IOException
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import org.json.JSONObject
import app.account3.SubsidiaryService

class AttestationHandler(
    private val context: Context,
    private val subsidiaryService: Lazy<SubsidiaryService>,
    private val authService: Lazy<AuthService>,
    logContextFactory: LogContextFactory
) : AttestationDecider, FailedLocalAttestationListener, FailedRemoteAttestationListener {

    private val logContext = logContextFactory.getLogContext(
        TAG,
        LogLevel.Info,
        "--------------------------------------------------"
    )

    companion object {
        const val TAG = "MPOSAttestationHandler"
        const val LEGACY_LOGIN_PATH = "users/login.json"
        const val ATTESTATION_REJECTED_CODE = 775
        const val ATTESTATION_NONCE_EXPIRED_CODE = 776
    }

    private val protectedPaths = listOf(
        "users/login.json",
        "users/isValidToken.json",
        "payments/makePayment.json",
        "refunds/makeRefund.json",
        "payments/annulation.json"
    )

    init {
        // Passing an Activity throws IllegalArgumentException at construction.
        require(context !is Activity) { "Context should be application context" }
    }

    private fun handleLocalFailure(request: Request): LocalFailureAction {
        logContext.log("onFailedAttest request To Disable TapOnPhone")
        subsidiaryService.value.disableTapOnPhone()
        // Login and token checks get Ignore, so the session is not expired for them; every other
        // request fails with the built response after the session is expired.
        return if (request.isNotLoginOrTokenRequest()) {
            authService.value.expireSession()
            LocalFailureAction.Fail(buildErrorResponse(request))
        } else {
            LocalFailureAction.Ignore
        }
    }

    private fun buildErrorResponse(request: Request): Response {
        // The body uses the same response.code shape that parseResponseCode reads, so parsing it
        // would give 400; the message is the localized unexpected-error string.
        val errorJson = """{"error":"Attest_error","response":{"code":400,"message":"${context.getString(R.string.error_inesperado)}"}}"""
        return Response.Builder()
            .code(400)
            .request(request)
            .protocol(Protocol.HTTP_1_1)
            .body(ResponseBody.create(null, errorJson))
            .message(errorJson)
            .build()
    }

    private fun parseResponseCode(responseJson: String): Int? {
        return try {
            // Returns null for a body that is not JSON or lacks response.code;
            // onRemoteAttestationFailure then chooses Ignore.
            JSONObject(responseJson).getJSONObject("response").getInt("code")
        } catch (_: Exception) {
            null
        }
    }

    override fun shouldAttest(request: Request): Boolean {
        val requestPath = request.url.encodedPath
        // Exact match after every "/api/" is removed: "/api/users/login.json" becomes
        // "users/login.json" and matches, while "/users/login.json" keeps its slash and returns
        // false.
        protectedPaths.firstOrNull { it == requestPath.replace("/api/", "") } ?: return false
        // The path list only gates the check, so refunds/makeRefund.json and
        // payments/annulation.json are attested only when the form body selects the phone reader.
        val isProtected = request.isLoginOrTokenRequest() || request.hasSelectedPhoneReader() || request.isPaymentRequest()

        return isProtected
    }

    override fun onLocalAttestationFailure(
        request: Request,
        allowRetry: Boolean
    ): LocalFailureAction =
        if (allowRetry) {
            // With a retry still allowed, nothing is disabled or expired; only requests that are
            // not login or token checks fail.
            if (request.isNotLoginOrTokenRequest()) {
                LocalFailureAction.Fail(buildErrorResponse(request))
            } else {
                LocalFailureAction.Ignore
            }
        } else {
            // No retry left: tap-on-phone is disabled and, for requests that are not login or
            // token checks, the session is expired.
            handleLocalFailure(request)
        }

    @Throws(IOException::class)
    override fun onRemoteAttestationFailure(
        request: Request,
        response: Response
    ): RemoteFailureAction {
        // peekBody reads a copy, so the caller's response body stays unread; Long.MAX_VALUE means
        // the whole body is read.
        val bodyString = response.peekBody(Long.MAX_VALUE).string()
        val code = parseResponseCode(bodyString)

        return when (code) {
            ATTESTATION_REJECTED_CODE -> {
                logContext.log("code is $ATTESTATION_REJECTED_CODE attest failed")
                handleLocalFailure(request).toRemoteFailureAction()
            }

            ATTESTATION_NONCE_EXPIRED_CODE -> {
                logContext.log("code is $ATTESTATION_NONCE_EXPIRED_CODE retry attest")
                RemoteFailureAction.RetryWithNewNonce
            }

            else -> RemoteFailureAction.Ignore
        }
    }
}
