/*
 * Describes one host per Environment plus a context name. The default getHostAccording maps each
 * environment to its host property, so implementations only supply the properties.
 */
package com.ixvaza.network.host

interface THosts {
	val devHost: Host
	val prodHost: Host
	val certHost: Host
	val testHost: Host
	val preprodHost: Host
	val sandboxHost: Host
	fun getContext(): String

	fun getHostAccording(environment: Environment): Host {
		// The when expression covers every Environment value, so adding an environment requires a
		// new branch here.
		return when (environment) {
			Environment.DEV -> devHost
			Environment.PROD -> prodHost
			Environment.CERT -> certHost
			Environment.TEST -> testHost
			Environment.PREPROD -> preprodHost
			Environment.SANDBOX -> sandboxHost
		}
	}
}
