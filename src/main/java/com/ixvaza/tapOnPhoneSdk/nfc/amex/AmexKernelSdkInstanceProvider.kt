/*
 * Holds a secure component and builds AmexKernelSdk instances for a given one.
 */
package com.ixvaza.tapOnPhoneSdk.nfc.amex

import com.americanexpress.mobilepayments.softposkernel.interfaces.ISecureComponent

interface AmexKernelSdkInstanceProvider {

    val secureComponent : ISecureComponent
    fun createAmexSdkKernel(secureComponent: ISecureComponent) : AmexKernelSdk
}
