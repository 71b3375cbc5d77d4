/*
 * Reads the whole file, decodes it as UTF-8 text and passes the XML string to the service.
 */
package com.ixvaza.reader.qpos.hardware

import com.ixvaza.cps.others.io.FileWrapper

internal suspend fun QposHardwareReaderNormal.updateEmvConfigurationWithXml(file: FileWrapper) {
    val emvXml = file.asByteArray().decodeToString()
    //call library
    mQposService.updateEmvConfigurationWithXmlFiles(emvXml)
}
