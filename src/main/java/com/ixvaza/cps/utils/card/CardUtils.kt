package com.ixvaza.cps.utils.card

class CardUtils {
    companion object CARD {
        /**
         * Codes are Char, not Int, so compare them with one character of the service code.
         */
        object ServiceCode {
            fun getEMVServiceCodes() =
                arrayListOf('2', '6')

            fun getPINServiceCodes() =
                arrayListOf('0', '3', '5', '6', '7')

            // Los service codes que requieren autorización online son: 2 y 4.
            fun getOnlineAuthorizationServiceCodes() =
                arrayListOf('2', '4')
        }
    }
}
