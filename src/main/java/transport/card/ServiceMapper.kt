/*
 * Maps a service code to a ServiceCompany by exact, case-sensitive match; any other string,
 * including null, gives SecondaryServiceSeven.
 */
package transport.card

import com.model.ixvaza.digitalWallet.selreRen.Company

fun toCompany(service: String?): Company.ServiceCompany {
    return resolveCompany(service)
}

private fun resolveCompany(service: String?): Company.ServiceCompany {
    return if (service == "SUBE") {
        Company.ServiceCompany.PrimaryServiceSeven
    } else if (service == "SAETA") {
        Company.ServiceCompany.ServiceEight
    } else Company.ServiceCompany.SecondaryServiceSeven
}
