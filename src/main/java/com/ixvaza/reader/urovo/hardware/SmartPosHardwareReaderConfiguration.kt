/*
 * Groups everything a Urovo smart POS hardware reader is built from into one value: device
 * connection, coroutine scope, configuration parser and file, logging, reader profile, PIN
 * keyboard settings and PIN decision. As a data class, it compares and copies by these nine
 * properties.
 */
package com.ixvaza.reader.urovo.hardware

import com.ixvaza.cps.logger.context.LogContextFactory
import com.ixvaza.cps.model.utils.MoneyConverter
import com.ixvaza.cps.others.io.FileWrapper
import com.ixvaza.cps.payments.transaction.pinDecider.PinDecider
import com.ixvaza.reader.urovo.configuration.ConfigurationParser
import com.ixvaza.reader.urovo.configuration.PinKeyboardConfiguration
import kotlinx.coroutines.CoroutineScope

data class SmartPosHardwareReaderConfiguration(
    val moneyConverter: MoneyConverter,
    val smartPosConnection: SmartPosConnection,
    val coroutineScope: CoroutineScope,
    val configurationParser: ConfigurationParser,
    val readerConfigFileWrapper: FileWrapper,
    val logContextFactory: LogContextFactory,
    val urovoReaderProfile: UrovoReaderProfile,
    val pinKeyboardConfiguration: PinKeyboardConfiguration,
    val pinDecider: PinDecider
)
