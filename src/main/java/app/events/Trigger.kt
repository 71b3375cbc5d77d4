package app.events

/**
 * Señal sin datos: cada instancia nueva hace que los observadores de un LiveData reaccionen una vez.
 */
class Trigger
