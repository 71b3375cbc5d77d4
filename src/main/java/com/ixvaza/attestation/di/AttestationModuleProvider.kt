package com.ixvaza.attestation.di

import org.koin.core.module.Module
import com.ixvaza.attestationPublic.model.config.AttestationConfiguration

/**
 * Provider for attestation modules.
 */
object AttestationModuleProvider {

    /**
     * Returns the list of DI modules for attestation.
     *
     * Default: Returns stub module (no-op implementations).
     *
     * @param playIntegrityProjectId Google Cloud project ID for Play Integrity
     * @param attestationConfiguration Configuration for attestation behavior
     * @return List of modules for DI
     */
    @Suppress("UNUSED_PARAMETER")
    fun getModules(
        playIntegrityProjectId: String,
        attestationConfiguration: AttestationConfiguration
    ): List<Module> = listOf(
        stubAttestationModule
    )
}
