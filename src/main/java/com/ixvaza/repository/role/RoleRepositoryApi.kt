/*
 * Loads the roles list by enqueuing RolesInterface.getRoles, then passes the reply, with
 * apiErrorHandler handling failures, to the caller's callback.
 */
package com.ixvaza.repository.role

import com.telvavel.ixvaza.core.ApiErrorHandler
import com.telvavel.ixvaza.core.ServiceGenerator
import com.telvavel.ixvaza.interfaces.RolesInterface
import com.ixvaza.repository.core.DataCallback
import com.ixvaza.repository.core.RepositoryDataApiCallback
import com.model.ixvaza.model.ItemDescriptor

class RoleRepositoryApi(private val serviceGenerator: ServiceGenerator,
                        private val apiErrorHandler: ApiErrorHandler) : RoleRepository {

    /**
     * The getter calls createService on every access rather than keeping the service.
     */
    private val rolesService: RolesInterface
        get() = serviceGenerator.createService(RolesInterface::class.java)

    override fun getRoles(callback: DataCallback<in List<ItemDescriptor>>) {
        rolesService.getRoles().enqueue(RepositoryDataApiCallback(callback, apiErrorHandler))
    }
}
