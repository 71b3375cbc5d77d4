/*
 * Serializable wrapper for a device identifier string, with equality by content.
 */
package com.ixvaza.cps.model.model.reader

import java.io.Serializable

data class DeviceId(val id: String) : Serializable
