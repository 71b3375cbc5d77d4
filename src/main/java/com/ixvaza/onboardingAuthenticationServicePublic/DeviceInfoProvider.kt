/*
 * Builds a device description once, at construction, and hands it out as Base64-encoded JSON. The
 * init block gathers the first non-loopback IPv4 address, the brand and model, a device id
 * persisted through DiskIO, the OS release and NFC availability, so these values stay fixed for
 * the instance's lifetime. getDeviceInfoBase64 serialises the private DeviceInfo with Gson on each
 * call.
 */
package com.ixvaza.onboardingAuthenticationServicePublic

import android.os.Build
import android.util.Base64
import com.ixvaza.repository.core.disk.DiskIO
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.model.ixvaza.model.IxvazaConstants
import app.nfc.NfcChecker
import java.io.Serializable
import java.net.Inet4Address
import java.net.NetworkInterface
import java.net.SocketException
import java.util.UUID

class DeviceInfoProvider (
    private val diskIO: DiskIO,
    private val nfcAdapterWrapper: NfcChecker
) {

    private val deviceInfo: DeviceInfo
    private val platform = "Android"

    init {
        val ip = findLocalIpAddress()
        val name = Build.BRAND + " " + Build.MODEL
        val id = loadOrCreateDeviceId()
        val osVersion = Build.VERSION.RELEASE
        val hasNfc = nfcAdapterWrapper.isNfcAvailable()

        val device = Device(name, id, platform, osVersion, hasNfc)
        // Longitude and latitude are set to the string "-180" here, and nothing in this class
        // changes them afterwards.
        deviceInfo = DeviceInfo("-180", "-180", ip, device)
    }

    private fun loadOrCreateDeviceId(): String {
        var id: String? = diskIO.getObject(IxvazaConstants.KEY_DEVICE_ID, String::class.java)
        // An empty stored id counts as missing, so a new random UUID is generated and saved for
        // later instances.
        if (id == null || id.isEmpty()) {
            id = UUID.randomUUID().toString()
            diskIO.saveObject(IxvazaConstants.KEY_DEVICE_ID, id)
        }
        return id
    }

    private fun findLocalIpAddress(): String {
        try {
            val en = NetworkInterface.getNetworkInterfaces()
            while (en.hasMoreElements()) {
                val intf = en.nextElement()
                val enumIpAddr = intf.inetAddresses
                while (enumIpAddr.hasMoreElements()) {
                    val inetAddress = enumIpAddr.nextElement()
                    // Returns the first non-loopback IPv4 address in interface enumeration order;
                    // IPv6 addresses are skipped.
                    if (!inetAddress.isLoopbackAddress && inetAddress is Inet4Address) {
                        return inetAddress.getHostAddress()
                    }
                }
            }
        } catch (e: SocketException) {
            e.printStackTrace()
        }
        // With no matching address or a SocketException, the ip field becomes an empty string.
        return ""
    }

    fun getDeviceInfoBase64(): String {
        val gson = Gson()
        val deviceInfoJson = gson.toJson(deviceInfo)
        // NO_WRAP keeps the encoded output on one line, with no line breaks.
        return Base64.encodeToString(deviceInfoJson.toByteArray(), Base64.NO_WRAP)
    }

    private data class Device constructor(
        @SerializedName("name") val name: String,
        @SerializedName("identifier") val identifier: String,
        @SerializedName("os") val os: String,
        @SerializedName("osVersion") val osVersion: String,
        @SerializedName("hasNfc") val hasNfc: Boolean = false
    ): Serializable

    private data class DeviceInfo constructor(
        @SerializedName("longitude") var longitude: String?,
        @SerializedName("latitude") var latitude: String?,
        @SerializedName("ip") val ip: String?,
        @SerializedName("device") val device: Device
    ) : Serializable
}
