/*
 * Builds a Koin module that wires the Urovo smart POS reader for injection. Every binding is a
 * factory, so each lookup runs its block again. The profile and PIN keyboard configuration passed
 * in come back unchanged. The hardware reader configuration takes most of its arguments from the
 * container. The installer is bound as a ReaderInstaller under a qualifier.
 */
package com.ixvaza.reader.urovo

import com.ixvaza.cps.others.io.FileWrapper
import com.ixvaza.cps.others.io.FileWrapperFactory
import com.ixvaza.cps.payments.transaction.pinDecider.PinDeciderCollection
import com.ixvaza.reader.hardware.ReaderInstaller
import com.ixvaza.reader.hardware.urovo.services.SmartPosService
import com.ixvaza.reader.urovo.configuration.ConfigurationParser
import com.ixvaza.reader.urovo.configuration.PinKeyboardConfiguration
import com.ixvaza.reader.urovo.configuration.SmartPosConfigurationParser
import com.ixvaza.reader.urovo.hardware.ServiceBinder
import com.ixvaza.reader.urovo.hardware.SmartPosConnection
import com.ixvaza.reader.urovo.hardware.SmartPosHardwareReaderConfiguration
import com.ixvaza.reader.urovo.hardware.SmartPosServiceBinder
import com.ixvaza.reader.urovo.hardware.UrovoHardwareReaderFactory
import com.ixvaza.reader.urovo.hardware.UrovoReaderProfile
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

object UrovoKoinModule {

    fun getModule(
        urovoReaderProfile: UrovoReaderProfile,
        pinKeyboardConfiguration: PinKeyboardConfiguration,
        smartPosXmlFile: FileWrapper? = null
    ) = module {
        factory { urovoReaderProfile }
        factory { pinKeyboardConfiguration }
        factory {
            // Falls back to the registered asset file when no XML file was supplied
            var xmlFile: FileWrapper? = smartPosXmlFile
            if (xmlFile == null) {
                xmlFile = get<FileWrapper>()
            }
            SmartPosHardwareReaderConfiguration(
                get(),
                get(),
                get(),
                get(),
                xmlFile!!,
                get(),
                get(),
                get(),
                get<PinDeciderCollection>(),
            )
        }

        factory {
            // Builds a new wrapper on every resolution and needs androidContext to be set on the
            // Koin application.
            FileWrapperFactory(androidContext()).getAssetFileWrapper("smartpos_reader_config.xml")
        }

        factory { UrovoHardwareReaderFactory(get()) }

        // The qualifier lets this binding coexist with other ReaderInstaller bindings; resolving
        // it needs the connection, hardware reader factory and a LogContextFactory.
        factory<ReaderInstaller>(named<UrovoInstaller>()) { UrovoInstaller(get(), get(), get()) }

        factory<ConfigurationParser> { SmartPosConfigurationParser() }

        factory { SmartPosConnection(get()) }

        factory<ServiceBinder<SmartPosService>> { SmartPosServiceBinder(androidContext(), get()) }
    }

}
