package com.ixvaza.attestationPublic.di

/**
 * String qualifiers for attestation-related DI bindings.
 */
object AttestationQualifier {
    /**
     * StubAttestationModule repeats this value as a literal, so renaming it here alone breaks that
     * match.
     */
    const val ATTESTATION_INTERCEPTORS = "ATTESTATION_INTERCEPTORS"
    const val SAFETY_NET_KEY = "SAFETY_NET_KEY"
}
