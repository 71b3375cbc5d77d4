/*
 * Declares the Koin bindings for MagicPos: the configuration and reader factories, the installer,
 * the service adapter behind IMagicPosService, and single MposService and MagicPosServiceWrapper
 * instances. module is a getter, so each read builds a new module definition.
 */
package com.ixvaza.reader.magicpos

import android.os.Handler
import android.os.Looper
import app.bluetooth.MposService
import org.koin.android.ext.koin.androidContext
import com.ixvaza.reader.hardware.ReaderInstaller
import com.ixvaza.reader.magicpos.configuration.MagicPosConfigurationFactory
import com.ixvaza.reader.magicpos.hardware.IMagicPosService
import com.ixvaza.reader.magicpos.wrapper.MagicPosServiceAdapter
import com.ixvaza.reader.magicpos.wrapper.MagicPosServiceWrapper
import fenrezo.createModule
import org.koin.core.qualifier.TypeQualifier

object MagicPosKoinModule {

    val module
        get() = createModule {
            factory { MagicPosConfigurationFactory() }
            factory { MagicPosHardwareReaderFactory(get(), get(), get()) }
            // The type qualifier separates this ReaderInstaller binding from others of the same
            // type, so lookups must pass the same qualifier to get it.
            factory<ReaderInstaller>(TypeQualifier(MagicPosInstaller::class)) {
                MagicPosInstaller(get(), get(), get(), get())
            }
            // A new adapter on each lookup, all sharing the one wrapper and each posting through a
            // Handler on the main looper.
            factory<IMagicPosService> {
                MagicPosServiceAdapter(
                    mposService = get<MagicPosServiceWrapper>(),
                    logContextFactory = get(),
                    moneyConverter = get(),
                    handler = Handler(Looper.getMainLooper())
                )
            }
            // Bluetooth communication mode is fixed here, and single keeps one instance for the
            // Koin container.
            single<MposService> { MposService.getInstance2(MposService.CommunicationMode.BLUETOOTH) }

            single { MagicPosServiceWrapper(get(), androidContext()) }
        }
}
