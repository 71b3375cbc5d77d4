package app.account

/**
 * Opciones para cerrar la cuenta: el título y el mensaje que se muestran y la acción de contacto
 * (llamar o abrir un enlace).
 */
data class AccountClosureOptions(val title: String, val message: String, val action: CloseAction) {
    // La pantalla de selección de cuenta lee la acción como option.
    val option: CloseAction get() = action
}
