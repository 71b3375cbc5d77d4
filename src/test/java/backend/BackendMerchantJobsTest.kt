package backend

import testing.BackendClient
import android.app.Application
import android.content.res.Resources
import android.os.Looper
import app.di4.repositoryModule
import com.google.gson.reflect.TypeToken
import com.ixvaza.model.Client
import com.ixvaza.model.ClientHelper
import com.ixvaza.repository.category.CategoryRepository
import com.ixvaza.repository.core.DataCallback
import com.ixvaza.repository.core.EventCallback
import com.ixvaza.repository.core.RepositoryErrorLegacy
import com.ixvaza.repository.inventory.InventoryRepository
import com.ixvaza.repository.role.RoleRepository
import com.ixvaza.repository.staff.StaffRepository
import com.ixvaza.utils.httpClient.serializers.ClientSerializer
import com.model.ixvaza.model.Category
import com.model.ixvaza.model.IdentifiedName
import com.model.ixvaza.model.ItemDescriptor
import com.model.ixvaza.model.User2
import com.telvavel.ixvaza.core.ServiceGenerator
import com.telvavel.ixvaza.deserializers.MaterialCategoryDeserializer
import com.telvavel.ixvaza.deserializers.MaterialCategoryHashMapDeserializer
import com.telvavel.ixvaza.deserializers.AccountApiUserDeserializer
import com.telvavel.ixvaza.deserializers.RoleListDeserializer
import com.telvavel.ixvaza.model.AccountApiUser
import com.telvavel.ixvaza.serializers.AccountApiUserSerializer
import com.ixvaza.repository.user.UserRepositoryApi
import app.config.PosType
import identity.DocumentEncoded
import identity.Gender
import identity.IdentityVerification
import identity.Selfie
import identity.VerificationStatus
import com.telvavel.ixvaza.deserializers.StaffDeserializer
import com.telvavel.ixvaza.deserializers.StaffListDeserializer
import com.telvavel.ixvaza.deserializers.SubsidiaryIdentificationDeserializer
import com.telvavel.ixvaza.interfaces.BuyersInterface
import gson.adapters.TypeAdapterRegistration
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import staff.StaffFields

/**
 * The merchant's own data (categories, clients, staff) through the app's repositories and
 * services, built as the app's modules build them, against the backend stand-in on this machine.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BackendMerchantJobsTest {

    private val client = BackendClient(
        listOf(
            TypeAdapterRegistration(object : TypeToken<LinkedHashMap<String, Category>>() {}.type, MaterialCategoryHashMapDeserializer()),
            TypeAdapterRegistration(object : TypeToken<Category>() {}.type, MaterialCategoryDeserializer()),
            TypeAdapterRegistration(object : TypeToken<ArrayList<User2>>() {}.type, StaffListDeserializer()),
            TypeAdapterRegistration(object : TypeToken<User2>() {}.type, StaffDeserializer()),
            TypeAdapterRegistration(object : TypeToken<IdentifiedName>() {}.type, SubsidiaryIdentificationDeserializer()),
            TypeAdapterRegistration(object : TypeToken<ArrayList<ItemDescriptor>>() {}.type, RoleListDeserializer()),
            TypeAdapterRegistration(object : TypeToken<AccountApiUser>() {}.type, AccountApiUserDeserializer()),
            TypeAdapterRegistration(object : TypeToken<AccountApiUser>() {}.type, AccountApiUserSerializer()),
        )
    )
    private val context = client.context
    private val merchant = client.merchant
    private val generator: ServiceGenerator = client.generator
    private lateinit var token: String

    @Before
    fun start() {
        token = client.logIn().accessToken.token
        startKoin {
            modules(repositoryModule, module {
                factory<Resources> { context.resources }
                single { generator }
            })
        }
    }

    @After
    fun stop() {
        stopKoin()
        client.stop()
    }

    /** Runs a repository call and waits for its callback: the data, or null on an error. */
    private fun <T> await(call: (DataCallback<T>) -> Unit): T? {
        var result: Result<T?>? = null
        call(object : DataCallback<T> {
            override fun onDataRetrieved(data: T) { result = Result.success(data) }
            override fun onError(error: RepositoryErrorLegacy) { result = Result.success(null) }
            override fun onSessionExpired(message: String) { result = Result.success(null) }
        })
        val until = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < until) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return result!!.getOrNull()
    }

    private fun awaitEvent(call: (EventCallback) -> Unit): Boolean = await<Unit> { callback ->
        call(object : EventCallback {
            override fun onSuccess() = callback.onDataRetrieved(Unit)
            override fun onError(error: RepositoryErrorLegacy) = callback.onError(error)
            override fun onSessionExpired(message: String) = callback.onSessionExpired(message)
        })
    } != null

    @Test
    fun categoriesAreSavedUnderTheirParentAndDeletedWithTheirContentOnlyWhenAsked() {
        val categories: CategoryRepository = getKoin().get()
        val inventory = merchant.id
        val drinks = await<Category> { categories.saveCategory(Category(0, "Bebidas", "Frías", ""), inventory, it) }!!
        val sodas = Category(0, "Gaseosas", null, "").apply { parentCategoryId = drinks.id }
        assertEquals(drinks.id.toString(), await<Category> { categories.saveCategory(sodas, inventory, it) }!!.parentId)
        // A name repeated under the same parent, and another merchant's inventory, are refused.
        assertEquals(null, await<Category> { categories.saveCategory(Category(0, "bebidas", "", ""), inventory, it) })
        assertEquals(null, await<Category> { categories.saveCategory(Category(0, "Postres", "", ""), inventory + 1, it) })

        assertEquals(null, await<Category> { categories.deleteCategory(false, drinks, inventory, it) })
        val listed = await<HashMap<String, Category>> { getKoin().get<InventoryRepository>().getCategories(inventory, it) }!!
        assertEquals(setOf("Bebidas", "Gaseosas"), listed.values.map { it.name }.toSet())
        assertEquals(drinks.id, await<Category> { categories.deleteCategory(true, drinks, inventory, it) }!!.id)
        assertEquals(null, await<Category> { categories.deleteCategory(true, drinks, inventory, it) })
    }

    @Test
    fun aClientIsCreatedEditedAndDeletedAndGetsTheReceiptOfASale() {
        val buyers = generator.createService(BuyersInterface::class.java)
        fun list() = ClientHelper.obtainClientsFrom(buyers.getBuyers(merchant.id).execute().body()!!.getAsJsonArray("data").toString())
        fun save(client: Client) = buyers.saveBuyer(token, ClientSerializer.obtainRequestMap(client)).execute()

        val client = Client().apply { fullName = "Juan Pérez"; email = "juan@correo.com"; phone = "111" }
        val saved = ClientHelper.obtainClientFrom(JSONObject(save(client).body()!!.toString()))
        saved.phone = "222"
        save(saved)
        assertEquals(listOf("222"), list().values.map { it.phone })
        // Another client with the same email, or a receipt of a sale that doesn't exist, is refused.
        assertFalse(save(Client().apply { fullName = "Otro"; email = "JUAN@correo.com" }).isSuccessful)
        assertFalse(save(saved.apply { saleId = 99 }).isSuccessful)

        assertTrue(buyers.deleteBuyer(merchant.id, saved.id.toString()).execute().isSuccessful)
        assertTrue(list().isEmpty())
    }

    @Test
    fun staffIsCreatedWithARoleOfTheServersAndEditedAndRemoved() {
        val staff: StaffRepository = getKoin().get()
        val cashier = await<List<ItemDescriptor>> { getKoin().get<RoleRepository>().getRoles(it) }!!.first { it.name == "Cajero" }
        val fields = StaffFields().apply {
            email = "eva@comercio.com"; names = "Eva"; lastNames = "Ruiz"
            role = cashier
            subsidiaries = listOf(IdentifiedName(merchant.id, "Casa central"))
        }
        assertTrue(awaitEvent { staff.createUser(fields, it) })
        assertFalse(awaitEvent { staff.createUser(fields, it) })
        val eva = await<List<User2>> { staff.getStaff(it) }!!.single()
        assertEquals(listOf("Cajero", "Casa central"), listOf(eva.displayName, eva.subsidiaries.single().name))
        assertTrue(eva.isEnabled)

        assertTrue(awaitEvent { staff.updateUser(eva.id, StaffFields().apply { enabled = false }, it) })
        assertFalse(await<List<User2>> { staff.getStaff(it) }!!.single().isEnabled)
        assertTrue(awaitEvent { staff.deleteUser(eva.id, it) })
        assertTrue(await<List<User2>> { staff.getStaff(it) }!!.isEmpty())
    }

    @Test
    fun theIdentityCheckCompletesOnceTheDocumentAndTheSelfieAreSent() {
        val users = UserRepositoryApi(generator, getKoin().get(), PosType.MPOS)
        fun patch(verification: IdentityVerification) =
            await<AccountApiUser> { users.patchMe(AccountApiUser(verification), it) }!!.identityVerification.status

        val document = IdentityVerification.IdentityVerificationBuilder().setDocumentNumber("30111222").setGender(Gender.Female)
        assertEquals(VerificationStatus.Pending, patch(document.build()))
        assertEquals(VerificationStatus.Completed, patch(IdentityVerification.IdentityVerificationBuilder()
            .setSelfie(Selfie("c2VsZmll")).setDocumentEncoded(DocumentEncoded("ZnJlbnRl", "ZG9yc28=")).build()))
        val me = await<AccountApiUser> { users.getMe(it) }!!
        assertEquals(listOf("30111222", "Almacén Ana"), listOf(me.documentNumber, me.name))
    }
}
