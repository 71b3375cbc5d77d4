package app.payment.card

import tlv.TLV
import java.io.Serializable

/**
 * The EMV part of a card read: the reader's tags and what they tell about the CVM, the AID and
 * the token requestor. EmvTagData holds real tags; NoEmvData stands for cards without them.
 * Serializable because CardData carries it.
 */
abstract class EmvData : Serializable {
	abstract fun addTlvTags(tlvList: List<TLV>)

	abstract fun isPinCvm(): Boolean

	abstract fun isSignatureCvm(): Boolean

	abstract fun getCardAid(): CardAid?

	abstract fun getTagsJson(): String

	abstract fun hasTags(): Boolean

	abstract fun isKnownTokenRequestor(): Boolean

	abstract fun hasKnownCvmResult(): Boolean
}
