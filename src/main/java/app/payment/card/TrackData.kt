/*
 * Carries encrypted card data plus what is needed to decrypt it. The constructor chosen fixes the
 * key type: data with a KSN means DUKPT, data with an encrypted key means DYNAMIC_KEY, and data
 * alone means FIXED_KEY. Only DUKPT data has a KSN, so callers check isDukpt before getKsn.
 */
package app.payment.card

import com.model.ixvaza.model.EncryptedTransactionKey as EncryptedTransactionKey2
import java.io.Serializable

class TrackData : Serializable {
	enum class KeyType {
		DUKPT,
		FIXED_KEY,
		DYNAMIC_KEY,
	}

	val encryptedData: String
	val encryptedKey: EncryptedTransactionKey2?
	@get:JvmName("ksnOrNull") val ksn: String?
	private val keyType: KeyType

	constructor(encryptedData: String, ksn: String) {
		this.encryptedData = encryptedData
		this.ksn = ksn
		encryptedKey = null
		keyType = KeyType.DUKPT
	}

	constructor(encryptedData: String) {
		this.encryptedData = encryptedData
		ksn = null
		encryptedKey = null
		keyType = KeyType.FIXED_KEY
	}

	constructor(encryptedData: String, encryptedKey: EncryptedTransactionKey2) {
		this.encryptedData = encryptedData
		this.encryptedKey = encryptedKey
		ksn = null
		keyType = KeyType.DYNAMIC_KEY
	}

	/**
	 * Throws IllegalStateException for non-DUKPT data. The property getter is renamed ksnOrNull so
	 * it does not clash with this method on the JVM.
	 */
	fun getKsn(): String {
		check(isDukpt()) { "Non dukpt data" }
		return ksn!!
	}

	fun isDukpt(): Boolean {
		return keyType == KeyType.DUKPT
	}

	fun isDynamicKey(): Boolean {
		return keyType == KeyType.DYNAMIC_KEY
	}

	/**
	 * Ignores encryptedKey, so two dynamic-key tracks with equal data compare equal whatever their
	 * keys; hashCode uses the same three fields.
	 */
	override fun equals(other: Any?): Boolean {
		if (other !is TrackData) {
			return false
		}
		val otherTrack = other
		return encryptedData == otherTrack.encryptedData
				&& ksn == otherTrack.ksn
				&& keyType == otherTrack.keyType
	}

	override fun hashCode(): Int {
		return (encryptedData.hashCode() * 31 + (ksn?.hashCode() ?: 0)) * 31 + keyType.hashCode()
	}
}
