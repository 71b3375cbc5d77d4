package responses

import java.io.Serializable

/**
 * The body of the logout answer; the session repository only needs to know that it arrived.
 */
class LogoutResponse : Serializable
