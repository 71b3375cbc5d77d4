/*
 * Sealed wrappers that mark a bundle file as either the firmware binary or the EMV configuration.
 */
package com.ixvaza.reader.magicpos.configuration

import com.ixvaza.cps.others.io.FileWrapper

sealed class MagicPosConfig {

    class FirmwareFileConfig(val firmwareFile: FileWrapper) : MagicPosConfig()

    class EmvFileConfig(val configFile: FileWrapper) : MagicPosConfig()

}
