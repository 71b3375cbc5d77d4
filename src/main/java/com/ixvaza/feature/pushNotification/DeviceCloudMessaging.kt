/*
 * Serializable device registration that defaults to deviceId -1 and no token.
 */
package com.ixvaza.feature.pushNotification

import java.io.Serializable

data class DeviceCloudMessaging(
    val deviceId: Long = -1,
    val cloudMessagingToken: String? = null
) : Serializable
