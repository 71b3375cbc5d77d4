/*
 * Public entry point other features use to open category selection. It exposes one contract that
 * takes SelectCategoryRequiredData and returns a String result.
 */
package com.ixvaza.features.inventory.selectCategoryPublic

import androidx.activity.result.contract.ActivityResultContract
import app.result.ActivityResult
import com.ixvaza.features.inventory.selectCategoryPublic.model.SelectCategoryRequiredData

interface SelectCategoryNavigation {
    val selectCategoryContract: ActivityResultContract<SelectCategoryRequiredData, ActivityResult<String>>
}
