/*
 * Public entry point for opening the create/edit product screen. Other modules can launch it
 * through this contract and get a typed result without referring to its activity.
 */
package com.ixvaza.features.inventory.createEditProductPublic

import androidx.activity.result.contract.ActivityResultContract
import com.ixvaza.features.inventory.createEditProductPublic.model.CreateEditProductRequiredData
import com.ixvaza.features.inventory.createEditProductPublic.model.CreateEditProductResult
import app.result.ActivityResult

interface CreateEditProductNavigation {
    fun getCreateEditProductContract(): ActivityResultContract<CreateEditProductRequiredData, ActivityResult<CreateEditProductResult>>
}
