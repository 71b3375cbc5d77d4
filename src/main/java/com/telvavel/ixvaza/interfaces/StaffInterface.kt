/*
 * Declares Retrofit calls that list, create, update and delete users and fetch a user's
 * sub-accounts, all under the "users" path. Create and update send their fields as a form-encoded
 * body built from the given map, while delete and update put the id in the path.
 */
package com.telvavel.ixvaza.interfaces

import com.model.ixvaza.model.Account
import com.model.ixvaza.model.User2
import java.util.ArrayList
import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface StaffInterface {
    @POST(Resource.Users.USERS)
    @FormUrlEncoded
    fun createUser(@FieldMap fields: Map<String, String>): Call<Void>

    @DELETE(Resource.Users._ID_)
    fun deleteUser(@Path("userId") id: Int): Call<Void>

    /**
     * The id travels as a query parameter, so 7 gives "users/getSubUsers.json?userId=7".
     */
    @GET(Resource.Users.GET_SUBUSERS_JSON)
    fun getSubUsers(@Query("userId") userId: Int): Call<ArrayList<Account>>


    @GET(Resource.Users.USERS)
    fun getUsers(): Call<ArrayList<User2>>

    @FormUrlEncoded
    @PUT(Resource.Users._ID_)
    fun updateUser(@Path("userId") id: Int, @FieldMap fields: Map<String, String>):Call<Void>


    companion object {
        object Resource {
            object Users {
                const val USERS = "users"
                const val _ID_ = "$USERS/{userId}"
                const val GET_SUBUSERS_JSON = "$USERS/getSubUsers.json"
            }
        }
    }
}
