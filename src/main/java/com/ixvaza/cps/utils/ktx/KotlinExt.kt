package com.ixvaza.cps.utils.ktx

// Inline function to safely get an object as a specific type or return null
inline fun <reified T : Any> getAsTypeOrNull(any: Any): T? = any as? T
