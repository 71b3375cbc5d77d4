/*
 * Serializable holder pairing an account code with its device's messaging registration.
 */
package com.ixvaza.feature.pushNotification

import java.io.Serializable

data class CloudMessagingConfiguration(
    val accountCode: String = "",
    val device: DeviceCloudMessaging = DeviceCloudMessaging()
) : Serializable
