/*
 * Bundles what one card read produced: the type string, masked number, expiry, encrypted track
 * data and EMV details. Type checks compare cardDataType against fixed lowercase strings. CVM and
 * wallet checks defer to the EmvData held, which defaults to the tag-less NoEmvData.
 */
package app.payment.card

import tlv.TLV as TlvTag2
import java.io.Serializable

class CardData(
		val cardDataType: String,
		val maskedPan: String,
		val expireDate: String?,
		val cardHolderName: String?,
		private val serviceCode: String?,
		val trackData: TrackData,
		val isFallback: Boolean = false,
		val emvData: EmvData = NoEmvData(),
		private val requireSignatureByCvmResult: Boolean = false) : Serializable {
	/**
	 * Wraps the AID and TLV list in EmvTagData; reads built this way always have isFallback false.
	 */
	constructor(cardDataType: String, maskedPan: String, expireDate: String?, cardHolderName: String?, serviceCode: String?, trackData: TrackData, cardAid: CardAidInfo?, tlvTags: List<TlvTag2>?, requireSignatureByCvmResult: Boolean = false) :
			this(cardDataType, maskedPan, expireDate, cardHolderName, serviceCode, trackData, false, EmvTagData(cardAid, tlvTags), requireSignatureByCvmResult) {
	}

	/**
	 * Stays null until setPinData is called, which is exactly what hasSecondaryTrackData reports.
	 */
	var secondaryTrackData: TrackData? = null

	var pinData: String? = null

	var pinBlock: String? = null

	/**
	 * The encrypted PIN block the reader returned travels as the secondary track.
	 */
	fun setPinData(pinData: TrackData) {
		secondaryTrackData = pinData
	}

	fun hasSecondaryTrackData(): Boolean {
		return secondaryTrackData != null
	}

	/**
	 * Exact match only, so a contactless "nfc_emv" read is not isEmv.
	 */
	val isEmv: Boolean
		get() = cardDataType == "emv"

	fun hasEmvTags(): Boolean {
		return emvData.hasTags()
	}

	val isNfcEmv: Boolean
		get() = cardDataType == "nfc_emv"
	val isSwipe: Boolean
		get() = cardDataType == "swipe"
	val hasKnownTokenRequestor: Boolean
		get() = emvData.isKnownTokenRequestor()
	/**
	 * A phone or watch wallet presents a token from a known token requestor.
	 */
	val isMobileWallet: Boolean
		get() = hasKnownTokenRequestor
	/**
	 * True when tag 9F34 is absent or starts with a listed code, and always true for NoEmvData.
	 */
	val hasValidCvm: Boolean
		get() = emvData.hasKnownCvmResult()
}
