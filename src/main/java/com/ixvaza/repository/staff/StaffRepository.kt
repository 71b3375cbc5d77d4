/*
 * Declares the staff operations (create, delete, list and update users), each reporting its
 * outcome through a callback instead of a return value.
 */
package com.ixvaza.repository.staff

import com.ixvaza.repository.core.DataCallback
import com.ixvaza.repository.core.EventCallback
import com.model.ixvaza.model.User2
import staff.StaffFields

interface StaffRepository {

    fun createUser(fields: StaffFields, callback: EventCallback)

    fun deleteUser(userId: Int, callback: EventCallback)

    fun getStaff(callback: DataCallback<List<User2>>)

    fun updateUser(userId: Int, fields: StaffFields, callback: EventCallback)
}
