/*
 * Serializable data holder wrapping a single needSign boolean flag.
 */
package com.ixvaza.terms_and_conditions.model

import java.io.Serializable

data class TermsNeedSignResponse(
    val needSign: Boolean
) : Serializable
