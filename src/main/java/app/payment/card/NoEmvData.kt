/*
 * Answers for reads that carry no EMV tags: every check returns false, the JSON is an empty object
 * and the AID is an EmptyCardAid.
 */
package app.payment.card

import tlv.TLV as TlvTag2

class NoEmvData : EmvData() {
	override fun addTlvTags(tlvList: List<TlvTag2>) {
		// Stub
	}

	override fun isPinCvm(): Boolean {
		return false
	}

	override fun isSignatureCvm(): Boolean {
		return false
	}

	override fun getTagsJson(): String {
		return "{}"
	}

	override fun getCardAid(): CardAid? {
		return EmptyCardAid()
	}

	override fun hasTags(): Boolean {
		return false
	}

	override fun isKnownTokenRequestor(): Boolean {
		return false
	}

	/**
	 * Matches EmvTagData's answer when tag 9F34 is absent.
	 */
	override fun hasKnownCvmResult(): Boolean {
		return true
	}

	override fun isPinOfflineInserted(): Boolean {
		return false
	}
}
