/*
 * Drives a three-level location picker: a top-level list loaded from the location service, then
 * second- and third-level options fetched for the current selection. User picks flow from the
 * three selection LiveData into the shared LocationForm. Each form field is read back as a
 * selection, and those selections feed the options lookups and validity checks. Changing a level
 * resets the level below it to None. Continuing is allowed only when the form is complete and each
 * pick is in the list it came from. Load and lookup errors go to the error channel, and some
 * unresolved kinds navigate back.
 */
package app.location4

import address.AddressHolder
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.location.LocationViewModel
import app.location2.LocationResult
import app.resources3.mapToErrorLiveData
import app.resources3.unwrapPresent
import app.state.ActionMediator
import app.state.BackNavigator
import app.state.ErrorChannel
import app.state.NavigationViewModel
import app.state.ObservableLiveData
import app.state.ObservableValue
import app.state.ViewModelError
import app.state.combineFourLatest
import app.state.combineTwoLatest
import app.state.map
import app.state.replicate
import app.state.switchMap2
import com.model.ixvaza.model.Address
import talneza.OperationResult
import talneza.onEachError
import results.ResourceError

/**
 * The constructor is private, so instances come from create, which supplies a new navigation
 * helper and error channel; back navigation calls are delegated to backBehavior.
 */
class LocationFormViewModel private constructor(
    locationService: LocationViewModel,
    backBehavior: NavigationViewModel,
    errorBehavior: ErrorChannel<ErrorKind>
) : ViewModel(),
    BackNavigator by backBehavior {

    private val errorBehavior: ErrorChannel<ErrorKind>
    private val backBehavior: NavigationViewModel

    init {
        this.errorBehavior = errorBehavior
        this.backBehavior = backBehavior
    }

    // region Error state

    private val errorState: MediatorLiveData<ViewModelError<ErrorKind>>

    // endregion

    // region LocationService source
    private val locationListSource: LiveData<List<Address.LocationElement>>

    // endregion

    // region Root location

    private val primaryLocation: MutableLiveData<SelectedLocation>
    /**
     * Set to None on every emission of primaryLocation, so a second-level pick never outlives a
     * new first-level pick.
     */
    private val secondaryLocation: MediatorLiveData<SelectedLocation>
    /**
     * Set to None on every emission of secondaryLocation.
     */
    private val tertiaryLocation: MediatorLiveData<SelectedLocation>

    // endregion

    // region Location options

    private val primaryOptionsSource: LiveData<List<Address.LocationElement>>
    /**
     * Third-level options, looked up from the form's second-level selection.
     */
    private val secondaryOptionsSource: LiveData<List<Address.LocationElement>>
    /**
     * True only when the first-level pick is in the top-level list.
     */
    private val primaryLocationValid: LiveData<Boolean>
    private val secondaryLocationValid: LiveData<Boolean>
    private val tertiaryLocationValid: LiveData<Boolean>

    // endregion

    // region Publish form state
    val form: ObservableLiveData<LocationForm>
    /**
     * Each form field read back as a selection; these, not the raw selection LiveData, drive the
     * option lookups and validity checks.
     */
    private val formPrimaryLocation: LiveData<SelectedLocation>
    private val formSecondaryLocation: LiveData<SelectedLocation>
    private val formTertiaryLocation: LiveData<SelectedLocation>
    // endregion

    // region Form state

    private val canContinueState: MediatorLiveData<Boolean>

    // endregion

    // region Commands

    private val continueRequest: ActionMediator<AddressHolder>

    // endregion

    // region Publication states

    val locationList: ObservableValue<List<Address.LocationElement>>
    val primaryLocationOptions: ObservableValue<List<Address.LocationElement>>
    val secondaryLocationOptions: ObservableValue<List<Address.LocationElement>>
    val continueEvent: ObservableValue<AddressHolder>
    val canContinue: ObservableValue<Boolean>

    // endregion

    init {
        // Map service loading errors to view model error
        errorState = errorBehavior.errors
        val locationServiceResource = locationService.countries
        val mappedErrors = locationServiceResource.mapToErrorLiveData()
        // A failed load of the top-level resource becomes a Remote error through onLocationLoaded.
        errorState.addSource(mappedErrors, this::onLocationLoaded)

        // Only present values of the resource are kept as the top-level list.
        locationListSource = locationServiceResource.unwrapPresent()

        // region State
        primaryLocation = MutableLiveData(SelectedLocation.None)
        val secondaryLocation = MediatorLiveData<SelectedLocation>()
        secondaryLocation.addSource(primaryLocation) {
            clearSecondaryLocation(secondaryLocation, it)
        }
        this.secondaryLocation = secondaryLocation

        val tertiaryLocation = MediatorLiveData<SelectedLocation>()
        // Chained after secondaryLocation, so a new first-level pick clears the second level, and
        // that emission clears the third level too.
        tertiaryLocation.addSource(this.secondaryLocation) {
            clearTertiaryLocation(tertiaryLocation, it)
        }
        this.tertiaryLocation = tertiaryLocation
        // endregion

        // region Form

        form = ObservableLiveData(LocationForm())

        // Forward selection to form
        bindFormLocation(form, primaryLocation) { f, loc ->
            if (f.primary != loc) {
                // The field is written only when it differs, so repeated equal selections leave
                // the form untouched.
                f.primary = loc
            }
        }
        bindFormLocation(form, secondaryLocation) { f, loc ->
            if (f.secondary != loc) {
                f.secondary = loc
            }
        }
        bindFormLocation(form, tertiaryLocation) { f, loc ->
            if (f.tertiary != loc) {
                f.tertiary = loc
            }
        }

        // Map form fields back to view state
        formPrimaryLocation = createFormLocation(form) { it.primary }
        formSecondaryLocation = createFormLocation(form) { it.secondary }
        formTertiaryLocation = createFormLocation(form) { it.tertiary }

        // endregion

        // region Location options

        primaryOptionsSource = createLocationOptions(formPrimaryLocation) {
            // Second-level options come from getProvinces2 for the chosen first-level element;
            // each error result is reported as ErrorKind.Secondary.
            locationService.getProvinces2(it).onEachError {
                handleSearchResult(it, ErrorKind.Secondary)
            }
        }

        secondaryOptionsSource = createLocationOptions(formSecondaryLocation) {
            // Third-level options come from getCities2 for the chosen second-level element; each
            // error result is reported as ErrorKind.Primary.
            locationService.getCities2(it).onEachError {
                handleSearchResult(it, ErrorKind.Primary)
            }
        }

        // Each level is checked against the list its options came from: for example, a third-level
        // pick that is no longer among the cities returned for the current second level makes
        // tertiaryLocationValid false.
        primaryLocationValid = createLocationValidity(formPrimaryLocation, locationListSource)
        secondaryLocationValid = createLocationValidity(formSecondaryLocation, primaryOptionsSource)
        tertiaryLocationValid = createLocationValidity(formTertiaryLocation, secondaryOptionsSource)
        // endregion

        // region Form state

        val canContinueState = MediatorLiveData<Boolean>().apply { value = false }
        this.canContinueState = canContinueState

        // Starts false and is recomputed from the latest form and the three validity flags; for
        // example, a complete form with one invalid level gives false.
        canContinueState.combineFourLatest(
            form,
            primaryLocationValid,
            secondaryLocationValid,
            tertiaryLocationValid,
        ) { currentForm, primaryValid, secondaryValid, tertiaryValid ->
            canContinueState.value = currentForm.isComplete && primaryValid && secondaryValid && tertiaryValid
        }

        // endregion

        // region Commands

        val continueRequest = ActionMediator<AddressHolder>()
        // The callback publishes an AddressHolder built from the current form only when the latest
        // can-continue flag is true; otherwise nothing is emitted.
        continueRequest.withSources(form, canContinueState) { currentForm, canContinueWithForm ->
            if (canContinueWithForm) {
                continueRequest.value = AddressHolder(currentForm.toAddress())
            }
        }
        this.continueRequest = continueRequest
        // endregion

        // region Publication states

        this.locationList = ObservableValue(locationListSource)
        this.primaryLocationOptions = ObservableValue(primaryOptionsSource)
        this.secondaryLocationOptions = ObservableValue(secondaryOptionsSource)
        this.continueEvent = ObservableValue(continueRequest)
        this.canContinue = ObservableValue(canContinueState)

        // endregion

        // Init operations
        locationService.refresh()
    }

    // region Error publication

    val error: ObservableValue<ViewModelError<ErrorKind>>
        get() = errorBehavior.errorsView

    // endregion

    fun setSecondaryLocation(location: Address.LocationElement) {
        // postValue applies the value later on the main thread, so a read right after this call
        // still sees the old selection; once applied, the third level is reset to None.
        this.secondaryLocation.postValue(SelectedLocation.Selected(location))
    }

    fun setTertiaryLocation(location: Address.LocationElement) {
        this.tertiaryLocation.postValue(SelectedLocation.Selected(location))
    }

    /**
     * Once applied, this resets the second level and, through it, the third.
     */
    fun setPrimaryLocation(location: Address.LocationElement) {
        this.primaryLocation.postValue(SelectedLocation.Selected(location))
    }

    fun onContinueRequested() {
        // Whether a continue event is emitted depends on the can-continue flag checked in the
        // continueRequest callback.
        this.continueRequest.call()
    }

    fun onErrorNotResolved(error: ViewModelError<ErrorKind>) {
        // Secondary, Primary and Remote errors that the user did not resolve lead to back
        // navigation; any other kind is ignored.
        when (error.type) {
            ErrorKind.Secondary, ErrorKind.Primary, ErrorKind.Remote -> {
                this.backRequested()
            }
            else -> Unit
        }
    }

    // region Helpers

    private fun setErrorState(
        kind: ErrorKind,
        message: String? = null,
        details: String? = null
    ) {
        // Uses setValue, so callers must be on the main thread.
        errorState.value = ViewModelError(kind, message, details)
    }

    private fun handleSearchResult(
        result: LocationResult,
        kind: ErrorKind
    ) {
        // A Failure carries its message and details into the error; any other result reports the
        // kind with a null message and details.
        when (result) {
            is LocationResult.Failure -> {
                setErrorState(kind, result.message, result.details)
            }
            else -> setErrorState(kind)
        }
    }

    /**
     * Only used for failures of the top-level resource, which are reported as Remote.
     */
    private fun onLocationLoaded(resourceError: ResourceError) {
        setErrorState(ErrorKind.Remote, resourceError.message, resourceError.details)
    }

    companion object {

        /**
         * The navigation helper and error channel are created here per instance, not shared
         * between view models.
         */
        fun create(locationService: LocationViewModel): LocationFormViewModel {
            return LocationFormViewModel(
                locationService,
                NavigationViewModel(),
                ErrorChannel()
            )
        }
    }

    // endregion
}

/**
 * The changed value is ignored: any emission of the upper level clears this one.
 */
private fun clearSecondaryLocation(
    it: MediatorLiveData<SelectedLocation>,
    changed: SelectedLocation
) {
    it.value = SelectedLocation.None
}

private fun clearTertiaryLocation(
    it: MediatorLiveData<SelectedLocation>,
    changed: SelectedLocation
) {
    it.value = SelectedLocation.None
}

/**
 * For each selection a fresh options LiveData is chosen: None yields an empty list, and a Selected
 * element yields the lookup result mapped to a list.
 */
private fun createLocationOptions(
    data: LiveData<SelectedLocation>,
    optionsFor: (Address.LocationElement) -> LiveData<OperationResult<LocationResult, List<Address.LocationElement>>>
): LiveData<List<Address.LocationElement>> =
    MediatorLiveData<List<Address.LocationElement>>().also {
        it.replicate(
            data.switchMap2 { selectedLocation ->
                when (selectedLocation) {
                    SelectedLocation.None -> MutableLiveData(emptyList())
                    is SelectedLocation.Selected -> {
                        optionsFor(selectedLocation.location).map {
                            // Any non-success result gives an empty list, so validity checks
                            // against it fail until a lookup succeeds.
                            if (it is OperationResult.SuccessResult) {
                                it.value
                            } else {
                                emptyList()
                            }
                        }
                    }
                }
            }
        )
    }

/**
 * Emits true only when the selection is Selected and the list contains its element; None always
 * gives false.
 */
private fun createLocationValidity(
    locationSource: LiveData<SelectedLocation>,
    locationListSource: LiveData<List<Address.LocationElement>>
): LiveData<Boolean> = MediatorLiveData<Boolean>().also {
    it.combineTwoLatest(locationSource, locationListSource) { selected, locationList ->
        it.value = (selected is SelectedLocation.Selected
            && locationList.contains(selected.location))
    }
}

private fun createFormLocation(
    form: ObservableLiveData<LocationForm>,
    selector: (LocationForm) -> Address.LocationElement?
): LiveData<SelectedLocation> =
    MediatorLiveData<SelectedLocation>().also {
        // Starts at None so consumers have a value before the form first emits.
        it.value = SelectedLocation.None
        it.addSource(form) { currentForm ->
            applyFormLocation(it, selector, currentForm)
        }
    }

private fun applyFormLocation(
    it: MediatorLiveData<SelectedLocation>,
    selector: (LocationForm) -> Address.LocationElement?,
    currentForm: LocationForm
) {
    // With current Selected(A): form field A leaves it unchanged, B gives Selected(B), and null
    // gives None; with current None or null, a non-null field gives Selected and null gives None.
    it.value.let { current ->
        val loc = selector(currentForm)
        if (current is SelectedLocation.Selected) {
            if (loc != null && loc != current.location) {
                it.value = SelectedLocation.Selected(loc)
            } else if (loc == null) {
                it.value = SelectedLocation.None
            }
        } else {
            if (loc != null) {
                it.value = SelectedLocation.Selected(loc)
            } else {
                it.value = SelectedLocation.None
            }
        }
    }
}

private fun LocationFormViewModel.bindFormLocation(
    form: ObservableLiveData<LocationForm>,
    data: LiveData<SelectedLocation>,
    updater: (LocationForm, Address.LocationElement?) -> Unit
) {
    // Each selection emission is applied to the form in place through the updater.
    form.addSource(data) { selected ->
        form.applyLocationToForm(updater, selected)
    }
}

private fun ObservableLiveData<LocationForm>.applyLocationToForm(
    updater: (LocationForm, Address.LocationElement?) -> Unit,
    selected: SelectedLocation
) {
    // When the form has no value, the selection is dropped; a None selection passes null to the
    // updater, clearing that field.
    value?.let {
        if (selected is SelectedLocation.Selected) {
            updater(it, selected.location)
        } else {
            updater(it, null)
        }
    }
}
