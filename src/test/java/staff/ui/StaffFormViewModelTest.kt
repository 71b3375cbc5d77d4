/*
 * The real UserManagementViewModel runs on repositories that Koin builds against the backend, with
 * each repository wrapped by onMain. That wrapper re-posts its callbacks to the main looper. start
 * logs the client in, starts Koin and builds the view model; UserService gets proxies that fail on
 * any call except getLoginData. newForm waits until a form has been seeded, then fills it. await
 * drives the main looper until a LiveData value is ready, and staffOnServer reads back the stored
 * staff. Koin and the client are stopped after every test, because a second startKoin fails while
 * a global context exists.
 */
package staff.ui

import android.app.Application
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.account3.UserManagementViewModel
import app.account3.UserService
import app.di4.repositoryModule
import com.google.gson.reflect.TypeToken
import com.ixvaza.crashLoggerPublic.CrashLogger
import com.ixvaza.onboardingLoginDataServicePublic.LoginDataService
import com.ixvaza.repository.core.DataCallback
import com.ixvaza.repository.core.EventCallback
import com.ixvaza.repository.core.RepositoryErrorLegacy
import com.ixvaza.repository.core.disk.DiskIO
import com.ixvaza.repository.staff.StaffRepository
import com.ixvaza.repository.user.UserRepository
import com.model.ixvaza.model.IdentifiedName
import com.model.ixvaza.model.ItemDescriptor
import com.model.ixvaza.model.User2
import com.telvavel.ixvaza.deserializers.RoleListDeserializer
import com.telvavel.ixvaza.deserializers.StaffDeserializer
import com.telvavel.ixvaza.deserializers.StaffListDeserializer
import com.telvavel.ixvaza.deserializers.SubsidiaryIdentificationDeserializer
import com.telvavel.ixvaza.deserializers.SubsidiaryIdentificationListDeserializer
import gson.adapters.TypeAdapterRegistration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import results.Resource
import testing.BackendClient
import testing.CountingAuthService
import java.lang.reflect.Proxy

/**
 * The staff form creates a staff member through the staff service (UserManagementViewModel), as the
 * edition screen does, against the backend stand-in on this machine.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StaffFormViewModelTest {

    /**
     * Each deserializer is registered for an exact generic type. The anonymous TypeToken
     * subclasses keep type arguments such as ArrayList<User2>, which a plain class literal would
     * lose.
     */
    private val client = BackendClient(
        listOf(
            TypeAdapterRegistration(object : TypeToken<ArrayList<User2>>() {}.type, StaffListDeserializer()),
            TypeAdapterRegistration(object : TypeToken<User2>() {}.type, StaffDeserializer()),
            TypeAdapterRegistration(object : TypeToken<IdentifiedName>() {}.type, SubsidiaryIdentificationDeserializer()),
            TypeAdapterRegistration(object : TypeToken<ArrayList<IdentifiedName>>() {}.type, SubsidiaryIdentificationListDeserializer()),
            TypeAdapterRegistration(object : TypeToken<ArrayList<ItemDescriptor>>() {}.type, RoleListDeserializer()),
        )
    )
    private lateinit var staffService: UserManagementViewModel

    @Before
    fun start() {
        // The client logs in before Koin starts, and Koin hands out its context and generator.
        client.logIn()
        startKoin {
            androidContext(client.context)
            modules(repositoryModule, module {
                factory<Resources> { client.context.resources }
                // single: one generator instance is shared by every repository that Koin builds.
                single { client.generator }
            })
        }
        // This auth service has authenticated set to present(true) before the view model gets it.
        // A second, separate CountingAuthService goes to UserService.
        val signedIn = CountingAuthService().apply { authenticated.value = Resource.present(true) }
        // unused proxies make any call other than getLoginData throw, so the test fails loudly if
        // the form's path reaches these collaborators. Dispatchers.Unconfined starts coroutines on
        // the calling thread.
        val users = UserService(
            unused<LoginDataService>("getLoginData" to MutableLiveData<Any>()), unused<UserRepository>(), unused<DiskIO>(),
            CountingAuthService(), false, unused<CrashLogger>(), CoroutineScope(Dispatchers.Unconfined)
        )
        // Each getKoin().get() is resolved from the constructor parameter's type, and each result
        // is wrapped by onMain.
        staffService = UserManagementViewModel(onMain(getKoin().get()), onMain(getKoin().get()), onMain(getKoin().get()), signedIn, users)
    }

    @After
    fun stop() {
        stopKoin()
        client.stop()
    }

    /**
     * Dynamic proxy for interface T, since Proxy implements only interfaces. Each call looks up
     * the method's name in answers, for example getLoginData returns a MutableLiveData, and throws
     * for any other name. If two answers share a name, the last one wins.
     */
    private inline fun <reified T> unused(vararg answers: Pair<String, Any>): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answers.toMap()[method.name] ?: error("${method.name} no se usa aquí")
        } as T

    /**
     * On a device Retrofit answers the repositories' callbacks on the main thread; here OkHttp's
     * threads answer, so each callback is handed on to the main looper, as on a device.
     */
    private inline fun <reified T : Any> onMain(repository: T): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            val onMainArgs = args?.map { arg ->
                val callbackType = listOf(DataCallback::class.java, EventCallback::class.java).firstOrNull { it.isInstance(arg) }
                // Only arguments that are DataCallback or EventCallback are wrapped, with
                // DataCallback tried first. The wrapper posts the real call to the main looper and
                // returns null to the caller at once.
                if (callbackType == null) arg else Proxy.newProxyInstance(callbackType.classLoader, arrayOf(callbackType)) { _, callbackMethod, callbackArgs ->
                    Handler(Looper.getMainLooper()).post { callbackMethod.invoke(arg, *(callbackArgs ?: emptyArray())) }
                    null
                }
            }
            // The real repository gets the arguments with the callbacks swapped in. A call with no
            // arguments passes an empty array.
            method.invoke(repository, *(onMainArgs?.toTypedArray() ?: emptyArray()))
        } as T

    /** Idles the main looper until the value is there (the requests answer on OkHttp's threads). */
    private fun <T> LiveData<T>.await(ready: (T?) -> Boolean = { it != null }): T? {
        // The empty observer keeps the LiveData active, so values that depend on being observed
        // are computed while waiting.
        observeForever { }
        // Capped at 10 seconds. After that the current value is returned anyway, so the caller's
        // !! or assertion fails instead of the test hanging.
        val until = System.currentTimeMillis() + 10_000
        while (!ready(value) && System.currentTimeMillis() < until) {
            // The sleep gives OkHttp's threads time to answer, and idle then runs the callbacks
            // they posted to the main looper.
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return value
    }

    /**
     * staffData is observed so that it stays active while the form loads.
     */
    private fun newForm(email: String): StaffFormViewModel = StaffFormViewModel.create(null, staffService).apply {
        staffData.observeForever { }
        // The form is seeded once the roles and the subsidiaries have arrived.
        form.await { it?.fields?.role != null }!!.fields.apply {
            // These are set after seeding, so they replace whatever the seeded form held.
            this.email = email
            names = "Eva"
            lastNames = "Ruiz"
        }
    }

    /**
     * Uses the unwrapped repository from Koin, so its callback arrives on OkHttp's thread and only
     * sets the local list.
     */
    private fun staffOnServer(): List<User2> {
        var staff: List<User2>? = null
        getKoin().get<StaffRepository>().getStaff(object : DataCallback<List<User2>> {
            override fun onDataRetrieved(data: List<User2>) { staff = data }
            override fun onError(error: RepositoryErrorLegacy) = Unit
            override fun onSessionExpired(message: String) = Unit
        })
        // The throwaway LiveData is used only for await's polling loop: ready ignores the value
        // and checks staff. On an error or an expired session staff stays null, and staff!! throws
        // after the wait.
        return MutableLiveData<Unit>().run { await { staff != null }; staff!! }
    }

    @Test
    fun aNewStaffMemberIsSavedWithTheFirstRoleAndEverySubsidiaryAndAnEmailUsedTwiceIsRefused() {
        val form = newForm("eva@comercio.com")
        // The seeded role is kept so that it can be compared with the saved staff member.
        val firstRole = form.form.value!!.fields.role!!
        form.save()

        assertEquals("eva@comercio.com", form.successEvent.await()?.email)
        // single requires the backend to hold exactly one staff member.
        val eva = staffOnServer().single()
        // The saved member's displayName must equal the first role's name, and its only subsidiary
        // must be the merchant's id.
        assertEquals(listOf(firstRole.name, client.merchant.id), listOf(eva.displayName, eva.subsidiaries.single().id))

        val again = newForm("eva@comercio.com")
        again.save()
        // The error is awaited until its type is Other, and the same email saved a second time
        // must produce it.
        assertEquals(ErrorInfo.ErrorType.Other, again.error.await { it?.getType() == ErrorInfo.ErrorType.Other }?.getType())
        assertNull(again.successEvent.value)
        // The refused save added nobody: the backend still holds one staff member.
        assertEquals(1, staffOnServer().size)
    }
}
