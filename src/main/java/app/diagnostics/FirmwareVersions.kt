/*
 * Two fixed versions differing only in patch, so patched compares above base.
 */
package app.diagnostics

object FirmwareVersions {
    val base: FirmwareVersion = FirmwareVersion("V1.01.0")
    val patched: FirmwareVersion = FirmwareVersion("V1.01.3")
}
