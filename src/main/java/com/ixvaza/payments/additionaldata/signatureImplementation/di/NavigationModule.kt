/*
 * Binds SignatureNavigation to ToSignatureNavigation in Koin as a factory, so each lookup gets a
 * new instance.
 */
package com.ixvaza.payments.additionaldata.signatureImplementation.di

import com.ixvaza.payments.additionaldata.signatureImplementation.navigation.ToSignatureNavigation
import com.ixvaza.payments.additionaldata.signaturePublic.SignatureNavigation
import org.koin.dsl.module

internal val navigationModule =
    module {
        factory<SignatureNavigation> { ToSignatureNavigation() }
    }
