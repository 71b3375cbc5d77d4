/*
 * Changes a card's PIN using the current one. The shared flow starts at the OldPin step, and each
 * emitted PinSubmitData passes both the new and the old PIN to CardsManager.changePin. The
 * callback reports success or a PinError through the base class.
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

class OldPinViewModel(
   cardsService: CardsManager,
   cardId: String
) : PinChangeViewModel(cardsService, cardId, PinStep.OldPin) {
	
	// Private
	private val submitObserver = Observer<PinSubmitData> { c ->
		cardsService.changePin(cardId, c.newPin, c.oldPin, object: LoginCallback {
			override fun onSuccess(data: MaterialLoginData?) {
				postSuccess()
			}
			
			override fun onError(error: ResourceError) {
				// NotFound posts CardDoesntExist. Any other code posts a generic error.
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
		// observeForever ignores lifecycles, so the matching removeObserver in onCleared ends
		// submissions when the view model is cleared.
		submitData.observeForever(submitObserver)
	}
	
}
