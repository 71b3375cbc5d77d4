/*
 * Callbacks a client list screen implements for loading, results, filtering, session expiry and
 * errors.
 */
package app.clients

import com.ixvaza.model.Client

interface ClientListView {

    fun showLoading()

    fun showClients(matches: List<Client>)

    fun filter(query: String)

    fun hideLoading()

    fun onExpiredSession()

    fun showRequestError(message: String)

}
