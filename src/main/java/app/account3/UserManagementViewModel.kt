/*
 * Exposes staff, subsidiary and role lists as observable resources for a user-management screen,
 * and runs create, update and delete operations on staff. Each list sits in a mediator built from
 * the authentication state. When that state is false the mediator is told to post absent;
 * otherwise the mediator's loader fetches from the matching repository. Each loader skips if its
 * mediator is already loading, resets it with setUninitializedIfChanged, and then fills it with
 * success or error from a callback. Mutations return a fresh LiveData per call that starts as
 * loading, and a session-expired callback expires the session through authService.
 */
package app.account3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.resources3.isLoading
import app.resources3.onPresentWithTarget
import app.resources3.postAbsentIfChanged
import app.resources3.postError
import app.resources3.postSuccess
import app.resources3.postUninitializedIfChanged
import app.resources3.setError
import app.resources3.setErrorKind
import app.resources3.setSuccess
import app.resources3.setUninitializedIfChanged
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import com.ixvaza.repository.core.DataCallback
import com.ixvaza.repository.core.EventCallback
import com.ixvaza.repository.core.RepositoryErrorLegacy
import com.ixvaza.repository.role.RoleRepository
import com.ixvaza.repository.staff.StaffRepository
import com.ixvaza.repository.subsidiary.SubsidiaryRepository
import com.model.ixvaza.model.IdentifiedName
import com.model.ixvaza.model.ItemDescriptor
import com.model.ixvaza.model.User2
import talneza.OperationResult
import talneza.postError
import talneza.postLoading
import talneza.postUnitSuccess
import staff.StaffFields
import results.Resource
import results.ResourceError

class UserManagementViewModel(
    private val staffRepository: StaffRepository,
    private val subsidiaryRepository: SubsidiaryRepository,
    private val roleRepository: RoleRepository,
    private val authService: AuthService,
    private val userService: UserService
) {

    /**
     * Keyed by user id so that getUserById can look a user up directly; staffMap and every
     * getUserById result are derived from this mediator.
     */
    private val staffMediator: MutableLiveData<Resource<Map<Int, User2>>> =
        authService.authenticated.onPresentWithTarget { isAuthenticated, target ->
            if (!isAuthenticated) {
                target.postAbsentIfChanged()
            } else {
                loadStaff()
            }
        }

    /**
     * Public view of the staff list, derived from staffMediator; each present map is passed on as
     * a success value.
     */
    val staffMap: LiveData<Resource<Map<Int, User2>>> =
        staffMediator.onPresentWithTarget { mutableMap, mediator ->
            mediator.setSuccess(mutableMap)
        }

    private val subsidiariesMediator: MutableLiveData<Resource<List<IdentifiedName>>> =
        authService.authenticated.onPresentWithTarget { isAuthenticated, target ->
            if (!isAuthenticated) {
                target.postAbsentIfChanged()
            } else {
                loadSubsidiaries()
            }
        }

    private val rolesMediator: MutableLiveData<Resource<List<ItemDescriptor>>> =
        authService.authenticated.onPresentWithTarget { isAuthenticated, target ->
            if (!isAuthenticated) {
                target.postAbsentIfChanged()
            } else {
                loadRoles()
            }
        }

    val roles: LiveData<Resource<List<ItemDescriptor>>>
        get() = rolesMediator

    val subsidiaries: LiveData<Resource<List<IdentifiedName>>>
        get() = subsidiariesMediator

    /**
     * Base for mutation callbacks that only report completion: errors go to the given operation
     * result, if there is one, and subclasses supply onSuccess.
     */
    abstract inner class OperationEventCallback(
        private val operationLiveData: MutableLiveData<OperationResult<ResourceError, Unit>>?
    ) : EventCallback {

        override fun onError(error: RepositoryErrorLegacy) {
            operationLiveData?.postError(ResourceError(error))
        }

        /**
         * The message is ignored: an expired session during any operation ends the whole
         * authenticated session, not just this operation.
         */
        override fun onSessionExpired(message: String) {
            authService.expireSession()
        }
    }

    /**
     * Same error and session handling as OperationEventCallback, but for callbacks that carry
     * data. The loaders build it without an operation result, so their own onError overrides must
     * record the error in the list mediator.
     */
    abstract inner class OperationDataCallback<T>(
        private val operationLiveData: MutableLiveData<OperationResult<ResourceError, Unit>>? = null
    ) : DataCallback<T> {

        override fun onError(error: RepositoryErrorLegacy) {
            operationLiveData?.postError(ResourceError(error))
        }

        override fun onSessionExpired(message: String) {
            authService.expireSession()
        }
    }

    private fun loadRoles() {
        // The guard keeps a second fetch from starting while one is in flight, for example when
        // authentication reports true again during a refresh.
        if (!rolesMediator.isLoading) {
            rolesMediator.setUninitializedIfChanged()

            roleRepository.getRoles(object : OperationDataCallback<List<ItemDescriptor>>() {
                override fun onDataRetrieved(data: List<ItemDescriptor>) {
                    rolesMediator.setSuccess(data)
                }

                override fun onError(error: RepositoryErrorLegacy) {
                    rolesMediator.setError(error)
                    // super still runs so that a callback created with an operation result also
                    // gets the error; for the loaders, it has no result to post to.
                    super.onError(error)
                }
            })
        }
    }

    private fun loadStaff() {
        if (!staffMediator.isLoading) {
            staffMediator.setUninitializedIfChanged()

            staffRepository.getStaff(object : OperationDataCallback<List<User2>>() {
                override fun onDataRetrieved(data: List<User2>) {
                    // Later entries with a repeated id overwrite earlier ones. For example, ids 3,
                    // 5, 3 give a two-entry map that holds the second user with id 3.
                    val staffMap = hashMapOf<Int, User2>()
                    data.forEach { item ->
                        staffMap[item.id] = item
                    }

                    // Staff uses the post variants here, while roles and subsidiaries use the set
                    // variants.
                    staffMediator.postSuccess(staffMap)
                }

                override fun onError(error: RepositoryErrorLegacy) {
                    staffMediator.postError(error)
                    super.onError(error)
                }
            })
        }
    }

    private fun loadSubsidiaries() {
        if (!subsidiariesMediator.isLoading) {
            subsidiariesMediator.setUninitializedIfChanged()

            subsidiaryRepository.getSubsidiaries(object : OperationDataCallback<List<IdentifiedName>>() {
                override fun onDataRetrieved(data: List<IdentifiedName>) {
                    subsidiariesMediator.setSuccess(data)
                }

                override fun onError(error: RepositoryErrorLegacy) {
                    subsidiariesMediator.setError(error)
                    super.onError(error)
                }
            })
        }
    }

    /**
     * Each call builds a new LiveData tied to staffMap, so it follows later reloads. An id missing
     * from the current map yields a NotFound error kind rather than a null user.
     */
    fun getUserById(userId: Int): MutableLiveData<Resource<User2>> {
        return staffMap.onPresentWithTarget { map, target ->
            val user = map[userId]
            if (user != null) {
                target.setSuccess(user)
            } else {
                target.setErrorKind(ResourceError.ErrorCode.NotFound)
            }
        }
    }

    /**
     * Each loader repeats the same isLoading check, so these checks only skip the call; a list
     * that is already loading is not restarted.
     */
    fun refreshAll() {
        if (!staffMediator.isLoading) {
            loadStaff()
        }
        if (!subsidiariesMediator.isLoading) {
            loadSubsidiaries()
        }
        if (!rolesMediator.isLoading) {
            loadRoles()
        }
    }

    fun createUser(staff: StaffFields): LiveData<OperationResult<ResourceError, Unit>> {
        val result = MutableLiveData<OperationResult<ResourceError, Unit>>()
        // Callers see the loading state at once, before the repository answers.
        result.postLoading()

        staffRepository.createUser(staff, object : OperationEventCallback(result) {
            override fun onSuccess() {
                // Staff is reloaded before success is posted, so observers of staffMap get the new
                // user. The reload is skipped if a staff load is already running.
                loadStaff()
                result.postUnitSuccess()
            }
        })

        return result
    }

    fun updateUser(userId: Int, staff: StaffFields): LiveData<OperationResult<ResourceError, Unit>> {
        val result = MutableLiveData<OperationResult<ResourceError, Unit>>()
        result.postLoading()

        staffRepository.updateUser(userId, staff, object : OperationEventCallback(result) {
            override fun onSuccess() {
                // The signed-in user's own account changed: end the session.
                val isCurrentUser = userService.getLoginData().value?.data?.userId == userId
                if (isCurrentUser) {
                    // In this branch no success is posted and result keeps its loading state;
                    // ending the session is what follows instead.
                    authService.expireSession()
                } else {
                    loadStaff()
                    result.postUnitSuccess()
                }
            }
        })

        return result
    }

    fun deleteUser(userId: Int): LiveData<OperationResult<ResourceError, Unit>> {
        val result = MutableLiveData<OperationResult<ResourceError, Unit>>()
        result.postLoading()

        staffRepository.deleteUser(userId, object : OperationEventCallback(result) {
            override fun onSuccess() {
                // The signed-in user's own account was removed: end the session.
                val isCurrentUser = userService.getLoginData().value?.data?.userId == userId
                // Same check as in updateUser: deleting one's own account expires the session
                // instead of reloading staff and posting success.
                if (isCurrentUser) {
                    authService.expireSession()
                } else {
                    loadStaff()
                    result.postUnitSuccess()
                }
            }
        })

        return result
    }
}
