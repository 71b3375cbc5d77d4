package app.category

import com.model.ixvaza.model.Category

import navigation.NavigationDirection2

/**
 * currentCategory defaults to null.
 */
data class ParentCategoryNavigationDirection(
        val currentCategory: Category? = null
) : NavigationDirection2()
