/*
 * Immutable holder for one URL string, compared and copied by value as a data class.
 */
package com.ixvaza.featureUserData.model

data class UserDataWebviewInfo(val url: String)
