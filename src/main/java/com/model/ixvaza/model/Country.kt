package com.model.ixvaza.model

import java.io.Serializable

/**
 * Represents the [Country] entity
 *
 * @property [id] Internal Id
 * @property [code] Country code
 * @property [name] Full country Name
 */
data class Country(
    val id: Int,
    val code: String,
    val name: String
) : Serializable
