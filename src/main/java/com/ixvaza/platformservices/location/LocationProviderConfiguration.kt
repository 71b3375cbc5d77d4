/*
 * Holds immutable settings for location updates, which can only be created through Builder because
 * both constructors are private. Callers set the Builder's mutable fields and call build(), which
 * copies their current values into a new instance. Later changes to the same Builder do not affect
 * configurations already built.
 */
package com.ixvaza.platformservices.location

class LocationProviderConfiguration private constructor(
    val updateInterval: Interval?,
    val fastestUpdateInterval: Interval?,
    val numberOfUpdates: NumberOfUpdates?,
    val priority: LocationPriority,
    val waitForAccurateLocation: Boolean,
    val minDistanceToUpdate: Distance?,
    val timeout: Interval?,
    val maxWaitTime: Interval?
) {

    private constructor(builder: Builder) : this(
        updateInterval = builder.updateInterval,
        fastestUpdateInterval = builder.fastestUpdateInterval,
        numberOfUpdates = builder.numberOfUpdates,
        priority = builder.priority,
        waitForAccurateLocation = builder.waitForAccurateLocation,
        minDistanceToUpdate = builder.minDistanceToUpdate,
        timeout = builder.timeout,
        maxWaitTime = builder.maxWaitTime
    )

    class Builder {
        // Defaults to 1000. Because this field is non-null, every configuration built from a
        // Builder has an updateInterval, even though the property itself allows null.
        var updateInterval: Interval = Interval(1000)
        var fastestUpdateInterval: Interval? = null
        var numberOfUpdates: NumberOfUpdates? = null
        var priority: LocationPriority = LocationPriority.Normal
        var waitForAccurateLocation = false
        var minDistanceToUpdate: Distance? = null
        var timeout: Interval? = null
        var maxWaitTime: Interval? = null

        fun build() = LocationProviderConfiguration(this)

    }
}
