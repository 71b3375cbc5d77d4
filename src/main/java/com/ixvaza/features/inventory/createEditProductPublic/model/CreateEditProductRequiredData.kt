/*
 * Serializable input for the create/edit product screen. loginData, categories and facturator are
 * required, and product and taxesForProduct default to null.
 */
package com.ixvaza.features.inventory.createEditProductPublic.model

import com.model.ixvaza.checkout.facturators.Facturator
import com.model.ixvaza.model.Category
import com.model.ixvaza.model.MaterialLoginData
import com.model.ixvaza.model.MaterialProduct
import com.model.ixvaza.model.Tax2
import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap

data class CreateEditProductRequiredData @JvmOverloads constructor(
    val loginData: MaterialLoginData,
    val categories: HashMap<String, Category>,
    val facturator: Facturator,
    val product: MaterialProduct? = null,
    val taxesForProduct: ArrayList<Tax2>? = null
) : Serializable
