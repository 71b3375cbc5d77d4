package card

import jalvono.callbacks.Details

/**
 * Implementers expose their Details through a read-only property.
 */
interface HasDetails {
    val details: Details
}
