/*
 * Builds the Koin module that wires up the QPOS card reader. One Bluetooth-mode QPOSService is
 * wrapped by QposServiceWrapper, then adapted into IQposService together with the PIN texts and a
 * main-looper Handler, and QposHardwareReaderFactory consumes that adapter. Every binding except
 * QPOSService is a factory, so each lookup builds fresh objects around the one shared service.
 */
package com.ixvaza.reader.qpos

import android.os.Handler
import android.os.Looper
import com.gardazo.xpos.QPOSService
import com.ixvaza.reader.hardware.ReaderInstaller
import com.ixvaza.reader.qpos.configuration.QposConfigurationFactory
import com.ixvaza.reader.qpos.hardware.IQposService
import com.ixvaza.reader.qpos.hardware.QposHardwareReaderFactory
import com.ixvaza.reader.qpos.hardware.QposPinTexts
import com.ixvaza.reader.qpos.hardware.QposPinTextsDefault
import com.ixvaza.reader.qpos.wrapper.QposServiceAdapter
import com.ixvaza.reader.qpos.wrapper.QposServiceWrapper
import com.ixvaza.reader.scanner.bluetooth.BluetoothScannerServiceFactory
import com.ixvaza.reader.scanner.bluetooth.scanner.BluetoothDeviceFilterPrefixFactory
import kotlinx.coroutines.CoroutineScope
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

object QposKoinModule {
    fun getModule(qposPinTexts: QposPinTexts? = null) = module {
        factory { QposConfigurationFactory() }
        factory<QposPinTexts> {
            // Caller-supplied texts take priority. Without them, the defaults need
            // androidContext() registered on the Koin application.
            qposPinTexts ?: QposPinTextsDefault(androidContext())
        }
        factory<QposHardwareReaderFactory> {
            QposHardwareReaderFactory(
                get<IQposService>(),
                get<CoroutineScope>(),
                get(),
            )
        }
        // This binding is registered under the QposInstaller qualifier, so a ReaderInstaller
        // lookup must pass that name to reach it.
        factory<ReaderInstaller>(named<QposInstaller>()) {
            QposInstaller(
                get(),
                get<BluetoothScannerServiceFactory>(),
                get<BluetoothDeviceFilterPrefixFactory>(),
                get(),
            )
        }
        // Each resolution creates a new adapter with its own Handler bound to the main thread's
        // looper.
        factory<IQposService> {
            QposServiceAdapter(
                get<QposServiceWrapper>(),
                get<QposPinTexts>(),
                get(),
                get(),
                Handler(Looper.getMainLooper()),
            )
        }
        factory<QposServiceWrapper> {
            val qposService = get<QPOSService>()
            QposServiceWrapper(qposService, androidContext())
        }
        // As a single, every QposServiceWrapper receives the same QPOSService instance.
        single {
            QPOSService.getInstance(QPOSService.CommunicationMode.BLUETOOTH)
        }
    }
}
