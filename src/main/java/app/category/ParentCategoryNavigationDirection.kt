/*
 * Navigation direction to the parent category, optionally carrying the current category.
 */
package app.category

import com.model.ixvaza.model.Category

import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection

data class ParentCategoryNavigationDirection(
        val currentCategory: Category? = null
) : NavigationDirection()
