/*
 * Adapts the SoftPOSKernel to the AmexKernelSdk interface and logs each call and its result.
 * configure turns the configuration into JSON, passes its bytes through the secure component's
 * encryptData and hands them to the kernel. configure and open turn a non-zero reason code into
 * NFCInvalidConfigurationException. initiateTransaction turns an AmexTransaction into a JSON array
 * of six EMV tag objects and picks the kernel overload by transaction subtype. processTransaction
 * forwards each APDU buffer and returns the kernel response unchanged.
 */
package com.ixvaza.tapOnPhoneSdk.nfc.amex

import com.americanexpress.mobilepayments.softposkernel.interfaces.ISecureComponent
import com.americanexpress.mobilepayments.softposkernel.model.KernelTransactionResponse
import com.americanexpress.mobilepayments.softposkernel.service.SoftPOSKernel
import com.ixvaza.tapOnPhoneSdk.config.amex.AmexConfiguration
import com.ixvaza.tapOnPhoneSdk.config.amex.toJson
import com.ixvaza.tapOnPhoneSdk.nfc.amex.AmexKernelSdkSoftPOS.JsonData.Keys
import com.ixvaza.tapOnPhoneSdk.nfc.amex.AmexKernelSdkSoftPOS.JsonData.Values
import com.ixvaza.tapOnPhoneSdk.nfc.amex.model.AmexTransaction
import com.ixvaza.tapOnPhoneSdk.nfc.exception.NFCInvalidConfigurationException
import com.ixvaza.tapOnPhoneSdk.nfc.log.Logger
import com.ixvaza.tapOnPhoneSdk.nfc.transaction.TransactionAmount
import com.ixvaza.tapOnPhoneSdk.utils.bytesToStringNoSpace
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Locale
import emv.EmvTags
import emv.EmvTag

class AmexKernelSdkSoftPOS(
    val softPOS: SoftPOSKernel,
    private val logger: Logger,
) : AmexKernelSdk {
    override fun configure(configuration: AmexConfiguration, secureComponent: ISecureComponent) {
        // Copied onto the kernel before the kernel's configure call runs.
        softPOS.exceptionCheckRequired = configuration.exceptionCheckRequired
        val configurationAsJson = configuration.toJson()
        logger.log(TAG, "Calling configure with: $configurationAsJson")

        val configurationBytes = configurationAsJson.toByteArray()
        // Only generateRandom reads or writes this one-byte buffer; the kernel sees only that
        // call's return value.
        val encryptionKeyIndex = byteArrayOf(0x00)
        // The output buffer is the same size as the plain bytes, which fits an encryptData that
        // writes as many bytes as it reads, as AmexSecureComponent does.
        val encryptedJson = ByteArray(configurationBytes.size)

        with(secureComponent) {
            // The Int returned here, not the random bytes, is both encryptData's key id and
            // configure's third argument; AmexSecureComponent always returns 0.
            val erandom = generateRandom(encryptionKeyIndex)
            encryptData(configurationBytes, encryptedJson, erandom)
            val result = softPOS.configure(encryptedJson, 92, erandom.toInt())
            logger.log(TAG, "Configure Result: ${result.reasonCode}")
            // Any non-zero reason code aborts configuration with an exception instead of returning
            // a status.
            if (result.reasonCode != 0) {
                throw NFCInvalidConfigurationException("Configuration file is invalid")
            }
        }
    }

    override fun open() {
        logger.log(TAG, "Calling open")
        val result = softPOS.open(0, null)
        logger.log(TAG, "Open Result: ${result.reasonCode}")
        if (result.reasonCode != 0) {
            throw NFCInvalidConfigurationException("SoftPOSKernel.open() failed with: $result")
        }
    }

    override fun initiateTransaction(transaction: AmexTransaction): KernelTransactionResponse {
        // Both subtypes send the same JSON string; only WithAid adds an explicit AID argument.
        val input = toJson(transaction).toString()
        logger.log(
            TAG,
            "Calling initiateTransaction with: $input. Is restarted : ${transaction.isRestarted}"
        )

        val result = when (transaction) {
            is AmexTransaction.Full -> {
                softPOS.initiateTransaction(
                    input,
                    transaction.isRestarted
                )
            }
            is AmexTransaction.WithAid -> {
                softPOS.initiateTransaction(
                    input,
                    transaction.aid,
                    transaction.isRestarted
                )
            }
        }
        logger.log(TAG, "initiateTransaction Result: ${result.outCome}")
        return result
    }

    override fun processTransaction(apduBuffer: ByteArray): KernelTransactionResponse {
        logger.log(TAG, "Calling processTransaction with: ${apduBuffer.bytesToStringNoSpace()}")
        return softPOS.processTransaction(apduBuffer).also {
            logger.log(TAG, "processTransaction Result: ${it.outCome}")
        }
    }

    /**
     * Builds the kernel's transaction input as a JSON array of objects keyed by Keys, one per EMV
     * tag, in the fixed order: type, date, currency code, unpredictable number, amount authorized,
     * amount other.
     */
    fun toJson(transaction: AmexTransaction): JsonArray {
        val json = JsonArray()
        json.add(
            tagObject(
                EmvTags.TRANSACTION_TYPE,
                Values.TRANSACTION_TYPE_NAME,
                transaction.transactionType.value
            )
        )
        // The date becomes six digits, two each for year, month and day; Locale.US keeps the
        // digits independent of the device locale.
        json.add(
            tagObject(
                EmvTags.TRANSACTION_DATE,
                Values.TRANSACTION_DATE_NAME,
                SimpleDateFormat("yyMMdd", Locale.US).format(transaction.transactionDate)
            )
        )
        // The currency code is left-padded to four characters, so "12" becomes "0012"; longer
        // values are left as they are.
        json.add(
            tagObject(
                EmvTags.TRANSACTION_CURRENCY_CODE,
                Values.TRANSACTION_CURRENCY_CODE_NAME,
                transaction.transactionCurrencyCode.padStart(4, '0')
            )
        )
        // Four fresh bytes are drawn on every call, so two calls for the same transaction give
        // different unpredictable numbers.
        json.add(
            tagObject(
                EmvTags.UNPREDICTABLE_NUMBER,
                Values.UNPREDICTABLE_NUMBER_NAME,
                ByteArray(4).run {
                    transaction.unpredictableBytesGenerator.nextBytes(this)
                    this.bytesToStringNoSpace()
                }
            )
        )
        json.add(
            tagObject(
                EmvTags.AMOUNT_AUTHORIZED,
                Values.AMOUNT_AUTHORIZED_NAME,
                formatAmount(transaction.amountAuthorized)
            )
        )
        json.add(
            tagObject(
                EmvTags.AMOUNT_OTHER,
                Values.AMOUNT_OTHER_NAME,
                formatAmount(transaction.amountOther)
            )
        )
        return json
    }

    // Amount in minor units, left-padded with zeros to 12 digits
    private fun formatAmount(amount: TransactionAmount): String = when (amount) {
        // Absent and empty amounts both encode as twelve zeros. A present 12.34 is scaled by 100
        // and rounded to 1234, giving "000000001234". Rounding absorbs floating-point error such
        // as 0.29 * 100 = 28.999999999999996. The multiplier is always 100, whatever the currency.
        TransactionAmount.Absent,
        TransactionAmount.Empty -> "0"
        is TransactionAmount.Present ->
            "${Math.round(amount.amountValue * 100)}"
    }.padStart(12, '0')

    private fun tagObject(tag: EmvTag, name: String, value: String): JsonObject {
        val json = JsonObject()
        // The tag value is the tag's raw bytes joined by bytesToStringNoSpace, the same helper
        // used for the unpredictable number.
        json.addProperty(Keys.TAG, tag.tagBytes.bytesToStringNoSpace())
        json.addProperty(Keys.TAG_NAME, name)
        json.addProperty(Keys.TAG_VALUE, value)
        return json
    }

    /**
     * Holds the property names and readable tag names that toJson and tagObject write.
     */
    internal object JsonData {
        object Keys {
            const val TAG = "tag"
            const val TAG_NAME = "tag_name"
            const val TAG_VALUE = "tag_value"
        }

        object Values {
            const val TRANSACTION_TYPE_NAME = "Transaction Type"
            const val TRANSACTION_DATE_NAME = "Transaction Date"
            const val TRANSACTION_CURRENCY_CODE_NAME = "Transaction Currency Code"
            const val UNPREDICTABLE_NUMBER_NAME = "Unpredictable Number"
            const val AMOUNT_AUTHORIZED_NAME = "Amount Authorized"
            const val AMOUNT_OTHER_NAME = "Amount Other"
        }
    }

    companion object {
        /**
         * Log tag for every message this class writes.
         */
        private const val TAG = "AmexKernel"
    }
}
