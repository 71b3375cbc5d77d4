/*
 * Input for the category picker. It is Serializable so it can be stored as an extra, and
 * @JvmOverloads gives Java callers the defaulted constructors.
 */
package com.ixvaza.features.inventory.selectCategoryPublic.model

import com.model.ixvaza.model.Category
import java.io.Serializable

data class SelectCategoryRequiredData @JvmOverloads constructor(
    val categories: HashMap<String, Category>,
    val selectedHash: String = "0",
    val defaultCategoryName: String = "",
    val categoryToLock: String? = null,
    val categoriesToHide: List<Category> = emptyList(),
) : Serializable
