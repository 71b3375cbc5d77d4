package com.ixvaza.attestationPublic.listeners

import com.ixvaza.attestationPublic.model.actions.RemoteFailureAction
import java.io.IOException
import okhttp3.Request
import okhttp3.Response

/**
 * Callback for when the server rejects a request's attestation.
 *
 * @see FailedLocalAttestationListener
 */
fun interface FailedRemoteAttestationListener {
    /**
     * Called when the server rejects the request.
     * @param request The original request that was rejected.
     * @param response The response from the server.
     * @return The [RemoteFailureAction] the interceptor should enforce: whether to
     *         pass the response through, retry with a new nonce, or ignore the failure.
     */
    @Throws(IOException::class)
    fun onRemoteAttestationFailure(request: Request, response: Response): RemoteFailureAction
}
