/*
 * Downloads the configured QR PDF and turns it into a local file for the screen to print or share.
 * Construction posts the config to settingsConfig, which feeds qrConfigSource. Each value
 * qrConfigSource emits starts a download, whose success value is paired with the subsidiary name
 * on fileNameSource. printQr and shareQr set outputType and run generateQr. generateQr either
 * republishes a file already written or triggers a download and, once only, observes
 * fileNameSource to write and publish the file. All observers go through sourceMediator and are
 * removed in onCleared.
 */
package app.ralmevik

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account3.SubsidiaryService
import talneza.getSuccessValues
import talneza.isLoading
import app.prefs.PreferencesFacade
import app.state.ActionMediator
import app.state.LoadingAggregator
import app.state.LoadingState
import app.state.ObserverRegistry
import app.state.combineTwoLatest
import app.state.map
import checkout.ralmeVik.service.PdfWithQRService
import com.telvavel.ixvaza.model.PdfFileWrapper
import com.ixvaza.history.PdfFileCreator
import com.ixvaza.mpossdk.R
import com.model.ixvaza.config.AppConfiguration
import com.model.ixvaza.model.QrSettingsWalletConfig
import com.utils.ixvaza.viewModel.LiveEvent
import com.utils.ixvaza.viewModel.MutableLiveEvent
import java.io.File

class QrPdfViewModel private constructor(
    context: Context,
    qrSettingsWalletConfig: QrSettingsWalletConfig,
    private val appConfiguration: AppConfiguration,
    subsidiaryService: SubsidiaryService,
    pdfWithQRService: PdfWithQRService,
    private val loadingState: LoadingAggregator
) : ViewModel(), LoadingState by loadingState {

    /**
     * Selects the event that publish posts to. It is read when the file is published, so the most
     * recent print or share call decides the output.
     */
    private enum class PdfOutputType {
        Print, Share
    }

    data class FileNameWrapper(val fileName: String, val fileWrapper: PdfFileWrapper)

    /**
     * Absolute path of the written PDF. Once it is set, generateQr publishes this file directly
     * and starts no new download.
     */
    private var filePath: String? = null
    private val _errorMessage = MutableLiveEvent<String>()
    val errorMessage: LiveEvent<String> = _errorMessage
    private val _settingsConfig = MutableLiveData<QrSettingsWalletConfig>()
    val settingsConfig: LiveData<QrSettingsWalletConfig> = _settingsConfig
    private val _loading = MutableLiveData<Boolean>()
    val showLoader: LiveData<Boolean> = _loading
    private val _shareFile = MutableLiveEvent<File>()
    val shareFile: LiveEvent<File> = _shareFile
    private val _printFile = MutableLiveEvent<File>()
    val printFile: LiveEvent<File> = _printFile
    private var outputType = PdfOutputType.Share
    private var fileObserverAdded = false
    private val sourceMediator = ObserverRegistry()
    /**
     * Spaces become underscores for use in the file name, e.g. "Main Store" becomes "Main_Store".
     */
    private val subsidiaryName = subsidiaryService.subsidiaryLiveData.map {
        it.data.identificationName.replace(" ", "_", false)
    }
    private val qrConfigSource = ActionMediator<QrSettingsWalletConfig>()
        .apply {
            withSources(_settingsConfig) { value ->
                setValue(value)
            }
        }
    private val fileNameSource: MediatorLiveData<FileNameWrapper> = MediatorLiveData()
    /**
     * Holding the application context keeps this ViewModel from referencing the possibly
     * shorter-lived context passed in.
     */
    private val context = context.applicationContext

    init {
        sourceMediator.observe(qrConfigSource) {
            val psNetworkResourceLiveData = pdfWithQRService.downloadPdf(it.files?.pdfUrl ?: "")
            // Each download's loading flag joins the LoadingAggregator that also backs this
            // class's LoadingState members.
            loadingState.addSource(psNetworkResourceLiveData.isLoading())
            fileNameSource
                .combineTwoLatest(
                    psNetworkResourceLiveData.getSuccessValues(),
                    subsidiaryName
                ){ pdfFileWrapper, name ->
                    fileNameSource.value = FileNameWrapper(name, pdfFileWrapper)
                }

        }
        _loading.postValue(true)
        // Without files, an error event with a null message is posted and settingsConfig never
        // gets a value, so any later generateQr posts settings_qr_error. showLoader also stays
        // true unless the screen calls hideLoading or showError.
        if (!qrSettingsWalletConfig.hasFiles()) {
            _errorMessage.postValue(null)
        } else {
            _settingsConfig.postValue(qrSettingsWalletConfig)
        }
    }

    private fun publish(file: File, outputType: PdfOutputType) {
        // The path is stored before posting, so any later request reuses this file rather than
        // downloading again.
        filePath = file.absolutePath
        when (outputType) {
            PdfOutputType.Share -> {
                _shareFile.postValue(file)
            }
            PdfOutputType.Print -> {
                _printFile.postValue(file)
            }
        }
    }

    private fun generateQr() {
        val qrUrl = _settingsConfig.value?.files?.pdfUrl
        if (qrUrl == null) {
            _errorMessage.postValue(context.getString(R.string.settings_qr_error))
            return
        }

        // Reuse the file created by an earlier request
        val path = filePath
        if (path != null) {
            publish(File(path), outputType)
            return
        }

        // One observer, added on the first request: the first emission from fileNameSource writes
        // a file and publishes it with the outputType set at that moment; once a file is written,
        // later emissions (a second request's download) are not written or published again.
        qrConfigSource.call()
        if (fileObserverAdded) return
        fileObserverAdded = true
        sourceMediator.observe(fileNameSource) {
            if (filePath != null) return@observe
            val file = createQrFile(it)
            if (file != null) {
                publish(file, outputType)
            }
        }
    }

    private fun createQrFile(fileNameWrapper: FileNameWrapper): File? {
        // With the flag set, the name is "qrcode_" plus the subsidiary name, e.g.
        // qrcode_Main_Store. Otherwise only the prefix is passed to createFile.
        val file: File? = if (appConfiguration.qrFileWithSubsidiaryName) {
            PdfFileCreator.createFileWithName(
                context,
                "qrcode_${fileNameWrapper.fileName}"
            )
        } else {
            PdfFileCreator.createFile(context, "qrcode_")
        }
        // A null file posts the error here.
        if (file == null) {
            _errorMessage.postValue(context.getString(R.string.settings_qr_error))
        } else {
            // Fills the new file with the downloaded PDF bytes.
            PreferencesFacade.helper.copyStreamToFile(fileNameWrapper.fileWrapper.inputStream, file)
        }
        return file
    }

    override fun onCleared() {
        super.onCleared()
        sourceMediator.unsubscribeAll()
    }

    fun showError(message: String?) {
        // Hides the loader and posts the message, which may be null.
        _loading.postValue(false)
        _errorMessage.postValue(message)
    }

    fun hideLoading() {
        _loading.postValue(false)
    }

    fun printQr() {
        // outputType must be set before generateQr, because publish reads it when the file is
        // ready.
        outputType = PdfOutputType.Print
        generateQr()
    }

    fun shareQr() {
        outputType = PdfOutputType.Share
        generateQr()
    }

    companion object Factory {
        fun create(
            context: Context,
            qrSettingsWalletConfig: QrSettingsWalletConfig,
            appConfiguration: AppConfiguration,
            subsidiaryService: SubsidiaryService,
            pdfWithQRService: PdfWithQRService
        ): QrPdfViewModel {
            // Each instance gets its own LoadingAggregator, so loading state is not shared between
            // screens.
            return QrPdfViewModel(
                context,
                qrSettingsWalletConfig,
                appConfiguration,
                subsidiaryService,
                pdfWithQRService,
                LoadingAggregator()
            )
        }
    }
}
