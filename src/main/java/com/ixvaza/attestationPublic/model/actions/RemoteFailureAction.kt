package com.ixvaza.attestationPublic.model.actions

import okhttp3.Response

/**
 * Action to perform after the server rejects attestation.
 */
sealed class RemoteFailureAction {

    /** Forward the response to the caller */
    class Fail(val response: Response) : RemoteFailureAction()

    /** Retry the attestation flow with a new nonce */
    object RetryWithNewNonce : RemoteFailureAction()

    /** Ignore the failure. */
    object Ignore : RemoteFailureAction()
}
