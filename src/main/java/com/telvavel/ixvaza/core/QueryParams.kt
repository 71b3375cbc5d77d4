package com.telvavel.ixvaza.core

/**
 * When an array query param is used, the following serialization should be applied:
 * ´listParam?=[this, that, those] -> listParam=this,that,those´
 */
class QueryParams(val list: List<*>) {
    /**
     * Null elements print as "null", e.g. [1, "a", null] becomes "1,a,null".
     */
    override fun toString() = list.map(Any?::toString).joinToString(",")
}
