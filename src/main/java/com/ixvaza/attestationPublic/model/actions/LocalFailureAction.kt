package com.ixvaza.attestationPublic.model.actions

import okhttp3.Response

/**
 * Action to perform after locally failing attestation,
 * before forwarding the response to the caller.
 */
sealed class LocalFailureAction {

    /** Forward the response to the caller */
    class Fail(val response: Response) : LocalFailureAction()

    /** Ignore the failure. */
    object Ignore : LocalFailureAction()
}
