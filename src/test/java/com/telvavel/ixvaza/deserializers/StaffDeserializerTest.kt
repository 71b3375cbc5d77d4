/*
 * Reads a staff list that holds one user through the three staff adapters and checks how its
 * fields land on User2, including the optional flags, the id number and the last-login date. staff
 * builds the JSON with a slot for extra fields, and read parses the list and takes its single
 * user.
 */
package com.telvavel.ixvaza.deserializers

import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.model.ixvaza.model.IdentifiedName
import com.model.ixvaza.model.User2
import gson.adapters.TypeAdapterRegistration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The staff list answer, read by a Gson that carries the staff adapters the way the API module
 * registers them.
 */
class StaffDeserializerTest {

    /**
     * Gson matches adapters on the exact type, so the list adapter is keyed on the same generic
     * ArrayList<User2> token that read passes to fromJson.
     */
    private val gson = GsonBuilder().apply {
        listOf(
            TypeAdapterRegistration(object : TypeToken<ArrayList<User2>>() {}.type, StaffListDeserializer()),
            TypeAdapterRegistration(object : TypeToken<User2>() {}.type, StaffDeserializer()),
            TypeAdapterRegistration(object : TypeToken<IdentifiedName>() {}.type, SubsidiaryIdentificationDeserializer())
        ).forEach { it.register(this) }
    }.create()

    /**
     * The extra text is inserted after subsidiaries inside the user object, so a non-empty value
     * must start with a comma.
     */
    private fun staff(extra: String) = """{"data":[{"id":5,"firstName":"Ana","lastName":"Ruiz","email":"ana@tienda.com",
        "roleId":2,"roleName":"Cajero","subsidiaryId":3,"subsidiaryName":"Centro","privileges":["sale"],
        "subsidiaries":[{"id":3,"name":"Centro"},{"id":7,"name":"Norte"}]$extra}]}"""

    private fun read(extra: String): User2 =
        gson.fromJson<ArrayList<User2>>(staff(extra), object : TypeToken<ArrayList<User2>>() {}.type).single()

    @Test
    fun staffListPayloadBecomesUsers() {
        val user = read(""","active":true,"enable":false,"idNumber":"30111222","lastLogin":"2024-05-02 10:30:00"""")
        assertEquals(5, user.id)
        // firstName and lastName are joined with one space; roleId becomes roleLevel and roleName
        // becomes displayName.
        assertEquals("Ana Ruiz", user.fullName)
        assertEquals(2, user.roleLevel)
        assertEquals("Cajero", user.displayName)
        assertEquals(listOf(3, 7), user.subsidiaries.map { it.id })
        assertEquals(listOf("sale"), user.privileges)
        assertEquals("30111222", user.idNumber)
        assertTrue(user.isActive)
        assertFalse(user.isEnabled)
        // lastLogin is parsed into birthDate as a java.util.Date, whose year counts from 1900, so
        // 2024 reads as 124.
        assertEquals(2024 - 1900, user.birthDate!!.year)
    }

    @Test
    fun absentFlagsKeepDefaultsAndBadDateIsSkipped() {
        // "ayer" cannot be parsed as a date, and the read still succeeds, with birthDate left
        // null. With active and enable absent, isActive stays false and isEnabled stays true.
        val user = read(""","lastLogin":"ayer"""")
        assertFalse(user.isActive)
        assertTrue(user.isEnabled)
        assertNull(user.birthDate)
        assertNull(user.idNumber)
    }
}
