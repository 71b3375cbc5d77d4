package com.ixvaza.attestationPublic.listeners

import com.ixvaza.attestationPublic.model.actions.LocalFailureAction
import okhttp3.Request

/**
 * Callback for when attestation of a request fails locally.
 *
 * @see FailedRemoteAttestationListener
 */
fun interface FailedLocalAttestationListener {
    /**
     * Called when the request could not be attested locally.
     *
     * @param request The original request that could not be attested.
     * @param allowRetry Whether a retry is allowed.
     * @return The [LocalFailureAction] the interceptor should enforce.
     */
    fun onLocalAttestationFailure(request: Request, allowRetry: Boolean): LocalFailureAction
}
