package com.telvavel.ixvaza.serializers.dataserializers

import java.io.Serializable
import java.util.HashMap

/**
 * [serialize] retorna un HashMap con los parametros serializados.
 */
interface DataSerializer: Serializable {
    /**
     * Implementations omit keys whose optional source value is null instead of storing null.
     */
    fun serialize(): HashMap<String, String>
}
