package app.account

/**
 * a String to be used as url or telephone representation.
 */
data class CloseAccountUrl(val link: String?, val phone: String?)
