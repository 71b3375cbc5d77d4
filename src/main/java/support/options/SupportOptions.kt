/*
 * Holds support-channel flags. Three private flags are exposed through getters and combined by
 * hasAnyOption, which is true when at least one of them is set. The three public button-visibility
 * flags do not count toward it, and every flag defaults to false.
 */
package support.options

class SupportOptions (private val hasFrequentQuestion: Boolean = false, private val hasContactForm: Boolean = false, private val hasSupportEmail: Boolean = false,
                      val isSurchargeSupportButtonVisible: Boolean = false, val isWithdrawHistorySupportButtonVisible: Boolean = false, val isCashTransactionIDSupportButtonVisible: Boolean = false){

    fun getHasContactForm() = hasContactForm
    fun getHasFrequentQuestion() = hasFrequentQuestion
    fun getHasSupportEmail() = hasSupportEmail
    fun hasAnyOption() : Boolean{return (hasFrequentQuestion || hasContactForm || hasSupportEmail)}
}
