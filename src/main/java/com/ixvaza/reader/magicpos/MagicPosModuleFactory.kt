/*
 * Gives callers a MagicPos module installer and one MagicPosConfigurationFactory, created when the
 * object is first initialized.
 */
package com.ixvaza.reader.magicpos

import com.ixvaza.payments.transaction.configuration.ReaderModuleInstaller
import com.ixvaza.reader.magicpos.configuration.MagicPosConfigurationFactory

object MagicPosModuleFactory {

    val configurationFactory = MagicPosConfigurationFactory()

    fun createModuleInstaller(): ReaderModuleInstaller {
        return MagicPosModuleInstaller()
    }
}
