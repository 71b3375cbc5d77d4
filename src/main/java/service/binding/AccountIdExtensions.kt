/*
 * Applies per-company account-number rules, chosen by the subtype of the selection's company:
 * validation, display formatting, digit truncation and the host to contact. Truncation strips
 * every non-digit and caps the length at the count that validation demands, so a truncated value
 * passes validation exactly when it holds that many digits. Companies without a branch keep their
 * value unchanged, always pass validation and get the null host.
 */
package service.binding

import com.ixvaza.network.host.Host
import com.ixvaza.network.host.HostFactory
import com.ixvaza.utils.addSpacesAfterEveryNumberOfChars
import com.model.ixvaza.digitalWallet.selreRen.AccountId
import com.model.ixvaza.digitalWallet.selreRen.Company.NoServiceCompany
import com.model.ixvaza.digitalWallet.selreRen.Company.ServiceCompany
import walletpay.ServiceSelection

/**
 * Both counts must equal N, and removing spaces keeps any other non-digit, so dashes or letters
 * make the first check fail. For example, "1234 5678 9012 3456" gives 16 and 16, so
 * PrimaryServiceSeven accepts it.
 */
fun AccountId.isValidAccountNumber(service: ServiceSelection): Boolean =
        when (service.company) {
            is ServiceCompany.PrimaryServiceSeven -> value.replace(" ", "").length == 16 && value.replace("[^0-9]".toRegex(), "").length == 16
            is ServiceCompany.ServiceEight -> value.replace(" ", "").length == 7 && value.replace("[^0-9]".toRegex(), "").length == 7
            is NoServiceCompany -> value.replace(" ", "").length == 10 && value.replace("[^0-9]".toRegex(), "").length == 10
            else -> {true}
        }

fun ServiceSelection.getServiceHost(hostFactory: HostFactory): Host =
        when (company){
            is ServiceCompany.PrimaryServiceSeven -> hostFactory.getHost("https://tarjetasube.sube.gob.ar/subeweb/WebForms/admin/views/mapa-sube.aspx?id=5")
            else -> hostFactory.nullHost()
        }

fun AccountId.formatAccountNumber(service: ServiceSelection): String =
        when (service.company){
            is ServiceCompany.PrimaryServiceSeven -> value.addSpacesAfterEveryNumberOfChars(4)
            is ServiceCompany.ServiceEight -> value.addSpacesAfterEveryNumberOfChars(3)
            else -> value
        }

/**
 * For example, "12-345 678" under ServiceEight becomes "12345678" after stripping and then
 * "1234567" after take(7).
 */
fun AccountId.truncateAccountId(service: ServiceSelection): AccountId =
        when (service.company){
            is ServiceCompany.PrimaryServiceSeven -> {
                val truncated = value.replace("[^0-9]".toRegex(), "").take(16)
                AccountId(truncated)
            }
            is ServiceCompany.ServiceEight -> {
                val truncated = value.replace("[^0-9]".toRegex(), "").take(7)
                AccountId(truncated)
            }
            is NoServiceCompany -> {
                val truncated = value.replace("[^0-9]".toRegex(), "").take(10)
                AccountId(truncated)
            }
            else -> AccountId(value)
        }
