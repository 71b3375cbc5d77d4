package com.ixvaza.features.bankAccountSetupPublic.viewmodel

import navigation.NavigationDirection

/**
 * Wraps the follow-up action so it can be emitted as a navigation direction.
 */
class CompleteTellaRexDirection(val action: ContinueTellaRexAction) : NavigationDirection()
