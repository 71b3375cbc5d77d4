/*
 * Contract for opening an in-app support chat and supplying user details.
 */
package com.ixvaza.crm.livechat

import android.app.Activity

interface SupportChat {
    fun startChat(activity: Activity)
    fun isAvailable(): Boolean
    fun setUserData(userData: Map<String, String>)
}
