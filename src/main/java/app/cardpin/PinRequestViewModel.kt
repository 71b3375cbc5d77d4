/*
 * Gives a card two request streams. triggerOldPin and triggerNewPin each post a
 * CardNavigationEvent carrying cardId on their own LiveData, which is observed through
 * oldPinRequests or newPinRequests.
 */
package app.cardpin

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.cardnav.CardNavigationEvent
import app.state.ObservableValue

class PinRequestViewModel(private val cardId: String): ViewModel() {
	
	// Private
	private val oldPinEvents = MutableLiveData<CardNavigationEvent>()
	private val newPinEvents = MutableLiveData<CardNavigationEvent>()
	
	// Public
	val oldPinRequests = ObservableValue(oldPinEvents)
	val newPinRequests = ObservableValue(newPinEvents)
		
	fun triggerOldPin() {
		oldPinEvents.postValue(CardNavigationEvent(cardId))
	}
	
	fun triggerNewPin() {
		newPinEvents.postValue(CardNavigationEvent(cardId))
	}
	
}
