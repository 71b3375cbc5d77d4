/*
 * Adapts the reader settings to the installer contract: install appends one Koin module built from
 * the three constructor values, and uninstall leaves the caller's list untouched.
 */
package com.ixvaza.reader.urovo

import org.koin.core.module.Module
import com.ixvaza.cps.others.io.FileWrapper
import com.ixvaza.payments.transaction.configuration.ReaderModuleInstaller
import com.ixvaza.reader.urovo.configuration.PinKeyboardConfiguration
import com.ixvaza.reader.urovo.hardware.UrovoReaderProfile

class UrovoModuleInstaller(
    private val urovoReaderProfile: UrovoReaderProfile,
    private val pinKeyboardConfiguration: PinKeyboardConfiguration,
    private val smartPosXmlFile: FileWrapper? = null,
) : ReaderModuleInstaller {

    /**
     * The list is not checked for duplicates, so each call appends another module with the same
     * configuration.
     */
    override fun install(moduleList: MutableList<Module>) {
        moduleList.add(
            UrovoKoinModule.getModule(
                urovoReaderProfile,
                pinKeyboardConfiguration,
                smartPosXmlFile,
            ),
        )
    }

    override fun uninstall() {
        // Nothing to do
    }
}
