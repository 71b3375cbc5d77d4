package com.ixvaza.attestation.di

import org.koin.core.module.Module
import okhttp3.Interceptor
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Stub DI module for attestation.
 * Provides no-op implementations for projects that don't need attestation functionality.
 *
 * The stub provides an empty list of interceptors (no attestation).
 */
val stubAttestationModule: Module = module {
    // Bind empty list of interceptors (no attestation) as a singleton
    // Empty interceptor list = no attestation
    // The qualifier string is a literal copy of AttestationQualifier.ATTESTATION_INTERCEPTORS and
    // must stay equal to it for the empty list to match that name.
    single<List<Interceptor>>(named("ATTESTATION_INTERCEPTORS")) { emptyList() }
}
