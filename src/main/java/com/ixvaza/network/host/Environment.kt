/*
 * Target backend environments selectable through THosts.getHostAccording.
 */
package com.ixvaza.network.host

enum class Environment {
	DEV, SANDBOX, TEST, PREPROD, PROD, CERT
}
