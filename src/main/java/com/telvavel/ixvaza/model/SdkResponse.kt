/*
 * Wraps a Gson JsonObject and uses its JSON text as toString.
 */
package com.telvavel.ixvaza.model

import com.google.gson.JsonObject

data class SdkResponse(
	private val jsonObject: JsonObject
){
	override fun toString(): String {
		return jsonObject.toString()
	}
}
