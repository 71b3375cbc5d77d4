/*
 * Settings read and written with Gson under fixed field names; the default shows the account
 * balance.
 */
package app.settings

import com.google.gson.annotations.SerializedName

data class LocalSettings(
        @SerializedName("accountBalanceIsVisible")
        val accountBalanceIsVisible: Boolean
) {

    companion object {

        fun createDefault(): LocalSettings = LocalSettings(true)
    }
}
