package billing

import java.io.Serializable

/**
 * The tax agency's details of a company (CompanyStatus.afipDetails). The server sends none yet, so
 * the status reads it as absent.
 */
class Frame : Serializable
