package backend

import android.app.Application
import app.error.model.RemoteError2
import com.google.gson.reflect.TypeToken
import com.ixvaza.featureReaderConfig.api.ReaderUpdateApiInterface
import com.ixvaza.featureReaderConfig.di.ReaderConfigurationModuleProvider
import com.ixvaza.featureReaderConfig.repository.ReaderUpdateRepositoryApi
import com.ixvaza.repository.core.RepositoryResponse
import com.model.ixvaza.model.reader.ReaderConfigurationUpdate
import com.model.ixvaza.model.reader.ReaderConfigurationUpdate.ConfigurationStatus
import com.model.ixvaza.model.reader.ReaderVersionNumber
import com.telvavel.ixvaza.deserializers.RemoteErrorDeserializer
import gson.adapters.TypeAdapterRegistration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.BackendClient

/**
 * A reader's configuration update as the app reports it to the backend stand-in, through the
 * reader configuration feature's repository and adapters.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReaderUpdatesTest {

    private val client = BackendClient(ReaderConfigurationModuleProvider.deserializers +
        TypeAdapterRegistration(object : TypeToken<RemoteError2>() {}.type, RemoteErrorDeserializer()))

    @Before
    fun logIn() {
        client.logIn()
    }

    @After
    fun stop() = client.stop()

    private fun <T> RepositoryResponse<RemoteError2, T>.data() = (this as RepositoryResponse.Success).data

    @Test
    fun aReaderIsRecordedWhileItsConfigurationRunsAndWhenItEnds() = runBlocking {
        val readers = ReaderUpdateRepositoryApi(client.generator.createService(ReaderUpdateApiInterface::class.java))
        fun update(status: ConfigurationStatus, posId: String) =
            ReaderConfigurationUpdate("MPOS-1", ReaderVersionNumber("V2.0"), status, posId, ReaderVersionNumber("C7"))
        // A reader the app never reported is unknown.
        assertTrue(readers.getReaderUpdateData("MPOS-1") is RepositoryResponse.Error)

        assertTrue(readers.updateReaderUpdateState(update(ConfigurationStatus.PROCESSING, "")) is RepositoryResponse.Success)
        val processing = readers.getReadersConfiguration(ConfigurationStatus.PROCESSING).data().single()
        // The backend gives it a point of sale.
        assertTrue(processing.isProcessingFor("MPOS-1") && processing.hasPosId())

        readers.updateReaderUpdateState(update(ConfigurationStatus.COMPLETED, processing.posId))
        assertEquals(update(ConfigurationStatus.COMPLETED, processing.posId), readers.getReaderUpdateData("MPOS-1").data())
        assertTrue(readers.getReadersConfiguration(ConfigurationStatus.PROCESSING).data().isEmpty())
    }
}
