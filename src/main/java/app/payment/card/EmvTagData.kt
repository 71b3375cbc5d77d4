/*
 * Keeps a card read's EMV tags in an uppercase-keyed map and answers questions about them. Tag
 * 9F34 drives the CVM checks: formatTag9F34 masks and pads it, then the PIN, signature and
 * offline-PIN checks test its prefix and suffix. Any failure while parsing it is turned into
 * false. Tag 9F19 is matched against the TokenRequestor ids.
 */
package app.payment.card

import com.google.gson.GsonBuilder
import tlv.TLV as TlvTag2
import java.util.Locale

class EmvTagData(aCardAid: CardAid?, tlvTags: List<TlvTag2>?) : EmvData() {
	private val cardAid: CardAid? = aCardAid

	/**
	 * Tested against the raw uppercased tag value, not the masked one, so prefixes with hex
	 * letters such as "1E" can match.
	 */
	private val cvmCodes = listOf(
			"03",
			"05",
			"1E",
			"43",
			"45",
			"5E"
	)

	/**
	 * Filled by init before any query; a tag added twice keeps the later value.
	 */
	private var tags = HashMap<String, String>()

	private fun padToSixDigits(cvmData: String): String {
		var cvmData = cvmData
		while (cvmData.length < 6) {
			cvmData = "0$cvmData"
		}
		return cvmData
	}

	@Throws(Exception::class)
	private fun formatTag9F34(tag9f34: String?): String {
		if (tag9f34 != null) {
			val rawTag9F34Int = Integer.parseInt(tag9f34, 16)
			// The mask clears the top two bits, e.g. "420302" becomes 0x020302. toHexString then
			// drops the leading zero ("20302"), and padding restores "020302". A non-hex value
			// throws NumberFormatException.
			val parsedTag9F34Int = Integer.parseInt("3FFFFF", 16)
			//Hacemos la AND entre la máscara y el valor recibido de la tag
			val cvmResult = padToSixDigits(Integer.toHexString(rawTag9F34Int and parsedTag9F34Int))
			if (cvmResult != null) {
				return cvmResult
			}
		}
		throw Exception("Tag 9F34 no presente")
	}

	private val isKnownRequestorId: Boolean
		private get() {
			// A missing 9F19 means no known requestor; a present one needs an exact match with
			// some enum id.
			val tokenRequestor = tags["9F19"] ?: return false
			for (tr in TokenRequestor.values()) {
				if (tr.id == tokenRequestor) {
					return true
				}
			}
			return false
		}

	override fun addTlvTags(tlvList: List<TlvTag2>) {
		for (tlv in tlvList) {
			// Uppercasing keys lets lookups such as "9F34" succeed whatever case the reader used.
			val tag = tlv.tag.uppercase(Locale.getDefault())
			val value = tlv.value.uppercase(Locale.getDefault())
			tags[tag] = value
		}
	}

	override fun isPinCvm(): Boolean {
		if (tags.containsKey("9F34")) {
			try {
				val cvmResult = formatTag9F34(tags["9F34"])
				// A CVM result starting with "02", or a signature CVM
				if ((cvmResult.startsWith("02") || isSignatureCvm())) {
					return true
				}
			} catch (ignored: Exception) {
			}
		}
		return false
	}

	override fun isSignatureCvm(): Boolean {
		if (tags.containsKey("9F34")) {
			try {
				val cvmResult = formatTag9F34(tags["9F34"])
				// Codes 01, 03, 04 and 05 count as signature unless the result ends with "01"
				if (cvmResult.startsWith("01")
						|| cvmResult.startsWith("03")
						|| cvmResult.startsWith("04")
						|| cvmResult.startsWith("05")) {
					// E.g. "030002" gives true, while "010301" gives false.
					return if (cvmResult.endsWith("01")) {
						false
					} else true
				}
			} catch (ignored: Exception) {
			}
		}
		return false
	}

	override fun getCardAid(): CardAid? {
		return cardAid
	}

	override fun getTagsJson(): String {
		// Keys come out uppercase, as stored by addTlvTags.
		return GsonBuilder().serializeNulls().create().toJson(tags)
	}

	override fun hasTags(): Boolean {
		return tags.isNotEmpty()
	}

	override fun isKnownTokenRequestor(): Boolean {
		return isKnownRequestorId
	}

	override fun hasKnownCvmResult(): Boolean {
		// An absent 9F34 counts as known; a present one must begin with one of the cvmCodes
		// prefixes.
		val cvmResult = tags["9F34"]
		if (cvmResult != null) {
			for (c in cvmCodes) {
				if (cvmResult.startsWith(c)) {
					return true
				}
			}
			return false
		}
		return true
	}

	/**
	 * True when the card checked the PIN itself (CVM 01, 03, 04 or 05 in tag 9F34) and the check
	 * succeeded (result "02").
	 */
	override fun isPinOfflineInserted(): Boolean {
		try {
			// A missing tag makes formatTag9F34 throw; the catch below turns that into false.
			val cvmResult = formatTag9F34(tags["9F34"])
			return listOf("01", "03", "04", "05").any { cvmResult.startsWith(it) } && cvmResult.endsWith("02")
		} catch (ignored: Exception) {
		}
		return false
	}

	/**
	 * Kotlin runs initialisers in textual order, so tags already exists here; placed above the
	 * tags declaration, this block would hit a null map.
	 */
	init {
		tlvTags?.let { addTlvTags(it) }
	}
}
