/*
 * Groups string key constants by kind of result, so callers look values up in string-keyed maps
 * through named constants rather than literals.
 */
package com.ixvaza.reader.magicpos.wrapper

object MagicPosMapKeys {

    /**
     * Constant names differ from their values; for example, EXPIRE_DATE is "cardExpiryDate" and
     * CARD_HOLDER_NAME is "cardHolder", so compare against raw keys by value.
     */
    object TradeResult {
        const val TRACK_KSN = "trackKsn"

        const val SERVICE_CODE = "serviceCode"

        const val CARD_HOLDER_NAME = "cardHolder"

        const val MASKED_PAN = "maskedPan"

        const val ENC_TRACK_DATA_1 = "track1"

        const val ENC_TRACK_DATA_2 = "track2"

        const val PIN_BLOCK = "pinBlock"

        const val PIN_BLOCK_KSN = "pinKsn"

        const val EXPIRE_DATE = "cardExpiryDate"
    }

    object Info {
        const val POS_ID = "posId"

        const val BATTERY_PERCENTAGE = "batteryPercentage"

        const val HARDWARE_VERSION = "hardwareVersion"

        const val FIRMWARE_VERSION = "firmwareVersion"

        const val IS_CHARGING = "isCharging"
    }

    object TagKey {
        const val TLV_DATA_LIST = "tlvDataList"

        const val ICC_DATA = "iccData"

        const val KSN = "ksn"
    }
}
