/*
 * Holds the API key, sender id and device API URL for cloud messaging.
 */
package com.ixvaza.repository.cloudMessaging

data class CloudMessagingIndigitallConfig(val apiKey: String, val senderId: String, val urlDeviceApi: String)
