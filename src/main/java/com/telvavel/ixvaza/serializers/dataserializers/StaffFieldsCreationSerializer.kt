/*
 * Starts from the update serializer's map for the same staff fields, then adds or overwrites email
 * when it is non-null.
 */
package com.telvavel.ixvaza.serializers.dataserializers

import staff.StaffFields
import java.util.HashMap

internal class StaffFieldsCreationSerializer(
    private val staffFields: StaffFields
): DataSerializer {


    override fun serialize(): HashMap<String, String> {
        val base = StaffFieldsUpdateSerializer(staffFields).serialize()
        staffFields.email?.let { base["email"] = it }
        return base
    }
}
