package com.model.ixvaza.model

import java.io.Serializable

/**
 * Whether the merchant's reader was bought on credit.
 */
class FinancedReaderConfig(val isEnabled: Boolean = false) : Serializable
