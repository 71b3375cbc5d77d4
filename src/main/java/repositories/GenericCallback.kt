package repositories

/**
 * The failure half of the repositories' callbacks: each callback adds its own onSuccess.
 */
interface GenericCallback {
    fun onError(message: String?)

    fun onSessionExpired(message: String?)
}
