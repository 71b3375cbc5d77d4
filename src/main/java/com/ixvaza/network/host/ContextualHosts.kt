/*
 * Base for host sets tied to a HostContext, which supplies the name returned by getContext.
 * Release sets keep only prodHost usable: any other environment passed to getHostAccording throws,
 * because those getters are final and throw.
 */
package com.ixvaza.network.host

sealed class ContextualHosts(context: HostContext) : THosts {
	/**
	 * Uses the enum's name, for example "PaymentsSdk", which EditableHostProvider turns into a
	 * storage key.
	 */
	private val contextName: String = context.toString()

	abstract class Release(context: HostContext) : ContextualHosts(context) {
		final override val devHost: Host
			get() = throw RuntimeException("Invalid host for Release Context")

		final override val certHost: Host
			get() = throw RuntimeException("Invalid host for Release Context")

		final override val testHost: Host
			get() = throw RuntimeException("Invalid host for Release Context")

		final override val preprodHost: Host
			get() = throw RuntimeException("Invalid host for Release Context")

		final override val sandboxHost: Host
			get() = throw RuntimeException("Invalid host for Release Context")

	}

	/**
	 * Adds no restrictions, so debug sets must supply all six hosts.
	 */
	abstract class Debug(context: HostContext) : ContextualHosts(context) {

	}

	override fun getContext(): String = contextName

}
