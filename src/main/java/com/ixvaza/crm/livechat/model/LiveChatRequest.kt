/*
 * Serializable holder of user data key-value pairs, empty by default.
 */
package com.ixvaza.crm.livechat.model

import java.io.Serializable
import java.util.HashMap

data class LiveChatRequest(val userData: HashMap<String, String> = HashMap()) : Serializable
