/*
 * Callback contract with one method for success and one for failure.
 */
package app.inventory.list

interface ResultListener {
    fun onSuccess()
    fun onFailure()
}
