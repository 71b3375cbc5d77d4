/*
 * Serializable closed set of terms kinds: login, or a feature with an id.
 */
package com.ixvaza.featureTermsAndConditionsPublic

import java.io.Serializable

sealed class TermsAndConditionType : Serializable {

    object Login : TermsAndConditionType()
    class Feature(val id: Int) : TermsAndConditionType()
}
