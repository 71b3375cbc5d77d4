package app.thirdparty

import java.io.Serializable

/** Banco de una cuenta de terceros, identificado por su nombre. */
data class Bank(val name: String) : Serializable
