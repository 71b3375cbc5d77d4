package com.ixvaza.tapOnPhoneSdk.config

import com.ixvaza.tapOnPhoneSdk.utils.asByteArray

import emv.EmvTags
import emv.Tlv2

fun EmvBrandConfiguration.Visa.getAdditionalTerminalCapabilitiesAsByteArray(): ByteArray = additionalTerminalCapabilities.asByteArray()
/**
 * Visa and MasterCard use the same tag, EmvTags.ADDITIONAL_TERMINAL_CAPABILITIES, for additional terminal capabilities, so their
 * TLVs differ only in the value bytes.
 */
fun EmvBrandConfiguration.Visa.getAdditionalTerminalCapabilitiesAsTlv(): Tlv2 = Tlv2(EmvTags.ADDITIONAL_TERMINAL_CAPABILITIES, getAdditionalTerminalCapabilitiesAsByteArray())

fun EmvBrandConfiguration.Visa.getTerminalCapabilitiesAsByteArray(): ByteArray = terminalCapabilities.asByteArray()

fun EmvBrandConfiguration.Visa.getTerminalTypeAsByteArray(): ByteArray = terminalType.asByteArray()

fun EmvBrandConfiguration.MasterCard.getAdditionalTerminalCapabilitiesAsByteArray(): ByteArray = additionalTerminalCapabilities.asByteArray()
fun EmvBrandConfiguration.MasterCard.getAdditionalTerminalCapabilitiesAsTlv(): Tlv2 = Tlv2(EmvTags.ADDITIONAL_TERMINAL_CAPABILITIES, getAdditionalTerminalCapabilitiesAsByteArray())
