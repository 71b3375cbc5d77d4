/*
 * Holds the baseline firmware version 4.0.0 that isNewerThanBaseline compares against.
 */
package reader.qpos

object FirmwareConstants {
    val baseVersion: FirmwareVersion = FirmwareVersion("4.0.0")
}
