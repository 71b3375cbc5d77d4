/*
 * Groups the string constants used to read QPOS result maps: device info, the TLV tag key, PIN
 * encryption codes and trade result fields.
 */
package com.ixvaza.reader.qpos.wrapper

object QposMapKeys {
    object Info {
        const val FIRMWARE_VERSION = "firmwareVersion"
        const val HARDWARE_VERSION = "hardwareVersion"
        const val BOOTLOADER_VERSION = "bootloaderVersion"
        /**
         * This is a date pattern, not a map key; year through second gives fourteen digits with no
         * separators.
         */
        const val TIME_FORMAT = "yyyyMMddHHmmss"
        const val POS_ID = "posId"
        const val IS_CHARGING = "isCharging"
        const val BATTERY_PERCENTAGE = "batteryPercentage"
    }

    object TagKey {
        const val TLV = "tlv"
    }

    object PinEncryption {
        /**
         * These are codes, not keys, and they are kept as strings so the leading zeros are not
         * lost.
         */
        const val TRIPLE_DES_CODE = "0020"
        const val DUKPT_CODE = "0000"
    }

    object TradeResult {
        const val TRACK_KSN = "trackksn"
        const val ENC_TRACK_DATA_1 = "encTrack1"
        const val ENC_TRACK_DATA_2 = "encTrack2"
        const val EXPIRE_DATE = "expiryDate"
        const val SERVICE_CODE = "serviceCode"
        const val PIN_BLOCK_KSN = "pinKsn"
        const val PIN_BLOCK = "pinBlock"
        const val MASKED_PAN = "maskedPAN"
        const val CARD_HOLDER_NAME = "cardholderName"

    }
}
