/*
 * Registers a Release host set under HostContext.Application that overrides only prodHost from its
 * base class.
 */
package com.ixvaza.config

import com.ixvaza.network.host.ContextualHosts
import com.ixvaza.network.host.Host
import com.ixvaza.network.host.HostContext
import com.ixvaza.network.host.HostFactory

internal class PasswordRecoveryHosts(
    hostFactory: HostFactory
) : ContextualHosts.Release(HostContext.Application) {

    override val prodHost: Host
        get() = TODO("Not yet implemented")
}
