/*
 * Sets a card's PIN without asking for the current one. The shared flow starts at the NewPin step,
 * and each PinSubmitData it emits goes to CardsManager.setPin. The callback then reports success
 * or a PinError through the base class.
 */
package app.cardpin

import androidx.lifecycle.Observer
import app.account3.CardsManager
import app.pin.PinError
import app.pin.PinStep
import app.pin.PinSubmitData
import app.resources3.LoginCallback
import app.state.ViewModelError
import com.model.ixvaza.model.MaterialLoginData
import results.ResourceError

class NewPinViewModel(
   cardsService: CardsManager,
   cardId: String
) : PinChangeViewModel(cardsService, cardId, PinStep.NewPin) {
	
	// Private
	private val submitObserver = Observer<PinSubmitData> { c ->
		cardsService.setPin(cardId, c.newPin, object: LoginCallback {
			override fun onSuccess(data: MaterialLoginData?) {
				postSuccess()
			}
			
			override fun onError(error: ResourceError) {
				// NotFound posts CardDoesntExist. Any other code posts Other.
				when(error.code) {
					ResourceError.ErrorCode.NotFound -> postError(ViewModelError(PinError.CardDoesntExist))
					ResourceError.ErrorCode.Other -> postError(ViewModelError(PinError.Other, error.details))
					else -> postError(ViewModelError(PinError.Other, error.details))
				}
			}
		})
	}
	
	override fun onCleared() {
		super.onCleared()
		submitData.removeObserver(submitObserver)
	}
	
	init {
		// observeForever has no lifecycle owner, so the removeObserver in onCleared is what stops
		// submissions once the view model is cleared.
		submitData.observeForever(submitObserver)
	}
	
}
