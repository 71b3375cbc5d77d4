/*
 * Describes a mutable location request with intervals, expiration, update count, priority and
 * minimum displacement. Every setter returns a LocationRequestDeprecated, so calls can be chained.
 */
package com.ixvaza.platformservices.location

interface LocationRequestDeprecated {
    val expirationTime: Long
    val fastestInterval: Long
    val interval: Long
    val maxWaitTime: Long
    val numUpdates: Int
    /**
     * The priority levels are instance properties rather than constants, so reading them needs an
     * implementing object.
     */
    val PRIORITY_BALANCED_POWER_ACCURACY: Int
    val PRIORITY_HIGH_ACCURACY: Int
    val PRIORITY_LOW_POWER: Int
    val PRIORITY_NO_POWER: Int
    val priority: Int
    val smallestDisplacement: Float

    fun isFastestIntervalExplicitlySet(): Boolean
    fun setExpirationDuration(expirationDuration: Long): LocationRequestDeprecated
    fun setExpirationTime(expirationTime: Long): LocationRequestDeprecated
    fun setFastestInterval(interval: Long): LocationRequestDeprecated
    fun setInterval(interval: Long): LocationRequestDeprecated
    fun setMaxWaitTime(time: Long): LocationRequestDeprecated
    fun setNumUpdates(numUpdates: Int): LocationRequestDeprecated
    fun setPriority(priority: Int): LocationRequestDeprecated
    fun setSmallestDisplacement(displacement: Float): LocationRequestDeprecated
    override fun toString(): String
}
