/*
 * Zero-amount check variants, read and written by Gson as "1" and "2".
 */
package com.ixvaza.tapOnPhoneSdk.config;

import com.google.gson.annotations.SerializedName;

public enum ZeroAmountCheckOptions {
    @SerializedName("1")
    OPTION_1,

    @SerializedName("2")
    OPTION_2;
}
