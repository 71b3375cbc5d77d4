/*
 * Serves the Amex kernel's secure-component callbacks. encryptData and decryptData copy bytes
 * unchanged, and generateRandom fills buffers from the injected generator. Three methods run the
 * certificate chain through the injected validators: the issuer step recovers a key using the CA
 * key found by caKeyID, the ICC step recovers a key from that stored issuer key, and signature
 * recovery checks signed dynamic data with whichever key useIccKeys selects. These steps share the
 * recovered keys and exponents as mutable fields, so the issuer step must come before the ICC
 * step, and both before signature recovery. Results are status codes, not exceptions.
 */
package com.ixvaza.tapOnPhoneSdk.nfc.amex

import com.americanexpress.mobilepayments.softposkernel.interfaces.ISecureComponent
import com.ixvaza.tapOnPhoneSdk.cipher.rsa.RsaDecipher
import com.ixvaza.tapOnPhoneSdk.cipher.sha.ShaHasher
import com.ixvaza.tapOnPhoneSdk.nfc.amex.model.AmexCAPkeys
import com.ixvaza.tapOnPhoneSdk.nfc.exception.IssuerCertificateNoIccException
import com.ixvaza.tapOnPhoneSdk.nfc.log.Logger
import com.ixvaza.tapOnPhoneSdk.nfc.random.UnpredictableBytesGenerator
import com.ixvaza.tapOnPhoneSdk.utils.bytesToStringNoSpace

internal class AmexSecureComponent(
    private val unpredictableBytesGenerator: UnpredictableBytesGenerator,
    private val date: String,
    private val amexCAPKeys: AmexCAPkeys,
    private val logger: Logger,
    private val rsaDecipher: RsaDecipher,
    private val shaHasher: ShaHasher,
    private val issuerValidator: AmexIssuerCertificateValidator,
    private val iccValidator: AmexIccCertificateValidator,
    private val transactionSignatureValidator: AmexTransactionSignatureValidator,
) : ISecureComponent {

    private fun logAction(message: String) = logger.log(tag, message)

    /**
     * Single-zero placeholders until validateIssuerCertAndRecoverKey succeeds; a failed validation
     * leaves the earlier values in place.
     */
    private var issuerRecoveredKey = byteArrayOf(0)
    private var issuerPubKeyExponent = byteArrayOf(0)
    /**
     * Filled only by a successful validateICCCertAndRecoverKey, together with iccPubKeyExponent.
     */
    private var iccRecoveredKey = byteArrayOf(0)
    private var iccPubKeyExponent = byteArrayOf(0)

    /**
     * Four-byte buffer passed as appPan to both validators and shared by every call on this
     * instance.
     */
    private val recoveryBuffer = ByteArray(4)

    /**
     * Selects the ICC key pair over the issuer pair for signature recovery and is also sent as
     * isDDA. Only validateICCCertAndRecoverKey sets it, to true, and nothing in this class resets
     * it.
     */
    private var useIccKeys: Boolean = false

    // No real decryption: the data is copied through unchanged
    override fun decryptData(encriptedData: ByteArray, plainData: ByteArray, keyId: Int): Int {
        logAction("decryptData: ${encriptedData.size} bytes")
        logAction("decryptData keyId: $keyId")
        // Throws IndexOutOfBoundsException if plainData is shorter than encriptedData; the
        // returned count is the input length, not the buffer length.
        System.arraycopy(encriptedData, 0, plainData, 0, encriptedData.size)
        logAction("decrypted data: ${encriptedData.size} bytes")
        logAction("decryptedData buffer: ${plainData.size} bytes")
        return encriptedData.size
    }

    // No real encryption: the data is copied through unchanged
    override fun encryptData(plainData: ByteArray, encriptedData: ByteArray, keyID: Int): Int {
        logAction("plainData: ${plainData.size} bytes")
        logAction("plainData keyId: $keyID")
        // The same rule applies here: encriptedData must be at least plainData.size long, which
        // configure's equal-sized buffer meets.
        System.arraycopy(plainData, 0, encriptedData, 0, plainData.size)
        logAction("encryptedData data: ${plainData.size} bytes")
        logAction("encryptedData buffer: ${encriptedData.size} bytes")
        return plainData.size
    }

    override fun generateRandom(outBuffer: ByteArray): Int {
        // Fills the whole buffer and returns 0 whatever the buffer length; configure passes that 0
        // on as a key id.
        unpredictableBytesGenerator.nextBytes(outBuffer)
        return 0
    }

    override fun recoverTransactionSignature(
        signedDynamicData: ByteArray,
        outRecoveredData: ByteArray,
    ): Int {
        var tag = "recoverTransactionSignature"
        logAction("=============== $tag ===============")
        logAction("signedDynamicData ${signedDynamicData.bytesToStringNoSpace()}")
        logAction("outRecoveredData ${outRecoveredData.bytesToStringNoSpace()}")

        return try {
            // Key and exponent always come from the same step: the ICC pair after any ICC
            // validation attempt, the issuer pair otherwise.
            transactionSignatureValidator.validateTransactionSignature(
                signedDynamicData = signedDynamicData,
                isDDA = useIccKeys,
                publicKey = if (useIccKeys) iccRecoveredKey else issuerRecoveredKey,
                pubKeyExp = if (useIccKeys) iccPubKeyExponent else issuerPubKeyExponent,
                rsaDecipher = rsaDecipher,
                shaHasher = shaHasher
            ).also {
                // Only the first it.size bytes of the caller's buffer are overwritten; a shorter
                // buffer makes arraycopy throw, and the catch below turns that into -1.
                System.arraycopy(
                    it,
                    0,
                    outRecoveredData,
                    0,
                    it.size
                )
                logAction("final outRecoveredData ${outRecoveredData.bytesToStringNoSpace()}")
                logAction("final outRecoveredDataLen ${it.size}")
            }.size
        } catch (ex: Exception) {
            // Any failure, from validation or from the copy, is logged and reported as -1.
            logAction(ex.message.toString())
            -1
        }
    }

    override fun validateICCCertAndRecoverKey(
        iccCertificate: ByteArray,
        signedApplicationData: ByteArray,
        iccPubKeyRemainder: ByteArray?,
        iccPubKeyExp: ByteArray,
    ): Int {
        var tag = "validateICCCertAndRecoverKey"
        logAction("=============== $tag ===============")
        logAction("iccCertificate: ${iccCertificate.bytesToStringNoSpace()}")
        logAction("signedApplicationData: ${signedApplicationData.bytesToStringNoSpace()}")
        logAction("iccPubKeyRemainder: ${iccPubKeyRemainder?.bytesToStringNoSpace()}")
        logAction("iccPubKeyExp: ${iccPubKeyExp.bytesToStringNoSpace()}")

        // Set before validation, so it stays true even when the ICC certificate is rejected and
        // iccRecoveredKey keeps its earlier value.
        useIccKeys = true

        return try {
            // Uses the issuer key recovered earlier; if the issuer step has not succeeded, the
            // placeholder arrays are passed instead.
            iccRecoveredKey = iccValidator.validateIccCertificate(
                issuerPublicKey = issuerRecoveredKey,
                issuerPublicExp = issuerPubKeyExponent,
                iccCertificate = iccCertificate,
                signedApplicationData = signedApplicationData,
                iccPubKeyRemainder = iccPubKeyRemainder,
                iccPubKeyExp = iccPubKeyExp,
                rsaDecipher = rsaDecipher,
                shaHasher = shaHasher,
                date = date,
                appPan = recoveryBuffer
            )
            // The exponent is stored only after the key is recovered, so the pair stays matched
            // when validation throws.
            iccPubKeyExponent = iccPubKeyExp
            0
        } catch (ex: Exception) {
            logAction(ex.message.toString())
            -1
        }
    }

    override fun validateIssuerCertAndRecoverKey(
        caKeyID: ByteArray,
        issuerCertificate: ByteArray,
        issuerPubKeyRemainder: ByteArray?,
        issuerPubKeyExp: ByteArray,
        issuerIdentificationNo: ByteArray,
    ): Int {
        var tag = "validateIssuerCertAndRecoverKey"
        logAction("=============== $tag ===============")
        logAction("caKeyID: ${caKeyID.bytesToStringNoSpace()}")
        logAction("issuerCertificate: ${issuerCertificate.bytesToStringNoSpace()}")
        logAction("issuerPubKeyRemainder: ${issuerPubKeyRemainder?.bytesToStringNoSpace()}")
        logAction("issuerPubKeyExp: ${issuerPubKeyExp.bytesToStringNoSpace()}")
        logAction("issuerIdentificationNo: ${issuerIdentificationNo.bytesToStringNoSpace()}")

        // Looked up outside the try, so an exception from getCapkeyByAid reaches the kernel
        // instead of becoming -1.
        val caKey = amexCAPKeys.getCapkeyByAid(caKeyID.bytesToStringNoSpace())

        return try {
            issuerRecoveredKey = issuerValidator.validateIssuerCertificate(
                capKey = caKey,
                caKeyID = caKeyID,
                issuerCertificate = issuerCertificate,
                issuerPubKeyRemainder = issuerPubKeyRemainder,
                issuerPubKeyExp = issuerPubKeyExp,
                issuerIdentificationNo = issuerIdentificationNo,
                rsaDecipher = rsaDecipher,
                shaHasher = shaHasher,
                date = date,
                appPan = recoveryBuffer
            )
            issuerPubKeyExponent = issuerPubKeyExp
            0
        } catch (ex: IssuerCertificateNoIccException) {
            // Caught before the general handler so this case keeps its own -10 code.
            logAction(ex.message.toString())
            -10
        } catch (ex: Exception) {
            logAction(ex.message.toString())
            -1
        }
    }

    companion object {
        /**
         * logAction uses this tag, not the local tag variables inside the methods.
         */
        private const val tag = "AmexSecureComponent"
    }
}
