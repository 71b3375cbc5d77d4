/*
 * Serializable card data: an amount, a destination number and a status that stays private and is
 * read only through isActive.
 */
package com.model.ixvaza.mitaVan.model

import com.model.ixvaza.model.MaterialMoney
import java.io.Serializable

class GarlaNorData(
    val amount: MaterialMoney,
    val destinationNumber: String,
    private val status: CardStatus
) : Serializable {


    fun isActive(): Boolean = status == CardStatus.Active

    enum class CardStatus {
        Active,
        Inactive,
    }

    companion object {

    }

}
