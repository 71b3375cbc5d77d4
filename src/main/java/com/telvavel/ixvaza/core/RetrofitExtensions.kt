package com.telvavel.ixvaza.core

/** Builds the API version path segment, e.g. "v2/", or an empty string when no positive version is given */
fun getVersionPathUrl(versionNumber: Byte? = null) = versionNumber?.let { if (it > 0) "v${it}/" else "" } ?: ""
