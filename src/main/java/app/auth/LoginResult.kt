/*
 * Login outcomes: idle, empty, or a success carrying login data.
 */
package app.auth

import login2.LoginDataResponse

sealed class LoginResult {
    object Idle : LoginResult()
    object Empty : LoginResult()
    class Success(val loginDataResponse: LoginDataResponse) : LoginResult()
}
