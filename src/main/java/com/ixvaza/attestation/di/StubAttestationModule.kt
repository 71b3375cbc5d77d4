package com.ixvaza.attestation.di

import org.koin.core.module.Module
import okhttp3.Interceptor
import app.scope.d_2
import app.di5.e_2

/**
 * Stub DI module for attestation.
 * Provides no-op implementations for projects that don't need attestation functionality.
 *
 * The stub provides an empty list of interceptors (no attestation).
 */
val stubAttestationModule: Module = gv.b {
    // Bind empty list of interceptors (no attestation) as a singleton
    val qualifier = cv.b("ATTESTATION_INTERCEPTORS")
    // Empty interceptor list = no attestation
    val definition: ev.a_2.(org.koin.core.parameter.ParametersHolder) -> List<Interceptor> = { emptyList() }
    // The qualifier string is a literal copy of AttestationQualifier.ATTESTATION_INTERCEPTORS and
    // must stay equal to it for the empty list to match that name.
    val beanDefinition = xu.a_2(dv.c_2.e.a(), List::class, qualifier, definition, d_2.Singleton, emptyList())
    val factory = e_2(beanDefinition)
    f(factory)
    if (e()) {
        g(factory)
    }
    Pair(this, factory)
}
