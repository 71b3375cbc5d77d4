/*
 * Closed set of capability failures, so a when over it can be exhaustive; only Other carries a
 * remote error.
 */
package com.telvavel.ixvaza.model

import app.error.model.RemoteError2
import java.io.Serializable

sealed class CapabilitiesError : Serializable {
    class CapabilitiesNotInitialized : CapabilitiesError()
    class CapabilitiesNotFound : CapabilitiesError()
    class Other(val error: RemoteError2) : CapabilitiesError()
}
