package app.time

/**
 * Encodes [normalValue] together with [unitDiscriminator] into a [Duration] value.
 *
 * The value is shifted left by one bit and the discriminator is added into the lowest bit.
 * [packMillisDuration] uses a discriminator of 1 for milliseconds.
 */
fun packDuration(normalValue: Long, unitDiscriminator: Int): Duration =
    encodeDuration(normalValue, unitDiscriminator)

/**
 * Encodes a value expressed as [normalMillis] milliseconds into a [Duration] value.
 *
 * Same layout as [packDuration], with the lowest bit set to 1.
 */
fun packMillisDuration(normalMillis: Long): Duration =
    encodeMillisDuration(normalMillis)

/**
 * Converts a value expressed as [normalMillis] milliseconds into nanoseconds.
 */
fun millisToNanos(normalMillis: Long): Long = scaleMillisToNanos(normalMillis)

/**
 * Private helper method, used internally to encode durations.
 * @see packDuration
 */
private fun encodeDuration(normalValue: Long, unitDiscriminator: Int): Duration =
    Duration.fromRaw((normalValue shl 1) + unitDiscriminator)

/**
 * Private helper method, used internally to encode millisecond durations.
 * @see packMillisDuration
 */
private fun encodeMillisDuration(normalMillis: Long): Duration =
    Duration.fromRaw((normalMillis shl 1) + 1L)

/**
 * Private helper method, used internally to convert milliseconds to nanoseconds.
 * @see millisToNanos
 */
private fun scaleMillisToNanos(normalMillis: Long): Long =
    normalMillis * 1_000_000
