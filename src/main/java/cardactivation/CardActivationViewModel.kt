package cardactivation

import app.account3.CardsManager

/**
 * The card activation screen's view model under the name its fragment and layout use; the
 * included card digits layout binds the same instance as a card.CardActivationViewModel.
 */
class CardActivationViewModel(cardsManager: CardsManager) : card.CardActivationViewModel(cardsManager)
