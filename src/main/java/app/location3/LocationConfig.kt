/*
 * Serializable holder that carries one LocationPolicy, exposed as locationConfiguration.
 */
package app.location3

import java.io.Serializable

class LocationConfig(val locationConfiguration: LocationPolicy) : Serializable
