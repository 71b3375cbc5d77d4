/*
 * Status values: four singletons that carry no data, plus Error, which carries the causing
 * exception.
 */
package com.ixvaza.platformservices.common

sealed class PlatformStatus {
    object OK: PlatformStatus()
    object Outdated: PlatformStatus()
    object Disabled: PlatformStatus()
    object InvalidState: PlatformStatus()
    class Error(val exception: Exception): PlatformStatus()
}
