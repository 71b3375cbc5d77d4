/*
 * Turns a StaffFields update into a string map; null fields are left out, while enable is always
 * written as 1 or 0.
 */
package com.telvavel.ixvaza.serializers.dataserializers

import staff.StaffFields

class StaffFieldsUpdateSerializer(
    private val staffFields: StaffFields
) : DataSerializer {

    override fun serialize(): HashMap<String, String> {

        return hashMapOf<String, String>().apply {
            staffFields.names?.let { put("firstName", it) }
            staffFields.lastNames?.let { put("lastName", it) }
            // Subsidiary ids are joined with commas, e.g. ids 4 and 9 give 4,9.
            staffFields.subsidiaries?.let { list ->
                put("subsidiaryId", list.map { it.id }.joinToString(separator = ","))
            }
            staffFields.role?.let {
                put("roleId", it.id.toString())
            }

            put("enable", if (staffFields.enabled) "1" else "0")
        }
    }

    private companion object

}
