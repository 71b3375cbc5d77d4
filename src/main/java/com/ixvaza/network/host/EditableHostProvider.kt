/*
 * Serves a host that users can override and that persists across launches. On construction it
 * loads a stored RealHost under a key derived from the host set's context. Until something is
 * stored, it falls back to the configured environment's host.
 */
package com.ixvaza.network.host

import android.content.Context
import app.prefs.PreferencesFacade
import com.google.gson.reflect.TypeToken

class EditableHostProvider(
	private val host: THosts,
	private val environment: Environment,
	private val phoneStore: PreferencesFacade.PreferencesHelper,
	private val context: Context
) : HostProvider {

	/**
	 * For example, the Application context gives "PROVIDER_KEY_CUSTOM_HOST_APPLICATION", so each
	 * context keeps its own override.
	 */
	private val providerKey: String = "PROVIDER_KEY_CUSTOM_HOST_${host.getContext().uppercase()}"
	private var currentHost: Host = Host.NullHost()

	init {
		// Deserializes the stored value as RealHost; if nothing is stored, currentHost stays
		// NullHost.
		val type = object :
			TypeToken<Host.RealHost>() {}.type
		val storedHost = phoneStore.getObjectWithBuilder(
			providerKey, context, "IxvaZa", type
		)

		if (storedHost != null && storedHost is Host) {
			currentHost = storedHost
		}
	}

	override fun provideHost(): Host {
		// A NullHost means no override is set, so the host is resolved from the environment on
		// each call.
		return if (currentHost.isNull()) {
			host.getHostAccording(environment)
		} else {
			currentHost
		}
	}

	fun updateEndpoint(anotherHost: Host) {
		currentHost = anotherHost
		// Persists the new host so it wins over the environment default after a restart.
		phoneStore.putObject(providerKey, anotherHost, context, "IxvaZa")
	}

	fun updateEnvironment(anEnvironment: Environment) {
		// Stores the environment's host as an override. On a Release set, any environment but PROD
		// throws before anything is stored.
		updateEndpoint(host.getHostAccording(anEnvironment))
	}
}
