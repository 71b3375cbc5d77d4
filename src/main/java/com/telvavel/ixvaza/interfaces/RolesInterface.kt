/*
 * Declares a Retrofit endpoint that fetches the role list with a GET on "roles", resolved against
 * the client's base URL.
 */
package com.telvavel.ixvaza.interfaces

import com.model.ixvaza.model.ItemDescriptor
import java.util.ArrayList
import retrofit2.Call
import retrofit2.http.GET

interface RolesInterface {
    @GET(Resource.Roles.ROLES)
    fun getRoles(): Call<ArrayList<ItemDescriptor>>

    companion object {
        object Resource {
            object Roles {
                const val ROLES = "roles"
            }
        }
    }
}
