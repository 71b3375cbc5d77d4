/*
 * Serializes a card read for a payment request: the masked number, the holder name, and the expiry
 * and security code encrypted with the session token. It also adds primary track data, optional
 * secondary track data as the PIN block, and EMV data. serialize fills a single map in place
 * through addTrackData and addEmvData, then removes null values. The secondary constructor only
 * takes the user from the login data.
 */
package com.telvavel.ixvaza.serializers.dataserializers

import app.payment.card.CardData
import app.payment.card.EmvData
import cipher.CardDataCipher
import com.google.gson.JsonObject
import com.model.ixvaza.model.MaterialLoginData
import com.model.ixvaza.model.UserSession
import java.util.HashMap

internal class PaymentCardDataSerializer(
    private val cardData: CardData,
    private val user: UserSession
) : DataSerializer {

    constructor(cardData: CardData, loginData: MaterialLoginData) : this(cardData, loginData.user)

    /**
     * emvApp is added as a JSON string with aid and label only when a card AID exists. emvTags is
     * written on every call.
     */
    private fun addEmvData(map: HashMap<String, String>, emvData: EmvData) {
        emvData.cardAid?.let {
            map["emvApp"] = JsonObject().apply {
                addProperty("aid", it.aid)
                addProperty("label", it.appName)
            }.toString()
        }
        // pinOfflineInserted is sent as 1 only when the PIN was entered offline. Otherwise the key
        // is absent.
        if (emvData.isPinOfflineInserted) {
            @Suppress("DEPRECATION")
            map["pinOfflineInserted"] = PIN_OFFLINE_INSERTED
        }
        map["emvTags"] = emvData.tagsJson
    }

    private fun addTrackData(map: HashMap<String, String>) {
        cardData.trackData.encryptedData?.let { map.put("track2data", it) }

        if (cardData.trackData.isDynamicKey()) {
            cardData.trackData.encryptedKey?.let {
                map["transactionKeyId"] = it.usedKeyId.keyId.id
                map["encryptedKey"] = it.encryptedKey
            }
        } else if (cardData.trackData.isDukpt()) {
            cardData.trackData.ksn?.let { map["ksn"] = it }
        }
    }

    override fun serialize(): HashMap<String, String> {
        return HashMap<String, String>().apply {
            put("cardNumber", cardData.maskedPan)
            cardData.expireDate?.let { put("expireDate", CardDataCipher.encrypt(it, user.token)) }
            cardData.cardHolderName?.let { put("cardHolderName", it) }
            addTrackData(this)
            // An empty PIN is turned into null, so no securityCode is sent instead of an encrypted
            // empty value.
            cardData.pinData
                ?.ifEmpty { null }
                ?.let { put("securityCode", CardDataCipher.encrypt(it, user.token)) }

            put("paymentMethod", "card")
            put("transactionType", cardData.cardDataType)
            // compareTo(false) gives 1 for true and 0 for false, so isFallback is sent as 1 or 0.
            put("isFallback", cardData.isFallback.compareTo(false).toString())

            val secondaryTrackData = if (cardData.hasSecondaryTrackData()) {
                cardData.secondaryTrackData
            } else {
                null
            }
            secondaryTrackData?.apply {
                encryptedData?.let { put("pinBlock", it) }
                if (isDukpt()) {
                    ksn?.let { put("pinKsn", it) }
                }
            }

            addEmvData(this, cardData.emvData)

            @Suppress("ReturnValueIgnored")
            values.removeAll(setOf<String?>(null))
        }
    }


    private companion object {
        @Deprecated("")
        const val PIN_OFFLINE_INSERTED = "1"
    }

}
