/*
 * Implements the staff operations over a generated remote service. Each method builds a service
 * call and serializes StaffFields where needed. It then enqueues the call with an adapter that
 * hands the result, or an error passed through apiErrorHandler, to the caller's callback. The
 * class holds no state beyond its two constructor dependencies, so its methods can be called in
 * any order.
 */
package com.ixvaza.repository.staff

import com.telvavel.ixvaza.core.ApiErrorHandler
import com.telvavel.ixvaza.core.ServiceGenerator
import com.telvavel.ixvaza.interfaces.StaffInterface
import com.telvavel.ixvaza.serializers.dataserializers.StaffFieldsCreationSerializer
import com.telvavel.ixvaza.serializers.dataserializers.StaffFieldsUpdateSerializer
import com.ixvaza.repository.core.DataCallback
import com.ixvaza.repository.core.EventCallback
import com.ixvaza.repository.core.RepositoryDataApiCallback
import com.ixvaza.repository.core.RepositoryEventApiCallback
import com.model.ixvaza.model.User2
import staff.StaffFields

class StaffRepositoryApi(
    private val serviceGenerator: ServiceGenerator,
    private val apiErrorHandler: ApiErrorHandler
) : StaffRepository {

    /**
     * A new service is requested from serviceGenerator on every operation rather than kept in a
     * field.
     */
    private fun getStaffService() = serviceGenerator.createService(StaffInterface::class.java)

    override fun createUser(fields: StaffFields, callback: EventCallback) {
        // Creation and update use different serializers, so the same StaffFields can produce
        // different request bodies for each.
        getStaffService().createUser(
            StaffFieldsCreationSerializer(fields).serialize()
        ).enqueue(RepositoryEventApiCallback(callback, apiErrorHandler))
    }

    override fun deleteUser(userId: Int, callback: EventCallback) {
        getStaffService().deleteUser(userId)
            .enqueue(RepositoryEventApiCallback(callback, apiErrorHandler))
    }

    override fun getStaff(callback: DataCallback<List<User2>>) {
        getStaffService().getUsers()
            .enqueue(RepositoryDataApiCallback(callback, apiErrorHandler))
    }

    override fun updateUser(userId: Int, fields: StaffFields, callback: EventCallback) {
        getStaffService().updateUser(
            id = userId,
            fields = StaffFieldsUpdateSerializer(fields).serialize()
        ).enqueue(RepositoryEventApiCallback(callback, apiErrorHandler))
    }
}
