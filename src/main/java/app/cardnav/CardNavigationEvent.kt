package app.cardnav

/**
 * Evento de navegación hacia las pantallas de una tarjeta, identificada por su id.
 */
class CardNavigationEvent(val cardId: String)
