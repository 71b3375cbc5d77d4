package errors

/**
 * The error of a card action. None stands for the cleared state, so observers never need null.
 */
class CardError(val type: Type, val message: String? = null) {

    enum class Type {
        None,
        CardNotFound,
        NotImplemented,
        Other,
    }

    companion object {
        fun none() = CardError(Type.None)

        fun cardNotFound() = CardError(Type.CardNotFound)

        fun generic(message: String?) = CardError(Type.Other, message)
    }
}
