/*
 * Identifies which part of the app a host set serves.
 */
package com.ixvaza.network.host

enum class HostContext {
	Application, RegisterOnboarding, PaymentsSdk
}
