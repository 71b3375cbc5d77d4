/*
 * Serializable UI errors: a missing agreement, or any other error with a message.
 */
package com.ixvaza.featureServicespayment.presentation.categories.model

import java.io.Serializable

sealed class ServiceUIError : Serializable{
    object AgreementNotFound : ServiceUIError()
    class Other(val message: String) : ServiceUIError()
}
