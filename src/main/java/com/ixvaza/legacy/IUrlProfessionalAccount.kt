package com.ixvaza.legacy

/**
 * Gives the path fragment of the page where the account type is upgraded to a professional one.
 */
interface IUrlProfessionalAccount {
    val urlProfessionalAccount: String
}
