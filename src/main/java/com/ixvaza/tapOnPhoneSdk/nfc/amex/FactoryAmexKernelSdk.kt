/*
 * Creates Amex kernel instances and the secure component they depend on, all from the injected
 * network checker, byte generator and logger. `createAmexSdkKernel` wraps a `SoftPOSKernel` built
 * from a given secure component in `AmexKernelSdkSoftPOS`. `secureComponent` supplies that
 * component fully wired with its CA keys, cipher, hasher and the three validators.
 */
package com.ixvaza.tapOnPhoneSdk.nfc.amex

import com.americanexpress.mobilepayments.softposkernel.interfaces.ISecureComponent
import com.americanexpress.mobilepayments.softposkernel.service.SoftPOSKernel
import com.ixvaza.tapOnPhoneSdk.cipher.rsa.RsaDecipher
import com.ixvaza.tapOnPhoneSdk.cipher.sha.ShaHasher
import com.ixvaza.tapOnPhoneSdk.nfc.amex.model.AmexCAPkeys
import com.ixvaza.tapOnPhoneSdk.nfc.log.Logger
import com.ixvaza.tapOnPhoneSdk.nfc.random.UnpredictableBytesGenerator
import com.ixvaza.tapOnPhoneSdk.system.NetworkChecker
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class FactoryAmexKernelSdk(
    private val networkChecker: NetworkChecker,
    private val unpredictableBytesGenerator: UnpredictableBytesGenerator,
    private val logger: Logger) : AmexKernelSdkInstanceProvider {
    /**
     * A new kernel and terminal adaptor are built on each call; 10000L is passed through to
     * `SoftPOSKernel` unchanged.
     */
    override fun createAmexSdkKernel(secureComponent: ISecureComponent): AmexKernelSdk =
        AmexKernelSdkSoftPOS(SoftPOSKernel(secureComponent, AmexTerminalAdaptor(networkChecker),10000L), logger)

    /**
     * Being a getter, this builds a new component on each access, stamping the current month and
     * year as "MMyy" text, e.g. "0724" for July 2024.
     */
    override val secureComponent: ISecureComponent get() =
        AmexSecureComponent(
        unpredictableBytesGenerator,
        date = SimpleDateFormat("MMyy", Locale.US).format(Date()),
        AmexCAPkeys,
        logger,
        RsaDecipher(),
        ShaHasher(),
            AmexIssuerCertificateValidator(logger),
            AmexIccCertificateValidator(logger),
            AmexTransactionSignatureValidator(logger))
}
