/*
 * Backs the reader selection screen. Once user login data and subsidiary settings are available,
 * it picks the selected reader and builds the set of readers, each marked configurable when the
 * subsidiary's payment config lists it. Taps come in through onItemSelected, which changes the
 * selection, and onActionSelected, which emits a lookup event only for configurable readers.
 * saveSelectedAndFinish stores the selection through UserService and then emits the completion
 * event. Loading follows the subsidiary's loading state until a save forces it to true.
 */
package com.ixvaza.featureReaderConfig.ui.selection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account3.SubsidiaryService
import app.account3.UserService
import app.resources3.mapToIsLoading
import app.resources3.unwrapPresent
import app.state.ObservableValue
import app.state.combineTwoLatest
import com.ixvaza.featureReaderConfig.ui.selection.adapter.ReadersAdapterDataSource
import com.ixvaza.featureReaderConfig.ui.selection.model.ReaderSelectionData
import com.model.ixvaza.config.AppConfiguration
import com.model.ixvaza.model.MerchantSettings as Subsidiary
import com.model.ixvaza.model.UserSession as UserLoginData
import com.model.ixvaza.model.reader.ReaderModel

open class ReaderSelectionViewModel(
    private val userService: UserService,
    subsidiaryService: SubsidiaryService,
    appConfiguration: AppConfiguration,
) : ViewModel(),
    ReadersAdapterDataSource {
    /**
     * Driven by the subsidiary loading state, and also set to true by saveSelectedAndFinish.
     */
    private val loadingSource = MediatorLiveData<Boolean>()
    /**
     * Written only by onErrorNotResolved, which resets it to the None type.
     */
    private val errorSource = MutableLiveData<ReadersSelectionError>()

    private val user: LiveData<UserLoginData> = userService.loginData.unwrapPresent()
    private val subsidiary: LiveData<Subsidiary> = subsidiaryService.subsidiaryLiveData.unwrapPresent()

    private val selectedReaderSource = MediatorLiveData<ReaderModel>() // Reader actualmente seleccionado
    private val completeWithReaderSource = MutableLiveData<ReaderModel>() // El flujo termina

    private val continueReaderLookupSource = MutableLiveData<ReaderModel>()

    private val readersDataSource = MediatorLiveData<Set<ReaderSelectionData>>()

    /**
     * Taken once from the configuration and never changed by this class.
     */
    private val showReaderNameDetailSource = MutableLiveData(appConfiguration.isReaderNameDetailVisible)

    val loading = ObservableValue(loadingSource)
    val error = ObservableValue(errorSource)

    val completeWithReader = ObservableValue(completeWithReaderSource)
    override val showReaderNameDetail: ObservableValue<Boolean> = ObservableValue(showReaderNameDetailSource)
    val continueReaderLookupFlowEvent = ObservableValue(continueReaderLookupSource)

    val readersData: ObservableValue<Set<ReaderSelectionData>> = ObservableValue(readersDataSource)

    override val selectedItem: ObservableValue<ReaderModel> = ObservableValue(selectedReaderSource)

    init {
        loadingSource.addSource(subsidiaryService.subsidiaryLiveData.mapToIsLoading()) {
            loadingSource.value = it
        }

        // Each run of this block resets the selection, so a fresh user or subsidiary value
        // overrides any reader the user picked through onItemSelected.
        readersDataSource.combineTwoLatest(user, subsidiary) { user, subsidiary ->
            selectedReaderSource.value =
                if (user.readerModel != ReaderModel.NotSet) {
                    user.readerModel
                } else {
                    // availableReaders must not be empty here, because first() throws on an empty
                    // list.
                    appConfiguration.availableReaders.first()
                }

            // The selection is set at once through value, while the list is posted, so the new
            // selection is already in place when the list is delivered.
            readersDataSource.postValue(
                appConfiguration.availableReaders.map {
                    ReaderSelectionData(
                        reader = it,
                        configurable = subsidiary.paymentConfig.configurableReaders.contains(it),
                    )
                }.toSet(),
            )
        }
    }

    private fun saveReader(selectedReaderSource: ReaderModel) {
        userService.selectReader(selectedReaderSource)
    }

    fun saveSelectedAndFinish() {
        // Nothing is saved while the combine block has not yet set a selection.
        if (selectedReaderSource.value == null) {
            return
        }

        loadingSource.postValue(true)
        saveReader(selectedReaderSource.value!!)
        // Completion carries the same reader that was just handed to UserService.
        completeWithReaderSource.postValue(selectedReaderSource.value!!)
    }

    fun onErrorNotResolved() {
        errorSource.postValue(ReadersSelectionError(ReadersSelectionError.Type.None))
    }

    fun onItemSelected(item: ReaderSelectionData) {
        selectedReaderSource.postValue(item.reader)
    }

    fun onActionSelected(item: ReaderSelectionData) {
        // Actions on readers that are not configurable are ignored.
        if (item.configurable) {
            continueReaderLookupSource.postValue(item.reader)
        }
    }
}
