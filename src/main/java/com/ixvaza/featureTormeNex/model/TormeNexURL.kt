/*
 * Holds a single URL string and supports Java serialization.
 */
package com.ixvaza.featureTormeNex.model

import java.io.Serializable

data class TormeNexURL (

    val url: String

) : Serializable
