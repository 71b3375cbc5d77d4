/*
 * Gives the PaymentsSdk context a Debug host set with a separate gateway address for each of six
 * environments. Each host is created through hostFactory behind lazy, so nothing is built at
 * construction. Each address is resolved once, on first read of its property, and then reused.
 */
package com.ixvaza.config

import com.ixvaza.network.host.ContextualHosts
import com.ixvaza.network.host.Host
import com.ixvaza.network.host.HostContext
import com.ixvaza.network.host.HostFactory

internal class PaymentsSDKHosts(
    hostFactory: HostFactory
) : ContextualHosts.Debug(HostContext.PaymentsSdk) {

    override val devHost by lazy {
        hostFactory.getHost("https://sdk-gateway.dev.payments.example")
    }
    override val sandboxHost by lazy {
        hostFactory.getHost("https://sdk-gateway.sandbox.payments.example")
    }
    override val testHost by lazy {
        hostFactory.getHost("https://sdk-gateway.test.payments.example")
    }
    override val preprodHost by lazy {
        hostFactory.getHost("https://sdk-gateway.preprod.payments.example")
    }
    override val prodHost by lazy {
        hostFactory.getHost("https://sdk-gateway.prod.payments.example")
    }
    override val certHost by lazy {
        hostFactory.getHost("https://sdk-gateway.demo.payments.example")
    }
}
