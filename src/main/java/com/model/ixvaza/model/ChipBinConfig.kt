/*
 * Holds one optional pattern string, chipAcceptedBinRegex, which defaults to null.
 */
package com.model.ixvaza.model

import java.io.Serializable

class ChipBinConfig(
    val chipAcceptedBinRegex: String? = null
): Serializable
