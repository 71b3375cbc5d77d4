package com.ixvaza.tapOnPhoneSdk.nfc.identifier

import apdu.ApduCommunication
import tlv.ApduCommand
import tlv.ApduResponse
import tlv.BytesUtils

/**
 * A contactless card for tests: it answers each command APDU (hex) from its own table, by the
 * whole command or else by the longest entry the command starts with, and "6A82" (file not found)
 * to any other. It keeps the commands it was sent.
 */
class StandInCard(private val answers: Map<String, String>) : ApduCommunication {
    val received = mutableListOf<String>()

    override fun connect() {}

    override fun closeCommunication() {}

    override fun isConnected() = true

    override fun getAt(): ByteArray? = null

    override fun transceive(apduCommand: ApduCommand): ApduResponse =
        ApduResponse(transceiveRawCommand(apduCommand.bytes))

    override fun transceiveRawCommand(command: ByteArray): ByteArray {
        val hex = BytesUtils.bytesToStringNoSpace(command)
        received += hex
        val answer = answers[hex] ?: answers.keys.filter { hex.startsWith(it) }.maxByOrNull { it.length }?.let { answers[it] }
        return BytesUtils.fromString(answer ?: "6A82")
    }

    companion object {
        /** BER-TLV with a one-byte length, enough for the small records of these tests. */
        fun tlv(tag: String, vararg value: String): String {
            val v = value.joinToString("")
            return tag + "%02X".format(v.length / 2) + v
        }

        fun ascii(text: String) = BytesUtils.bytesToStringNoSpace(text.toByteArray())

        /** SELECT of the contactless directory, 2PAY.SYS.DDF01. */
        val SELECT_PPSE = "00A404000E" + ascii("2PAY.SYS.DDF01") + "00"

        /** A PPSE answer listing each (AID, priority) pair, then 9000. */
        fun ppse(vararg apps: Pair<String, String>) = tlv(
            "6F", tlv("84", ascii("2PAY.SYS.DDF01")),
            tlv("A5", tlv("BF0C", *apps.map { (aid, priority) -> tlv("61", tlv("4F", aid), tlv("87", priority)) }.toTypedArray()))
        ) + "9000"
    }
}
