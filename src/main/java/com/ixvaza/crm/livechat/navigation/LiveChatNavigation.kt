/*
 * NavigationDirection that carries a LiveChatRequest; as a data class, equality compares the
 * request.
 */
package com.ixvaza.crm.livechat.navigation

import com.ixvaza.crm.livechat.model.LiveChatRequest
import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection

data class LiveChatNavigation(val request: LiveChatRequest): NavigationDirection()
