/*
 * Adds an Invoice extension that turns the given invoiceUrl into a Host through
 * HostFactory.getHost.
 */
package com.ixvaza.featureServicespayment.model

import com.ixvaza.network.host.Host
import com.ixvaza.network.host.HostFactory

fun Invoice.moreInfoUrl(hostFactory: HostFactory, invoiceUrl: String): Host = hostFactory.getHost(invoiceUrl)
