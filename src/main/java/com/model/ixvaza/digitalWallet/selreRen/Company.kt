/*
 * Closed set of company kinds as singleton objects, split by whether they carry a ServiceId; a
 * when over Company needs no else branch.
 */
package com.model.ixvaza.digitalWallet.selreRen

import java.io.Serializable

sealed class Company : Serializable {
    sealed class ServiceCompany(val serviceId: ServiceId) : Company() {
        /**
         * Same id 7 as SecondaryServiceSeven, so compare the objects, not serviceId.
         */
        object PrimaryServiceSeven : ServiceCompany(serviceId = ServiceId(id = 7))

        object SecondaryServiceSeven : ServiceCompany(serviceId = ServiceId(id = 7))

        object ServiceEight : ServiceCompany(serviceId = ServiceId(id = 8))


    }

    sealed class NoServiceCompany : Company() {
        object DirectCompany : NoServiceCompany()

        object IndirectCompany : NoServiceCompany()

        object ThirdPartyCompany : NoServiceCompany()

        object ExternalCompany : NoServiceCompany()

    }


}
