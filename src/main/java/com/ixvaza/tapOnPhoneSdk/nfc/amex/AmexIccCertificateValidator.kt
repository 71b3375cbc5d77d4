/*
 * Recovers the ICC public key from an ICC public key certificate by RSA-deciphering it with the
 * issuer public key. It then reads the recovered block field by field through one
 * ByteArrayInputStream: header, format, PAN, expiry, serial number, algorithm indicators, lengths,
 * key, hash and trailer. validateIccAppPan, getRemainderLength and readBytes each consume bytes
 * from that shared stream, so every read depends on where the previous one left off. Any failed
 * check throws IccCertificateValidatorException. On success it returns the key bytes held in the
 * certificate followed by any remainder.
 */
package com.ixvaza.tapOnPhoneSdk.nfc.amex

import com.ixvaza.tapOnPhoneSdk.cipher.rsa.RsaDecipher
import com.ixvaza.tapOnPhoneSdk.cipher.sha.ShaHasher
import com.ixvaza.tapOnPhoneSdk.nfc.exception.IccCertificateValidatorException
import com.ixvaza.tapOnPhoneSdk.nfc.exception.IssuerCertificateValidatorException
import com.ixvaza.tapOnPhoneSdk.nfc.log.Logger
import com.ixvaza.tapOnPhoneSdk.utils.byteArrayToHexString
import com.ixvaza.tapOnPhoneSdk.utils.bytesToStringNoSpace
import com.ixvaza.tapOnPhoneSdk.utils.decodeHex
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.security.NoSuchAlgorithmException

class AmexIccCertificateValidator(val logger: Logger) {

    /**
     * Tags every log message from this class with the class name.
     */
    private val logAction: (String) -> Unit = { value -> logger.log("AmexIccCertificateValidator", value) }

    /**
     * Reads the next 10 bytes as the certificate's PAN field. It removes every F from appPan's hex
     * text and requires what is left to be a prefix of the field's hex text; for example,
     * 374245001234567F becomes 15 digits, compared with the first 15 of the field's 20 characters.
     * The raw 10 bytes are returned so the caller can hash them unchanged; an appPan longer than
     * the field makes substring throw.
     */
    fun validateIccAppPan(bis: ByteArrayInputStream, appPan: ByteArray): ByteArray{
        val bs = ByteArray(10)
        bis.read(bs, 0, bs.size)

        val temp = appPan.bytesToStringNoSpace().replace("F", "")
        if (temp.contentEquals(bs.bytesToStringNoSpace().substring(0, temp.length))) {
            logAction("Valid ICC App PAN")
        } else {
            throw IccCertificateValidatorException(
                message = "Invalid ICC App PAN"
            )
        }

        return bs
    }

    /**
     * Picks how many key bytes to read from the certificate: the smaller of the length byte's hex
     * value and the bytes left before the 20-byte hash and the trailer. With 100 bytes available
     * and a length byte of 0x80, this gives min(128, 79) = 79; the rest of the key is then
     * expected in the separate remainder.
     */
    fun getRemainderLength(bis: ByteArrayInputStream, iccPubKeyLen: ByteArray): Int {
        // check if data is not corrupted
        val remainderLength = bis.available() - 21 // hash data (20 bytes) + trailer byte
        val remainderLenFromCert = iccPubKeyLen.bytesToStringNoSpace().toInt(16)
        return if (remainderLenFromCert < remainderLength) {
            remainderLenFromCert
        } else {
            remainderLength
        }
    }

    /**
     * The checks must run in this order because each one reads the next field of the same stream;
     * moving one would make it read the wrong bytes. The fixed fields before the key take 21
     * bytes. The hash input skips the header, hash and trailer but appends the remainder,
     * iccPubKeyExp and signedApplicationData. date is read as MMYY text.
     */
    fun validateIccCertificate(
        issuerPublicKey: ByteArray,
        issuerPublicExp: ByteArray,
        iccCertificate: ByteArray, 
        signedApplicationData: ByteArray,
        iccPubKeyRemainder: ByteArray?,
        iccPubKeyExp: ByteArray,
        rsaDecipher: RsaDecipher,
        shaHasher: ShaHasher,
        date: String,
        appPan: ByteArray
    ): ByteArray {
        // check if certificate and key lenghts are the same
        if (iccCertificate.size != issuerPublicKey.byteArrayToHexString().decodeHex().size) {
            // An RSA block is as long as the modulus, so a certificate of any other length cannot
            // be deciphered with this key.
            throw IccCertificateValidatorException(
                message = "Invalid Icc Certificate Size"
            )
        } else {
            logAction("Valid Icc Certificate Size")
        }

        // Recover and validate the certificate plain text
        // verify recover key / apply issuer public key (modulus and exponent) in Signed Certificate
        val tempRecovered = rsaDecipher.perform(
            dataBytesIn = iccCertificate,
            expBytesIn = issuerPublicExp.byteArrayToHexString().decodeHex(),
            modBytesIn = issuerPublicKey.byteArrayToHexString().decodeHex()
        )


        // bis.read() returns -1 once the stream is exhausted, so a short block fails the header or
        // trailer comparison instead of throwing there.
        val bis = ByteArrayInputStream(tempRecovered)
        // check certificate header
        if (bis.read() != 0x6A) {
            throw IccCertificateValidatorException(
                message = "Invalid Icc Certificate Header"
            )
        } else {
            logAction("Valid Icc Certificate Header")
        }

        // check certificate format
        val certFormat = readBytes(1, bis)
        if (certFormat.contentEquals(byteArrayOf(0x04))) {
            logAction("Valid Icc Certificate Format")
        } else {
            throw IccCertificateValidatorException(
                message = "Invalid Icc Certificate Format"
            )
        }

        // check Icc App PAN
        val iccAppPan = validateIccAppPan(bis, appPan)

        // check expiration date
        val certExpDate = readBytes(2, bis)
        // The expiry bytes are read as hex text MMYY: 0x12 0x25 gives month 12 and year 25.
        // Against date 0126, year 25 is below 26, so the certificate counts as expired. A
        // certificate that expires in the current month still passes, and non-digit nibbles make
        // toInt throw.
        val certMonth = certExpDate.bytesToStringNoSpace().substring(0, 2).toInt()
        val certYear = certExpDate.bytesToStringNoSpace().substring(2).toInt()
        val month = date.substring(0, 2).toInt()
        val year = date.substring(2).toInt()

        if (certYear < year || (certYear == year && certMonth < month)) {
            throw IccCertificateValidatorException(
                message = "Expired Icc Certificate"
            )
        } else {
            logAction("Valid Icc Certificate Exp Date")
        }

        // Certificate Serial number
        val certSerialNum = ByteArray(3)
        // The serial number is not checked, but it must be read to move the stream forward, and it
        // is part of the hash input.
        bis.read(certSerialNum, 0, certSerialNum.size)

        // check Hash Algorithm Indicator
        if (bis.read() != 0x01) {
            throw IccCertificateValidatorException(
                message = "Invalid Icc Certificate Hash Algorithm Indicator"
            )
        } else {
            logAction("Valid Icc Certificate Hash Algorithm Indicator")
        }

        // check PK Algorithm Indicator
        val publicKeyAlgorithmIndicator = readBytes(1, bis)
        if (publicKeyAlgorithmIndicator.contentEquals(byteArrayOf(0x01))) {
            logAction("Valid Icc Certificate Public Key Algorithm Indicator")
        } else {
            throw IccCertificateValidatorException(
                message = "Invalid Icc Certificate Public Key Algorithm Indicator"
            )
        }
        // length of public key
        val pubLen = ByteArray(1)
        bis.read(pubLen, 0, pubLen.size)
        // length of the exponent
        val expLen = ByteArray(1)
        bis.read(expLen, 0, expLen.size)

        /*
         * recovered Icc Public Key
         */

        // recover Icc Pub Key:
        // first part
        val firstPubKeyLen = getRemainderLength(bis, pubLen)
        val iccPubKey = ByteArray(firstPubKeyLen)
        bis.read(iccPubKey, 0, iccPubKey.size)

        // second part + hash
        val secondPubKeyLen = bis.available() - 21
        // Any bytes between the first key part and the last 21 bytes are read here. When pubLen is
        // shorter than the space, these are padding that enters the hash but is not returned. If
        // fewer than 21 bytes remain, the negative size makes the array allocation throw.
        val secondPubKey = ByteArray(secondPubKeyLen)
        bis.read(secondPubKey, 0, secondPubKey.size)

        val hashData = ByteArray(20)
        bis.read(hashData, 0, hashData.size)

        /*
         * verify hash
         */

        val hashDataPart = ByteArrayOutputStream()
        // The write order must match the certificate layout, with the already-checked hash
        // indicator written as the constant 0x01. Any change in order or content gives a different
        // SHA-1, and the comparison below fails.
        hashDataPart.write(certFormat)
        hashDataPart.write(iccAppPan)
        hashDataPart.write(certExpDate)
        hashDataPart.write(certSerialNum)
        hashDataPart.write(0x01)
        hashDataPart.write(publicKeyAlgorithmIndicator)
        hashDataPart.write(pubLen)
        hashDataPart.write(expLen)
        hashDataPart.write(iccPubKey)
        hashDataPart.write(secondPubKey)

        if (iccPubKeyRemainder != null) {
            // include Remainder if present
            hashDataPart.write(iccPubKeyRemainder)
        }
        // include Exponent
        hashDataPart.write(iccPubKeyExp)
        // include Static Application Data SAD
        hashDataPart.write(signedApplicationData)

        // check hash
        val valid: Boolean
        // A missing SHA-1 provider is reported as a validation failure instead of escaping as
        // NoSuchAlgorithmException.
        try {
            val hashDataPartBytes = hashDataPart.toByteArray()
            val computedHash = shaHasher.calculateSHA1(hashDataPartBytes)
            valid = computedHash.contentEquals(hashData)
        } catch (e: NoSuchAlgorithmException) {
            throw IccCertificateValidatorException(
                message = "SHA-1 hash algorithm not available",
            )
        }

        if (valid) {
            logAction("Valid Icc Certificate Hash")
        } else {
            throw IccCertificateValidatorException(
                message = "Invalid Icc Certificate Hash"
            )
        }

        // check Certificate Trailer
        if (bis.read() != 0xBC) {
            throw IccCertificateValidatorException(
                message = "Invalid Icc Certificate Trailer"
            )
        } else {
            logAction("Valid Icc Certificate Trailer")
        }

        if (bis.available() > 0) {
            // more data
            throw IccCertificateValidatorException(
                message = "Invalid Icc Certificate Length"
            )
        } else {
            logAction("Valid Icc Certificate Length")
        }

        // ICC Public Key is okay. Return recovered public key.
        val kByteArrayOutputStream = ByteArrayOutputStream()
        // The returned key joins the part read from the certificate with the remainder;
        // secondPubKey is hashed but not returned.
        kByteArrayOutputStream.write(iccPubKey)
        if (iccPubKeyRemainder != null) {
            // include Remainder if present
            kByteArrayOutputStream.write(iccPubKeyRemainder)
        }

        logAction("validateICCCertAndRecoverKey SUCCESS")

        return kByteArrayOutputStream.toByteArray()
    }

    /**
     * ByteArrayInputStream.read may copy fewer bytes than asked near the end of the stream; the
     * unread tail of the array then stays zero, and the count actually read is not checked.
     */
    fun readBytes(
        bytesCount: Int,
        bis: ByteArrayInputStream
    ): ByteArray {
        val bytes = ByteArray(bytesCount)
        bis.read(bytes, 0, bytesCount)

        return bytes
    }

    companion object
}
