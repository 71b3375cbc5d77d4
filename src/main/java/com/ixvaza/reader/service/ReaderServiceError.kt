/*
 * Reasons a reader request fails: device absent from the scan, or unsupported.
 */
package com.ixvaza.reader.service

enum class ReaderServiceError {
    DeviceNotAvailable,
    DeviceNotSupported
}
