package results

import com.telvavel.ixvaza.responseAdapter.IOFailureReason

sealed class ApiFailure {
    object UnspecifiedFailure : ApiFailure()
    /** A failure the screen shows to the user as a warning dialog. */
    object Warning : ApiFailure()
    /**
     * The reason is private and defaults to Other when not given. title is the server's title for
     * the error, when it gave one.
     */
    class IOFailure(
        val message: String? = null,
        val details: String? = null,
        private val reason: IOFailureReason = IOFailureReason.Other,
        val title: String? = null
    ) : ApiFailure()

    companion object {
        /** The failure of a call that needs a session when none is authenticated. */
        @JvmField
        val Unauthenticated: ApiFailure = IOFailure(reason = IOFailureReason.Authentication)
    }
}
