/*
 * Login error kind, plus an optional detail message for Other.
 */
package app.login

class LoginError(val type: ErrorType, val message: String? = null) {
    enum class ErrorType {
        NotFound, Other, NoError
    }
}
