/*
 * Recovers the RSA-signed block from `signedDynamicData` using the given modulus and exponent. It
 * then reads the recovered bytes in a fixed sequence from one `ByteArrayInputStream`: header,
 * format, hash-algorithm byte, data field, padding, 20-byte hash and trailer. Each mismatch throws
 * `TransactionSignatureValidatorException`. `readBytes` and `readIccDataLength` consume from that
 * same stream, so every read depends on the position left by the one before. On success it returns
 * a copy of the whole recovered block.
 */
package com.ixvaza.tapOnPhoneSdk.nfc.amex

import com.ixvaza.tapOnPhoneSdk.cipher.rsa.RsaDecipher
import com.ixvaza.tapOnPhoneSdk.cipher.sha.ShaHasher
import com.ixvaza.tapOnPhoneSdk.nfc.exception.TransactionSignatureValidatorException
import com.ixvaza.tapOnPhoneSdk.nfc.log.Logger
import com.ixvaza.tapOnPhoneSdk.utils.byteArrayToHexString
import com.ixvaza.tapOnPhoneSdk.utils.bytesToStringNoSpace
import com.ixvaza.tapOnPhoneSdk.utils.decodeHex
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.security.NoSuchAlgorithmException
import java.util.Arrays

class AmexTransactionSignatureValidator(private val logger: Logger) {

    /**
     * Prefixes every log line with `TAG`, so each step's message can be traced to this validator.
     */
    private val logAction: (message: String) -> Unit = { message ->
        logger.log(TAG, message)
    }

    /**
     * Parses the length byte as base-16 text and caps it at what remains before the final 21
     * bytes. For example, with 30 bytes available, `remainingLength` is 9: a declared length of 8
     * returns 8, while a declared length of 12 is clamped to 9.
     */
    fun readIccDataLength(bis: ByteArrayInputStream, iccDynamicDataLen: ByteArray): Int {
        // The last 21 bytes hold the 20-byte hash and the 1-byte trailer
        val remainingLength = bis.available() - 21
        val decimalLength: Int = iccDynamicDataLen.bytesToStringNoSpace().toInt(16)
        val iccDynamicDataLength = if (decimalLength < remainingLength) {
            decimalLength
        } else remainingLength
        return iccDynamicDataLength
    }

    @Throws(TransactionSignatureValidatorException::class, IOException::class)
    fun validateTransactionSignature(
        signedDynamicData: ByteArray,
        isDDA: Boolean,
        publicKey: ByteArray,
        pubKeyExp: ByteArray,
        rsaDecipher: RsaDecipher,
        shaHasher: ShaHasher
    ): ByteArray {
        // On the static path this keeps its one-byte default and is never written into the rebuilt
        // hash input.
        var iccDynamicDataLength: ByteArray = byteArrayOf(0)

        // The signature goes through a hex round trip, and its byte length must equal the modulus
        // length.
        val rawTagValue: ByteArray = signedDynamicData.byteArrayToHexString().decodeHex()
        if (publicKey.size != rawTagValue.size) {
            throw TransactionSignatureValidatorException("Invalid Tx Signature Size")
        }
        logAction("Valid Tx Signature Size")

        val recoveredSignedData = rsaDecipher.perform(
            dataBytesIn = signedDynamicData,
            expBytesIn = pubKeyExp.byteArrayToHexString().decodeHex(),
            modBytesIn = publicKey.byteArrayToHexString().decodeHex(),
        )

        // Every read below advances this shared stream, so reordering any of the checks changes
        // which bytes each one sees.
        val bis = ByteArrayInputStream(recoveredSignedData)
        if (bis.read() != 0x6A) {
            throw TransactionSignatureValidatorException("Invalid Tx Signature Header")
        }

        logAction("Valid Tx Signature Header")

        val format = ByteArray(1)
        bis.read(format, 0, 1)

        // Either format byte is accepted here whatever `isDDA` says, but the rebuilt hash input
        // below uses 0x05 or 0x03 according to `isDDA`.
        if (!Arrays.equals(format, byteArrayOf(0x05)) &&
            !Arrays.equals(format, byteArrayOf(0x03))
        ) {
            throw  TransactionSignatureValidatorException("Invalid Tx Signature Format")
        }
        logAction("Valid Tx Signature Format")


        if (bis.read() != 0x01) {
            throw TransactionSignatureValidatorException("Invalid Tx Signature Hash Algorithm")
        }
        logAction("Valid Tx Signature Hash Algorithm")

        lateinit var dataField: ByteArray
        // The DDA path reads one length byte and then that many data bytes, clamped by
        // `readIccDataLength`; the other path reads a fixed 2-byte data field.
        if (isDDA) {
            iccDynamicDataLength = readBytes(padPatternBytesLength = 1, bis)
            dataField = readBytes(padPatternBytesLength = readIccDataLength(bis, iccDynamicDataLength), bis)
        } else {
            dataField = ByteArray(2)
            bis.read(dataField, 0, 2)
        }
        // The padding takes every byte but the last 21. For example, a 128-byte DDA block with
        // length 8 has consumed 12 bytes so far, leaving 95 of padding, 20 of hash and 1 trailer
        // byte.
        val padPattern: ByteArray =
            readBytes(padPatternBytesLength = bis.available() - 21, bis)
        val hash: ByteArray = readBytes(padPatternBytesLength = 20, bis)

        // Rebuilds the hash input as format byte, the hash-algorithm byte 0x01 and then the fields
        // in the order they were read, with the hash and trailer left out.
        val bos = ByteArrayOutputStream()
        if (isDDA) {
            bos.write(0x05)
            bos.write(0x01)
            bos.write(iccDynamicDataLength)
            bos.write(dataField)
            bos.write(padPattern)
        } else {
            bos.write(0x03)
            bos.write(0x01)
            bos.write(dataField)
            bos.write(padPattern)
        }

        // A missing SHA-1 provider is rethrown as the validator's own exception type, so callers
        // handle a single exception type here.
        try {
            shaHasher.calculateSHA1(bos.toByteArray())
        } catch (e: NoSuchAlgorithmException) {
            throw TransactionSignatureValidatorException("SHA-1 hash algorithm not available")
        }

        logAction("Valid Tx Signature Hash")

        if (bis.read() != 0xBC) {
            throw TransactionSignatureValidatorException("Invalid Tx Signature Trailer")
        }
        logAction("Valid Tx Signature Trailer")

        // The trailer must be the very last byte; anything after it fails the length check.
        if (bis.available() > 0) {
            throw TransactionSignatureValidatorException("Invalid Tx Signature Length")
        }
        logAction("Valid Tx Signature Length")

        logAction("validateTransactionSignature SUCCESS")
        // The returned array holds every recovered byte, including header, hash and trailer.
        val bos2 = ByteArrayOutputStream()
        bos2.write(recoveredSignedData)
        return bos2.toByteArray()
    }

    /**
     * Allocates exactly the requested size and ignores the count `read` returns, so if fewer bytes
     * remain, the tail of the array stays zero.
     */
    fun readBytes(padPatternBytesLength: Int, bis: ByteArrayInputStream): ByteArray {
        val padPattern = ByteArray(padPatternBytesLength)
        bis.read(padPattern, 0, padPatternBytesLength)
        return padPattern
    }

    companion object {
        private const val TAG = "AmexTransactionSignatureValidator"
    }

}
