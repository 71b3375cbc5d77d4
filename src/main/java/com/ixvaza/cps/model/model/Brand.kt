/*
 * Enumerates the card brands the model supports: VISA and MASTER.
 */
package com.ixvaza.cps.model.model

enum class Brand {
    VISA,
    MASTER
}
