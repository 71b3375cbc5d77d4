package com.model.ixvaza.model

import java.io.Serializable

/**
 * A service bill paid as a sale: the company billed, the service paid and the commission earned.
 */
class ServicePayment(
    val companyName: String,
    val retrievalReferenceNumber: String,
    val referenceId: String,
    val customerDetail: String,
    val commission: Double,
    val serviceName: String
) : Serializable {

    val name: String
        get() = companyName

    val description: String
        get() = serviceName
}
