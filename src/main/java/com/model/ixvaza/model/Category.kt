package com.model.ixvaza.model

import java.io.Serializable

class Category(
    val id: Int,
    val name: String,
    val description: String?,
    hash: String
) : Serializable {

    var hash: String? = hash
        private set
    var parentId: String? = null
    var sortOrder: Int = 0
    /**
     * Also writes parentId as the string form, e.g. 5 becomes "5", keeping both fields in step.
     */
    var parentCategoryId: Int = 0
        set(parenCategoryId) {
            field = parenCategoryId
            //Keep fields consistent
            this.parentId = parenCategoryId.toString()
        }

    /**
     * Check for Category logical equality.
     * Id and hash are not compared.
     */
    fun matchesCategory(o: Any?): Boolean {
        if (this === o) return true
        if (o !is Category) return false
        // Names match ignoring case.
        if (!name.equals(o.name, ignoreCase = true)) return false
        if (description != null && o.description != null) {
            if (!description.equals(
                    o.description,
                    ignoreCase = true
                )
            ) return false
        }
        //If any of them is null and the other one isn't
        if (description == null && o.description != null) return false
        if (description != null && o.description == null) return false

        // When both are set, parentIds must match exactly, case included.
        if (parentId != null && o.parentId != null) {
            if (parentId != o.parentId) return false
        }
        //If any of them is null and the other one isn't
        if (parentId == null && o.parentId?.isEmpty() == false) return false
        if (parentId?.isEmpty() == false && o.parentId == null) return false

        return true
    }
}
