/*
 * Holds the data that confirms a cardless operation: customer, amount, user, description, Joda
 * expiration time and retrieval reference, with value equality from the data class.
 */
package com.model.ixvaza.mitaVan.model

import com.model.ixvaza.model.MaterialMoney
import java.io.Serializable
import org.joda.time.DateTime

data class CardlessConfirmation(val customerNumber: String,
                           val amount: MaterialMoney,
                           val userName: String,
                           val description: String,
                           val expirationDate: DateTime,
                           val retrievalReferenceNumber: String): Serializable {

}
