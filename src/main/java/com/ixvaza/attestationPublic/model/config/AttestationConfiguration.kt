package com.ixvaza.attestationPublic.model.config

/**
 * Configuration for the attestation.
 *
 * @property maxLocalFailureRetries The number of retries allowed after a local attestation failure.
 */
data class AttestationConfiguration(
    val maxLocalFailureRetries: Int = 0,
)
