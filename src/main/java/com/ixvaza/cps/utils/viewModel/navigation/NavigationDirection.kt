/*
 * Open base type that navigation targets, such as LiveChatNavigation, extend.
 */
package com.ixvaza.cps.utils.viewModel.navigation

open class NavigationDirection()
