/*
 * Drives a stepwise PIN entry flow (old PIN, new PIN, repeat) as a graph of LiveData values wired
 * up in init. The view writes typed text into pinInput, and the current step decides which of
 * oldPinText, newPinText or repeatPinText receives it. Advance and back commands move pinStep when
 * advanceValid or the loading flag allows. When advance fires on NewPinRepeat with matching PINs,
 * submitData emits a PinSubmitData for a subclass to send, and the subclass answers through
 * postSuccess or postError.
 */
package app.cardpin

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.account3.CardsManager
import app.cardnav.CardNavigationEvent
import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection
import app.pin.PinError
import app.pin.PinStep
import app.pin.PinSubmitData
import app.resources3.mapToIsLoading
import app.resources3.setIfChanged
import app.state.ObservableValue
import app.state.ViewModelError
import app.state.ViewModelEvent
import app.state.combineThreeLatest
import app.state.combineTwoLatest
import app.state.withEvent

abstract class PinChangeViewModel(
   cardsService: CardsManager,
   private val cardId: String,
   startingState: PinStep
): ViewModel() {
	
	// Private
	private val pinRegex = Regex("[0-9]{4}")
	private val pinStep = MediatorLiveData<PinStep>()
	/**
	 * Holds the loading flag of observeCards() via mapToIsLoading; both back handlers act only
	 * while it is false.
	 */
	private val oldPinValid = MediatorLiveData<Boolean>()
	private val backEvents = MediatorLiveData<NavigationDirection>()
	private val backCommand = ViewModelEvent()
	private val oldPinText = MediatorLiveData<String>()
	private val newPinText = MediatorLiveData<String>()
	private val repeatPinText = MediatorLiveData<String>()
	protected val submitData = MediatorLiveData<PinSubmitData>()
	private val closeEvents = MutableLiveData<NavigationDirection>()
	private val currentPin = MediatorLiveData<String>()
	private val currentPinValid: LiveData<Boolean> = Transformations.map(currentPin) { pin -> pinRegex.matches(pin) }
	private val pinsEqual = MediatorLiveData<Boolean>()
	private val advanceValid = MediatorLiveData<Boolean>()
	private val advanceCommand = ViewModelEvent()
	private val errorEvents = MediatorLiveData<ViewModelError<PinError>>()
	private val successEvents = MutableLiveData<CardNavigationEvent>()
	
	// Public
	val state = ObservableValue(pinStep)
	val pinInput get() = currentPin
	val canAdvance = ObservableValue(advanceValid)
	val error = ObservableValue(errorEvents)
	val loading = ObservableValue(oldPinValid)
	val navigateBack = ObservableValue(backEvents)
	val success = ObservableValue(successEvents)
	val closeRequests = ObservableValue(closeEvents)
	
	init {
		pinStep.postValue(startingState)
		oldPinText.postValue("")
		newPinText.postValue("")
		repeatPinText.postValue("")
		
		// Loading and leaving from the starting step
		oldPinValid.addSource(cardsService.observeCards().mapToIsLoading()) { oldPinValid.setIfChanged(it) }
		// On the starting step, back leaves the flow through navigateBack instead of changing the
		// step.
		backEvents.withEvent(backCommand).observe2(oldPinValid, pinStep) { valid, step ->
			if (step == startingState && !valid) {
				backCommand.consume()
				this.backEvents.value = NavigationDirection()
			}
		}
		
		// Old pin
		oldPinText.combineTwoLatest(pinStep, currentPin) { step, pin ->
			if (step == PinStep.OldPin) oldPinText.value = pin
		}
		
		// New pin
		newPinText.combineTwoLatest(pinStep, currentPin) { step, pin ->
			if (step == PinStep.OldPin) newPinText.value = ""
			else if (step == PinStep.NewPin) newPinText.value = pin
		}
		
		// Repeat pin
		repeatPinText.combineTwoLatest(pinStep, currentPin) { step, pin ->
			if (step == PinStep.NewPinRepeat) repeatPinText.value = pin
			else repeatPinText.value = ""
		}
		
		// Pins equal
		pinsEqual.combineTwoLatest(newPinText, repeatPinText) { newPin, repeatPin -> pinsEqual.value = newPin == repeatPin }
		
		// Advance
		pinStep.withEvent(advanceCommand).observe1(advanceValid) { canAdvance ->
			if (canAdvance) {
				// NewPinRepeat is not handled here; the submit block consumes the advance command
				// for that step.
				when(pinStep.value) {
					PinStep.OldPin -> {
						advanceCommand.consume()
						pinStep.setIfChanged(PinStep.NewPin)
					}
					PinStep.NewPin -> {
						advanceCommand.consume()
						pinStep.setIfChanged(PinStep.NewPinRepeat)
					}
					else -> {}
				}
			}
		}
		
		// Back
		pinStep.withEvent(backCommand).observe1(oldPinValid) { valid ->
			if (pinStep.value != startingState && !valid) {
				// The starting step never reaches this branch, so a flow starting at NewPin cannot
				// step back to OldPin.
				when(pinStep.value) {
					PinStep.NewPin -> {
						backCommand.consume()
						pinStep.value = PinStep.OldPin
					}
					PinStep.NewPinRepeat -> {
						backCommand.consume()
						pinStep.value = PinStep.NewPin
					}
					else -> {}
				}
			}
		}
		
		// Advance Valid
		advanceValid.combineThreeLatest(pinStep, currentPinValid, pinsEqual) { step, valid, equal ->
			when (step) {
				// On NewPinRepeat, newPinText keeps the PIN entered on NewPin, because its block
				// writes nothing for that step. Advancing then needs an equal repeat, e.g. "1234"
				// and "1234".
				PinStep.OldPin, PinStep.NewPin -> advanceValid.setIfChanged(valid)
				PinStep.NewPinRepeat -> advanceValid.setIfChanged(equal)
				else -> {}
			}
		}
		
		// Error reporting
		errorEvents.combineThreeLatest(pinStep, pinsEqual, currentPinValid) { step, equal, valid ->
			if (step == PinStep.NewPinRepeat && !equal && valid) {
				// Raised only for a full four-digit repeat that differs, so partial input such as
				// "12" shows no error.
				errorEvents.value = ViewModelError(PinError.PinsDontMatch)
			} else {
				errorEvents.value = ViewModelError(PinError.None)
			}
		}
		
		// Clear input when moving between steps, once the step has reached the pins above: this
		// source runs before theirs, and a clear set here would pair the old step with an empty pin.
		currentPin.addSource(pinStep) { currentPin.postValue("") }
		
		// Submit
		submitData.withEvent(advanceCommand).observe4(pinStep, advanceValid, newPinText, oldPinText) { step, canAdvance, newPin, oldPin ->
			if (canAdvance && (step == PinStep.NewPinRepeat)) {
				advanceCommand.consume()
				// In a flow starting at NewPin, oldPin stays the empty string posted in init.
				submitData.value = PinSubmitData(newPin, oldPin)
			}
		}
	}
	
	// Public
	fun backRequestedByUser() {
		backCommand.fire()
	}
	
	fun onAdvance() {
		advanceCommand.fire()
	}
	
	// A forgotten PIN error closes the flow; any error is cleared afterwards
	fun onErrorConfirmed(error: PinError?) {
		if (error == PinError.PinForgotten) {
			closeEvents.postValue(NavigationDirection())
		}
		errorEvents.postValue(ViewModelError(PinError.None))
	}
	
	fun onErrorDismissed(error: PinError?) {
		errorEvents.postValue(ViewModelError(PinError.None))
	}
	
	fun onPinForgotten() {
		errorEvents.postValue(ViewModelError(PinError.PinForgotten))
	}
	
	// Protected
	protected fun postError(error: ViewModelError<PinError>) {
		// Called by subclasses from CardsManager callbacks; postValue hands the value to the main
		// thread.
		errorEvents.postValue(error)
	}
	
	protected fun postSuccess() {
		successEvents.postValue(CardNavigationEvent(cardId))
	}
	
}
