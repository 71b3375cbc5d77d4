/*
 * Serializable reply that the contract reads from the result intent: a product, optional taxes and
 * a delete flag.
 */
package com.ixvaza.features.inventory.createEditProductPublic.model

import com.model.ixvaza.model.MaterialProduct
import com.model.ixvaza.model.Tax2
import java.io.Serializable
import java.util.ArrayList

data class CreateEditProductResult(
    val product: MaterialProduct,
    val taxes: ArrayList<Tax2>?,
    val delete: Boolean
) : Serializable
