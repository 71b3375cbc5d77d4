/*
 * Drives the staff screens end to end through one logged-in AppUser, with each screen reached by
 * tapping visible text. The first test goes from the list to the creation form to the roles list.
 * It hands each finished screen's result back with returnResult before checking the screen below,
 * then reads the saved members straight from the backend through the app's StaffInterface. The
 * second test seeds a sale and a member through backend calls before logging in, annuls that sale
 * on the backend while its history detail is open, and waits for the member screen to mark it.
 */
package app.staff

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.ixvaza.history.modernHistory.MaterialModernHistoryDetailActivity
import com.ixvaza.mpossdk.R
import com.squareup.picasso.PicassoProvider
import com.telvavel.ixvaza.ApiClientModule
import com.telvavel.ixvaza.interfaces.StaffInterface
import main.view.staff.view.StaffActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import staff.v2.detail.StaffDetailActivity
import staff.v2.editionCreation.EditCreateStaffActivity
import staff.v2.editionCreation.RolesActivity
import testing.AppUser
import testing.call
import testing.PlayServicesOnDevice
import testing.clickText
import testing.dialogShown
import testing.nextScreen
import testing.returnResult
import testing.sale
import testing.shows
import testing.waitUntil

/**
 * Empleados, from the business tab (StaffActivity): a member added with the list's add button (the
 * staff form, whose role row opens the roles list; the role chosen there comes back to the form)
 * is kept at the backend stand-in with that role, listed, and its detail opens from the list.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [PlayServicesOnDevice.Availability::class, PlayServicesOnDevice.Installer::class])
class StaffListTest {

    /**
     * One AppUser per test instance; its backend is seeded before logIn, and it is stopped in
     * stop() after each test.
     */
    private val user = AppUser()

    /**
     * Runs after each test even when an assertion fails, so whatever the AppUser started is shut
     * down.
     */
    @After
    fun stop() = user.stop()

    @Test
    fun aMemberAddedWithARoleFromTheStaffListIsListedAndOpens() {
        // The merchant has to exist, with these accepted terms, before logIn; the returned user's
        // acceptedTerms list is extended in place.
        user.backend.addUser("ana@comercio.com", "clave-1", "Almacén Ana").acceptedTerms += listOf(1, 2, 4)
        val home = user.logIn("ana@comercio.com", "clave-1")
        clickText(home, "Negocio Negocio")
        clickText(home, "Empleados")
        val staff = nextScreen(StaffActivity::class.java)
        clickText(staff, "Nuevo empleado")
        val form = nextScreen(EditCreateStaffActivity::class.java)
        // A new member's form starts with Administrador as its role, so the later Cajero check
        // proves the choice made in the roles list came back.
        shows(form, "Administrador")
        form.findViewById<EditText>(R.id.staffNames).setText("Juan")
        form.findViewById<EditText>(R.id.staffLastNames).setText("Pérez")
        form.findViewById<EditText>(R.id.staffIdNumber).setText("30111222")
        form.findViewById<EditText>(R.id.staffEmail).setText("juan@comercio.com")
        // The role row is the way into RolesActivity, which nextScreen then picks up as the
        // started screen.
        clickText(form, "Rol")
        val roles = nextScreen(RolesActivity::class.java)
        shows(roles, "Cajero")
        clickText(roles, "Cajero")
        clickText(roles, "LISTO")
        // The roles screen must be finishing before its result is handed on; returnResult then
        // delivers it to the form, which is what makes the form show Cajero.
        waitUntil { roles.isFinishing }
        returnResult(roles, form)
        shows(form, "Cajero")
        clickText(form, "LISTO")
        // Same order for the form: wait for it to finish, then pass its result to the staff list,
        // which then lists Juan Pérez.
        waitUntil { form.isFinishing }
        returnResult(form, staff)
        shows(staff, "Juan Pérez")
        // Reads the members from the backend through the app's own service, so the check covers
        // what was saved and not only what the list shows: exactly one member, with this email and
        // role name.
        val saved = ApiClientModule.serviceGenerator.createService(StaffInterface::class.java).getUsers().execute().body()!!
        assertEquals(listOf("juan@comercio.com" to "Cajero"), saved.map { it.email to it.displayName })
        // The creation dialog is checked after the list update and dismissed with Entendido before
        // the list row is tapped.
        val created = dialogShown()
        shows(created, "Empleado creado")
        clickText(created, "Entendido")

        clickText(staff, "Juan Pérez")
        val detail = nextScreen(StaffDetailActivity::class.java)
        shows(detail, "juan@comercio.com")
    }

    @Test
    fun `a sale annulled from a member's history shows annulled when the member's detail is back`() {
        val ana = user.backend.addUser("ana@comercio.com", "clave-1", "Almacén Ana").apply { acceptedTerms += listOf(1, 2, 4) }
        // One sale of 150 for Ana; the member detail lists it as "$ 150,00", the text tapped
        // below.
        user.backend.sale("ana@comercio.com", "clave-1", "150")
        // The member is created through the backend's users call before logIn, with Ana's id as
        // its subsidiaryId, so the staff list already holds Juan Pérez when it opens.
        user.backend.call("ana@comercio.com", "clave-1", "users", "email" to "juan@comercio.com", "firstName" to "Juan",
            "lastName" to "Pérez", "roleId" to "2", "subsidiaryId" to ana.id.toString())
        val home = user.logIn("ana@comercio.com", "clave-1")
        // Picasso's content provider is set up under the app's authority after logIn and before
        // the staff screens are opened.
        Robolectric.setupContentProvider(PicassoProvider::class.java, "com.ixvaza.mpossdk.com.squareup.picasso")
        clickText(home, "Negocio Negocio")
        clickText(home, "Empleados")
        clickText(nextScreen(StaffActivity::class.java), "Juan Pérez")
        val member = nextScreen(StaffDetailActivity::class.java)
        // Tapping the sale amount opens its history detail; the member screen stays underneath and
        // later receives that detail's result.
        clickText(member, "$ 150,00")
        val detail = nextScreen(MaterialModernHistoryDetailActivity::class.java)
        val sales = member.findViewById<RecyclerView>(R.id.staffSales)
        // annulled() checks every row currently laid out in the member's sales list and is true
        // once any row's cancellation view is shown; a row without that view counts as not
        // annulled.
        fun annulled() = (0 until sales.childCount).any { sales.getChildAt(it).findViewById<View>(R.id.cancellation)?.isShown == true }
        // No row shows the mark before the annulment, so the final wait cannot pass on the
        // starting state.
        assertTrue(!annulled())
        // The sale is annulled, and the detail closes telling its caller the history changed.
        user.backend.call("ana@comercio.com", "clave-1", "payments/annulation.json", "operationId" to user.backend.operations("ana@comercio.com").single().id.toString(), "cardNumber" to "4507990000004905")
        // onHistoryChanged is called on the detail directly, and its result then goes to the
        // member screen; the wait passes only once that screen shows the mark.
        detail.onHistoryChanged()
        returnResult(detail, member)
        waitUntil { annulled() }
    }
}
