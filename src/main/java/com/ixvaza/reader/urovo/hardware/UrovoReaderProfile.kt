/*
 * Holds per-country reader settings: a country code and a terminal capabilities string. Because
 * the constructor is private, instances come only from the companion factories.
 */
package com.ixvaza.reader.urovo.hardware

import com.neovisionaries.i18n.CountryCode

class UrovoReaderProfile private constructor(val countryCode : CountryCode, val terminalCapabilities: String) {


    companion object {
        /**
         * Argentina reader configuration
         */
        fun argentina(): UrovoReaderProfile {
            return UrovoReaderProfile(CountryCode.AR, "E0F8C8");
        }

        /**
         * Mexico reader configuration
         */
        fun mexico(): UrovoReaderProfile {
            // Mexico's capabilities string differs from the one shared by Argentina and Chile.
            return UrovoReaderProfile(CountryCode.MX, "E0B8C8");
        }

        /**
         * Chile reader configuration
         */
        fun chile(): UrovoReaderProfile {
            return UrovoReaderProfile(CountryCode.CL, "E0F8C8");
        }
    }


}
