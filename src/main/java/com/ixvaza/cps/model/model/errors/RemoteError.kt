/*
 * A serializable error payload whose optional title and message default to null.
 */
package com.ixvaza.cps.model.model.errors

import java.io.Serializable

data class RemoteError(
    val title: String? = null,
    val message: String? = null
) : Serializable
