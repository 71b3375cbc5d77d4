package com.ixvaza.tapOnPhoneSdk.config

import com.ixvaza.tapOnPhoneSdk.utils.asByteArray

import xa.b_2
import xa.d_2

fun EmvBrandConfiguration.Visa.getAdditionalTerminalCapabilitiesAsByteArray(): ByteArray = additionalTerminalCapabilities.asByteArray()
/**
 * Visa and MasterCard use the same tag, b_2.g1, for additional terminal capabilities, so their
 * TLVs differ only in the value bytes.
 */
fun EmvBrandConfiguration.Visa.getAdditionalTerminalCapabilitiesAsTlv(): d_2 = d_2(b_2.g1, getAdditionalTerminalCapabilitiesAsByteArray())

fun EmvBrandConfiguration.Visa.getTerminalCapabilitiesAsByteArray(): ByteArray = terminalCapabilities.asByteArray()

fun EmvBrandConfiguration.Visa.getTerminalTypeAsByteArray(): ByteArray = terminalType.asByteArray()

fun EmvBrandConfiguration.MasterCard.getAdditionalTerminalCapabilitiesAsByteArray(): ByteArray = additionalTerminalCapabilities.asByteArray()
fun EmvBrandConfiguration.MasterCard.getAdditionalTerminalCapabilitiesAsTlv(): d_2 = d_2(b_2.g1, getAdditionalTerminalCapabilitiesAsByteArray())
