/*
 * Sealed wrapper types, each carrying the bundle file or files for one kind of QPOS configuration.
 */
package com.ixvaza.reader.qpos.configuration

import com.ixvaza.cps.others.io.FileWrapper

sealed class QposConfig {
    class AppCapkPair(val app: FileWrapper, val capk: FileWrapper) : QposConfig()

    class EmvXmlFile(val configFile: FileWrapper) : QposConfig()

    class FirmwareFile(val firmwareFile: FileWrapper) : QposConfig()
}
