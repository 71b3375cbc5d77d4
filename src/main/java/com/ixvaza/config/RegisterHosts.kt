/*
 * Supplies the Release host set for the RegisterOnboarding context. prodHost is a getter over a
 * lazily created private host, so every read returns the one instance built on first access.
 */
package com.ixvaza.config

import com.ixvaza.network.host.ContextualHosts
import com.ixvaza.network.host.Host
import com.ixvaza.network.host.HostContext
import com.ixvaza.network.host.HostFactory

internal class RegisterHosts(
    hostFactory: HostFactory
) : ContextualHosts.Release(HostContext.RegisterOnboarding) {

    private val onboardingHost by lazy {
        hostFactory.getHost("https://merchant-portal.example/onboarding")
    }

    override val prodHost: Host
        get() = onboardingHost
}
