/*
 * SupportChat implementation whose methods do nothing.
 */
package com.ixvaza.crm.livechat

import android.app.Activity

class SupportChatStub : SupportChat {
    override fun startChat(activity: Activity) {
    }

    /**
     * Reports chat as never available.
     */
    override fun isAvailable(): Boolean = false

    override fun setUserData(userData: Map<String, String>) {
    }
}
