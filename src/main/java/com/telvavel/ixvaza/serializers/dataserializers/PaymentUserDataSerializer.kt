/*
 * Sends the user id and, when a last known location exists, its latitude and longitude as strings.
 * Without a location, only userId is present. The secondary constructor takes the user from the
 * login data.
 */
package com.telvavel.ixvaza.serializers.dataserializers

import android.location.Location
import com.model.ixvaza.model.MaterialLoginData
import com.model.ixvaza.model.UserSession
import java.util.HashMap

internal class PaymentUserDataSerializer(
    private val user: UserSession,
    private val lastKnownLocation: Location?
) : DataSerializer {

    constructor(loginData: MaterialLoginData, lastKnownLocation: Location?) : this(
        loginData.user,
        lastKnownLocation
    )

    override fun serialize(): HashMap<String, String> {
        return HashMap<String, String>().apply {
            put("userId", user.userId.toString())

            lastKnownLocation?.let {
                put("latitude", it.latitude.toString())
                put("longitude", it.longitude.toString())
            }
        }
    }
}
