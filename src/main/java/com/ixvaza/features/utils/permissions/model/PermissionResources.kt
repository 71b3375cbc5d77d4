/*
 * Lets each permission kind supply its rationale and never-ask-again dialog texts.
 */
package com.ixvaza.features.utils.permissions.model

interface PermissionResources {
    fun getRationale(): Rationale
    fun getNeverShowAgain(): NeverShowAgain
}
