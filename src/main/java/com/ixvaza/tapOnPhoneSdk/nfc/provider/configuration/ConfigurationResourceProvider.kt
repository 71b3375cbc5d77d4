/*
 * Opens configuration content by file name as an InputStream, and may fail with IOException.
 */
package com.ixvaza.tapOnPhoneSdk.nfc.provider.configuration

import java.io.IOException
import java.io.InputStream

interface ConfigurationResourceProvider {
  @Throws(IOException::class)
  fun provideInputStreamForFile(fileName:String):InputStream
}
