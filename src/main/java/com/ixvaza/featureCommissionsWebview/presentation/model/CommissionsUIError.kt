/*
 * Serializable error model for the commissions UI, with an optional title and description.
 */
package com.ixvaza.featureCommissionsWebview.presentation.model

import java.io.Serializable

sealed class CommissionsUIError : Serializable {
    class Other(val title: String? = null, val description: String? = null) : CommissionsUIError()
}
