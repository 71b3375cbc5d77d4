/*
 * Wraps the American Express SoftPOS kernel: it is configured with settings and a secure
 * component, then opened, then driven by initiateTransaction and by processTransaction for each
 * APDU buffer, both returning KernelTransactionResponse.
 */
package com.ixvaza.tapOnPhoneSdk.nfc.amex

import com.americanexpress.mobilepayments.softposkernel.interfaces.ISecureComponent
import com.americanexpress.mobilepayments.softposkernel.model.KernelTransactionResponse
import com.ixvaza.tapOnPhoneSdk.config.amex.AmexConfiguration
import com.ixvaza.tapOnPhoneSdk.nfc.amex.model.AmexTransaction

interface AmexKernelSdk {

    fun configure(configuration: AmexConfiguration, secureComponent: ISecureComponent)
    fun open()
    fun initiateTransaction(transaction: AmexTransaction): KernelTransactionResponse
    fun processTransaction(apduBuffer: ByteArray): KernelTransactionResponse
}
