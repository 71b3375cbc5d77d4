/*
 * Pairs an attestation nonce with its JWS; Failed always carries an empty JWS.
 */
package com.ixvaza.cps.model.attestation

sealed class AttestationResult(val nonce: Nonce, val jws: String) {
    class Failed(nonce: Nonce): AttestationResult(nonce, "")

    class Success(nonce: Nonce, jws: String): AttestationResult(nonce, jws)
}
