/*
 * Builds the ConfirmationRequest body that the confirmation repositories send, from a
 * ConfirmTransactionRequest.
 */
package com.ixvaza.payments.services.confirmation.model

object ConfirmationRequestMapper {

    /**
     * refNumber is not copied into the body, because confirmTransaction takes it as a separate
     * argument; a null nationalId stays null as the customer document.
     */
    fun mapConfirmationRequest(reference: ConfirmTransactionRequest): ConfirmationRequest {
        return ConfirmationRequest(
            customer = Customer(
                document = reference.nationalId
            ),
            reader = Reader(
                model = reference.readerModel,
                serialNumber = reference.readerSerialNumber
            )
        )
    }
}
