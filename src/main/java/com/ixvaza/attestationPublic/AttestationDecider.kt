package com.ixvaza.attestationPublic

import okhttp3.Request

/**
 * Decides whether a request should go through the attestation flow.
 */
interface AttestationDecider {
    /**
     * Receives the whole OkHttp request, so the decision may use its URL, method or headers.
     */
    fun shouldAttest(request: Request): Boolean
}
