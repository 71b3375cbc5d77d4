/*
 * Builds the parameters that complete an existing operation: its id, the status flag as true or
 * false, the encrypted track data with its key material, and the EMV tags JSON.
 */
package com.telvavel.ixvaza.serializers.dataserializers

import app.payment.card.CardData
import java.util.HashMap

internal open class CompleteOperationSerializer(
    private val data: CardData,
    private val operationId: Int,
    private val status: Boolean
) : DataSerializer {

    private fun addCardData(map: HashMap<String, String>) {
        data.trackData.encryptedData?.let { map.put("track2data", it) }

        // The key material depends on the track's scheme. A dynamic key sends the key id and the
        // encrypted key, DUKPT sends the KSN, and any other scheme sends neither.
        if (data.trackData.isDynamicKey()) {
            data.trackData.encryptedKey?.let {
                map["transactionKeyId"] = it.usedKeyId.keyId.id
                map["encryptedKey"] = it.encryptedKey
            }
        } else if (data.trackData.isDukpt()) {
            map["ksn"] = data.trackData.getKsn()
        }
    }

    override fun serialize() = HashMap<String, String>().apply {
        put("operationId", operationId.toString())
        put("status", status.toString())
        addCardData(this)
        put("emvTags", data.emvData.tagsJson)
    }

}
