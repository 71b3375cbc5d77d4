/*
 * Supplies the Host that the rest of the code should currently use.
 */
package com.ixvaza.network.host

interface HostProvider {
	fun provideHost(): Host
}
