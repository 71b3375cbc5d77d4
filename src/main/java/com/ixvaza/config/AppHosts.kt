/*
 * Supplies the release hosts for the application context. The lazy delegate builds the production
 * host through HostFactory on first access and reuses it after that.
 */
package com.ixvaza.config

import com.ixvaza.network.host.ContextualHosts
import com.ixvaza.network.host.Host
import com.ixvaza.network.host.HostContext
import com.ixvaza.network.host.HostFactory

class AppHosts(hostFactory: HostFactory) : ContextualHosts.Release(
    HostContext.Application,
) {
    override val prodHost: Host by lazy { hostFactory.getHost("https://api.payments.example/api/") }
}
