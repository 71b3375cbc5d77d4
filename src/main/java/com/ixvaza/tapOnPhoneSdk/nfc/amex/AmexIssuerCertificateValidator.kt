/*
 * Recovers the issuer public key from an issuer certificate by RSA-deciphering it with the modulus
 * and exponent of capKey. It then checks the recovered block field by field through one
 * ByteArrayInputStream. validateIssuerCertificate drives the sequence, while
 * validateIssuerIdentifier, getRemainderLength and readBytes each consume the next bytes of that
 * shared stream, so the order of calls decides which bytes each one sees. Failures throw
 * IssuerCertificateValidatorException, except a hash mismatch, which throws
 * IssuerCertificateNoIccException. On success it returns the key bytes held in the certificate
 * followed by any remainder.
 */
package com.ixvaza.tapOnPhoneSdk.nfc.amex

import com.ixvaza.tapOnPhoneSdk.Keys.capkeys.Capkey
import com.ixvaza.tapOnPhoneSdk.cipher.rsa.RsaDecipher
import com.ixvaza.tapOnPhoneSdk.cipher.sha.ShaHasher
import com.ixvaza.tapOnPhoneSdk.nfc.exception.IssuerCertificateNoIccException
import com.ixvaza.tapOnPhoneSdk.nfc.exception.IssuerCertificateValidatorException
import com.ixvaza.tapOnPhoneSdk.nfc.log.Logger
import com.ixvaza.tapOnPhoneSdk.utils.bytesToStringNoSpace
import com.ixvaza.tapOnPhoneSdk.utils.decodeHex
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.security.NoSuchAlgorithmException

class AmexIssuerCertificateValidator(val logger: Logger) {

    /**
     * Tags every log message from this class with the class name.
     */
    private val logAction: (String) -> Unit = { value -> logger.log("AmexIssuerCertificateValidator", value) }

    /**
     * A short read near the end of the stream leaves the unread tail of the returned array as
     * zeros; a negative bytesCount throws when the array is allocated.
     */
    fun readBytes(
        bytesCount: Int,
        bis: ByteArrayInputStream
    ): ByteArray {
        val bytes = ByteArray(bytesCount)
        bis.read(bytes, 0, bytesCount)

        return bytes
    }

    /**
     * Returns the smaller of the length byte's hex value and the bytes left before the 20-byte
     * hash and the trailer. For example, 60 bytes available and 0xB0 give min(176, 39) = 39 key
     * bytes here, with the rest expected in the remainder.
     */
    fun getRemainderLength(bis: ByteArrayInputStream, issuerPublicKeyModLengthTotal: ByteArray): Int {
        // check if data is not corrupted
        val remainderLength = bis.available() - 21 // hash data (20 bytes) + trailer byte
        val remainderLenFromCert = issuerPublicKeyModLengthTotal.bytesToStringNoSpace().toInt(16)
        return if (remainderLenFromCert < remainderLength) {
            remainderLenFromCert
        } else {
            remainderLength
        }
    }

    /**
     * A null capKey is rejected before anything else, and caKeyID appears only in the log and
     * error messages. The fixed fields before the key take 15 bytes, and date is read as MMYY
     * text. Each check reads the next field of the same stream, so the steps cannot be reordered.
     */
    fun validateIssuerCertificate(
        capKey: Capkey?,
        caKeyID: ByteArray, 
        issuerCertificate: ByteArray, 
        issuerPubKeyRemainder: ByteArray?,
        issuerPubKeyExp: ByteArray,
        issuerIdentificationNo: ByteArray,
        rsaDecipher: RsaDecipher,
        shaHasher: ShaHasher,
        date: String,
        appPan: ByteArray
    ): ByteArray {

        if (capKey == null) {
            throw IssuerCertificateValidatorException(
                message = "CAPKey ${caKeyID.bytesToStringNoSpace()} doesn't exist"
            )
        } else {
            logAction("CAPKey ${caKeyID.bytesToStringNoSpace()} exist")
        }

        // check if certificate and key lenghts are the same
        if (issuerCertificate.size != (capKey.mod?.decodeHex()?.size ?: 0)) {
            // If capKey.mod is null, its size counts as 0, so any non-empty certificate fails this
            // check.
            throw IssuerCertificateValidatorException(
                message = "Length Error: Certificate and key have distinct sizes"
            
            )
        } else {
            logAction("Length OK: Certificate and key have same sizes")
        }

        // verify recover key / apply issuer public key (modulus and exponent) in Signed Certificate
        val tempRecovered = rsaDecipher.perform(
            dataBytesIn = issuerCertificate,
            expBytesIn = capKey.exp.decodeHex(),
            modBytesIn = capKey.mod.decodeHex(),
        )

        // bis.read() returns -1 at the end of the stream, so a short block fails the header or
        // trailer comparison.
        val bis = ByteArrayInputStream(tempRecovered)

        // check certificate header
        if (bis.read() != 0x6A) {
            throw IssuerCertificateValidatorException(
                message = "Invalid Issuer Certificate Header"
            
            )
        } else {
            logAction("Valid Issuer Certificate Header")
        }

        // check certificate format
        val certFormat = readBytes(1, bis)
        if (certFormat.contentEquals(byteArrayOf(0x02))) {
            logAction("Valid Issuer Certificate Format")
        } else {
            throw IssuerCertificateValidatorException(
                message = "Invalid Issuer Certificate Format"
            
            )
        }

        // check Issuer Identifier
        val issuerId = validateIssuerIdentifier(bis, issuerIdentificationNo)
        val currentAppPan = appPan

        // currentAppPan is the same array as appPan, so this overwrites the first four bytes of
        // the caller's array with the certificate's issuer identifier; an appPan shorter than 4
        // bytes makes copyInto throw.
        issuerId.copyInto(currentAppPan)

        // check expiration date
        val certExpDate = readBytes(2, bis)
        // The expiry is read as hex text MMYY: 0x06 0x24 gives month 6 and year 24, which passes
        // for date 0624 but fails for 0724. Non-digit nibbles make toInt throw.
        val certMonth = certExpDate.bytesToStringNoSpace().substring(0, 2).toInt()
        val certYear = certExpDate.bytesToStringNoSpace().substring(2).toInt()
        val month = date.substring(0, 2).toInt()
        val year = date.substring(2).toInt()
        if ((certYear < year) || (certYear == year && certMonth < month)) {
            throw IssuerCertificateValidatorException(
                message = "Expired Issuer Certificate"
            
            )
        } else {
            logAction("Valid Issuer Exp Date")
        }

        // Certificate Serial number
        val certSerialNum = readBytes(3, bis)

        // Hash Algorithm Indicator (not checked)
        val hashIndicator = readBytes(1, bis)

        // check PK Algorithm Indicator
        val publicKeyAlgorithmIndicator = readBytes(1, bis)
        if (publicKeyAlgorithmIndicator.contentEquals(byteArrayOf(0x01))) {
            logAction("Valid Issuer Public Key Algorithm Indicator")
        } else {
            throw IssuerCertificateValidatorException(
                message = "Invalid Issuer Public Key Algorithm Indicator"
            
            )
        }

        // length of public key
        val pubLen = readBytes(1, bis)

        // length of the exponent
        val expLen = readBytes(1, bis)

        /*
         * recovered Issuer Public Key
         */

        // recover Issuer Pub Key:
        // first part
        val firstPubKeyLen = getRemainderLength(bis, pubLen)
        val issuerPublicKeyFirst = readBytes(firstPubKeyLen, bis)

        // second part + hash
        val secondPubKeyLen = bis.available() - 21
        // Any bytes between the first key part and the final hash and trailer are read as a second
        // part. They are hashed but not returned; if fewer than 21 bytes remain, the negative
        // length throws.
        val issuerPublicKeySecond = readBytes(secondPubKeyLen, bis)

        // hash total
        val hashData = readBytes(20, bis)

        /*
         * verify hash
         */


        val data = ByteArrayOutputStream().apply {
            // The write order must follow the certificate layout, or the SHA-1 will not match. The
            // hash indicator is written exactly as it was read from the certificate.
            write(certFormat)
            write(issuerId)
            write(certExpDate, 0, certExpDate.size)
            write(certSerialNum, 0, certSerialNum.size)
            write(hashIndicator)
            write(publicKeyAlgorithmIndicator)
            write(pubLen)
            write(expLen)
            write(issuerPublicKeyFirst)
            if (issuerPublicKeySecond.isNotEmpty()) {
                write(issuerPublicKeySecond)
            }
            if (issuerPubKeyRemainder != null) {
                write(issuerPubKeyRemainder, 0, issuerPubKeyRemainder.size)
            }
            write(issuerPubKeyExp, 0, issuerPubKeyExp.size)
        }

        val valid: Boolean
        // A missing SHA-1 provider is turned into a validation failure instead of propagating
        // NoSuchAlgorithmException.
        try {
            val dataBytes = data.toByteArray()
            val computedHash = shaHasher.calculateSHA1(dataBytes)
            valid = computedHash.contentEquals(hashData)
        } catch (e: NoSuchAlgorithmException) {

            throw IssuerCertificateValidatorException(
                message = "SHA-1 hash algorithm not available",
            )
        }

        if (valid) {
            logAction("Valid Issuer Certificate Hash")
        } else {
            // Unlike the other checks, a hash mismatch throws IssuerCertificateNoIccException.
            throw IssuerCertificateNoIccException(
                message = "Invalid Issuer Certificate Hash"
            )
        }

        // check Certificate Trailer
        if (bis.read() != 0xBC) {
            throw IssuerCertificateValidatorException(
                message = "Invalid Issuer Certificate Trailer"
            )
        } else {
            logAction("Valid Issuer Certificate Trailer")
        }

        if (bis.available() > 0) {
            // more data
            throw IssuerCertificateValidatorException(
                message = "Invalid Issuer Certificate Length"
            )
        } else {
            logAction("Valid Issuer Certificate Length")
        }

        // Issuer Public Key is okay. Return recovered public key.
        val kByteArrayOutputStream = ByteArrayOutputStream()
        // The returned key is the first part followed by the remainder; the second part read above
        // is left out.
        kByteArrayOutputStream.write(issuerPublicKeyFirst)
        if (issuerPubKeyRemainder != null) {
            // include Remainder if present
            kByteArrayOutputStream.write(issuerPubKeyRemainder)
        }
        logAction("validateIssuerCertAndRecoverKey SUCCESS")

        return kByteArrayOutputStream.toByteArray()
    }

    /**
     * Reads the next 4 bytes and removes every F from their hex text; the rest must be a prefix of
     * issuerIdentificationNo's hex text. For example, 0x37 0x42 0x45 0xFF gives 374245, which is
     * compared with its first 6 characters. If issuerIdentificationNo's hex text is shorter than
     * that prefix, substring throws.
     */
    fun validateIssuerIdentifier (bis: ByteArrayInputStream, issuerIdentificationNo: ByteArray): ByteArray {
        // check Issuer Identifier
        val bs = readBytes(4, bis)

        val temp = bs.bytesToStringNoSpace().replace("F", "")
        if (temp.contentEquals(issuerIdentificationNo.bytesToStringNoSpace().substring(0, temp.length))) {
            logAction("Valid Issuer Identifier")
        } else {
            throw IssuerCertificateValidatorException(
                message = "Invalid Issuer Identifier",
            )
        }

        return bs
    }

    companion object
}
