/*
 * Declares Retrofit calls for the digital account: reading the account, paging through its
 * movements, reading one movement, listing pending movements and fetching account closure options.
 * Paths nest under "v2/digital-accounts/{id}", so the same account id selects both the account and
 * its movement lists. getAccountClosureOptions alone is a suspend call returning NetworkResponse,
 * with RemoteError2 for failures.
 */
package com.telvavel.ixvaza.interfaces.v2

import app.account.Account
import app.account.AccountClosureOptions
import app.account.AccountMovement
import app.account.PendingMovement
import app.error.model.RemoteError2
import com.telvavel.ixvaza.core.QueryParams
import com.telvavel.ixvaza.core.paging.PagedResponse
import com.telvavel.ixvaza.responseAdapter.NetworkResponse
import java.util.ArrayList
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface AccountInterface {
    /**
     * Example: id 12, page 2 and null filters request "v2/digital-accounts/12/movements?page=2"; a
     * non-null entryType or state adds that parameter from its string form.
     */
    @GET(Resource.V2.DigitalAccount._Id_.MOVEMENTS)
    fun getAccountMovements(
        @Path("id") id: Int,
        @Query("page") page: Int,
        @Query("entryType") entryType: QueryParams?,
        @Query("state") state: QueryParams?,
    ): Call<PagedResponse<AccountMovement>>

    @GET(Resource.V2.DigitalAccount._ID_)

    fun getDigitalAccount(
        @Path("id") id: Int,
    ): Call<Account>

    @GET(Resource.V2.Movements._ID_)
    fun getMovement(@Path("id") id: Int): Call<AccountMovement>

    @GET(Resource.V2.Unlink.UNLINK)
    suspend fun getAccountClosureOptions(
    ): NetworkResponse<RemoteError2, AccountClosureOptions>

    @GET(Resource.V2.DigitalAccount._Id_.PENDING_MOVEMENTS)
    fun getDalmeRa(@Path("id") id: Int): Call<ArrayList<PendingMovement>>

    companion object {
        object Resource {
            object V2 {
                object Movements {
                    const val _ID_ = "v2/movements/{id}"
                }

                object DigitalAccount {
                    const val _ID_ = "v2/digital-accounts/{id}"

                    object _Id_ {
                        const val PENDING_MOVEMENTS = "$_ID_/pending-movements"
                        const val MOVEMENTS = "$_ID_/movements"
                    }
                }
                /**
                 * Unlike the other paths in V2, this one carries no "v2" prefix.
                 */
                object Unlink {
                    const val UNLINK = "account/unlink"

                }
            }
        }
    }
}
