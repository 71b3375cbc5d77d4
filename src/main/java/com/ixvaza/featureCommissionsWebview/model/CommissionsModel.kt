/*
 * Serializable wrapper carrying the one URL the web view loads.
 */
package com.ixvaza.featureCommissionsWebview.model

import java.io.Serializable

data class CommissionsModel(val url: String) : Serializable
