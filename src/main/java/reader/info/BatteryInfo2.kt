/*
 * Battery state made of a nullable charge percentage and a charging flag.
 */
package reader.info

data class BatteryInfo2(val percentage: Double?, val isCharging: Boolean)
