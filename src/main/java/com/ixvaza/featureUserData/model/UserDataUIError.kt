/*
 * Sealed error type for the user-data screens; its single case carries a nullable title and
 * message.
 */
package com.ixvaza.featureUserData.model

sealed class UserDataUIError {

    data class UserDataError(val title: String?, val message: String?) : UserDataUIError()
}
