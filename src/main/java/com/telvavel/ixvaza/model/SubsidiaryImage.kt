/*
 * Data class holding the URL string of a subsidiary image.
 */
package com.telvavel.ixvaza.model

data class SubsidiaryImage(val url: String)
