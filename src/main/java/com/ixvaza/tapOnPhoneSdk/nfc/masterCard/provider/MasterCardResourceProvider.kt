/*
 * Serves files the SDK requests by name from a ConfigurationResourceProvider, logging every
 * requested name.
 */
package com.ixvaza.tapOnPhoneSdk.nfc.masterCard.provider

import com.ixvaza.tapOnPhoneSdk.nfc.log.Logger
import com.ixvaza.tapOnPhoneSdk.nfc.log.LoggerStub
import com.ixvaza.tapOnPhoneSdk.nfc.provider.configuration.ConfigurationResourceProvider
import com.sylatix.terminalsdk.listeners.ResourceProvider
import java.io.IOException
import java.io.InputStream

class MasterCardResourceProvider(
    private val mProvider: ConfigurationResourceProvider,
    private val mLogger: Logger = LoggerStub()
) : ResourceProvider {

    companion object {
        const val TAG = "MASTERCARD-ResourceProvider"
    }

    override fun getResource(fileName: String): InputStream? {
        mLogger.log(TAG, fileName)
        try {
            return mProvider.provideInputStreamForFile(fileName)
        } catch (e: IOException) {
            return null
        }
    }

}
