/*
 * Delivers the list of roles as ItemDescriptor items to a callback.
 */
package com.ixvaza.repository.role

import com.ixvaza.repository.core.DataCallback
import com.model.ixvaza.model.ItemDescriptor

interface RoleRepository {
    fun getRoles(callback: DataCallback<in List<ItemDescriptor>>)
}
