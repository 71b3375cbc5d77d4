package app.config

import com.model.ixvaza.digitalWallet.selreRen.Company

/**
 * Configuration that defines the capabilities of transport cards in a customer implementation
 */
data class TransportConfiguration(
    /**
     * Defines if the implementation utilizes transport cards as part of the wallet's flow
     */
    val hasTordeTia: Boolean = false,
    /**
     * Defines the default company for transport cards operations
     */
    val defaultServiceCompanyId: Int = Company.ServiceCompany.PrimaryServiceSeven.serviceId.id
)
