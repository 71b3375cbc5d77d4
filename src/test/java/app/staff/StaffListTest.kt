package app.staff

import android.widget.EditText
import com.ixvaza.mpossdk.R
import com.telvavel.ixvaza.ApiClientModule
import com.telvavel.ixvaza.interfaces.StaffInterface
import main.view.staff.view.StaffActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import staff.v2.detail.StaffDetailActivity
import staff.v2.editionCreation.EditCreateStaffActivity
import staff.v2.editionCreation.RolesActivity
import testing.AppUser
import testing.PlayServicesOnDevice
import testing.clickText
import testing.dialogShown
import testing.nextScreen
import testing.returnResult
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

    private val user = AppUser()

    @After
    fun stop() = user.stop()

    @Test
    fun aMemberAddedWithARoleFromTheStaffListIsListedAndOpens() {
        user.backend.addUser("ana@comercio.com", "clave-1", "Almacén Ana").acceptedTerms += listOf(1, 2, 4)
        val home = user.logIn("ana@comercio.com", "clave-1")
        clickText(home, "Negocio Negocio")
        clickText(home, "Empleados")
        val staff = nextScreen(StaffActivity::class.java)
        clickText(staff, "Nuevo empleado")
        val form = nextScreen(EditCreateStaffActivity::class.java)
        shows(form, "Administrador")
        form.findViewById<EditText>(R.id.staffNames).setText("Juan")
        form.findViewById<EditText>(R.id.staffLastNames).setText("Pérez")
        form.findViewById<EditText>(R.id.staffIdNumber).setText("30111222")
        form.findViewById<EditText>(R.id.staffEmail).setText("juan@comercio.com")
        clickText(form, "Rol")
        val roles = nextScreen(RolesActivity::class.java)
        shows(roles, "Cajero")
        clickText(roles, "Cajero")
        clickText(roles, "LISTO")
        waitUntil { roles.isFinishing }
        returnResult(roles, form)
        shows(form, "Cajero")
        clickText(form, "LISTO")
        waitUntil { form.isFinishing }
        returnResult(form, staff)
        shows(staff, "Juan Pérez")
        val saved = ApiClientModule.serviceGenerator.createService(StaffInterface::class.java).getUsers().execute().body()!!
        assertEquals(listOf("juan@comercio.com" to "Cajero"), saved.map { it.email to it.displayName })
        val created = dialogShown()
        shows(created, "Empleado creado")
        clickText(created, "Entendido")

        clickText(staff, "Juan Pérez")
        val detail = nextScreen(StaffDetailActivity::class.java)
        shows(detail, "juan@comercio.com")
    }
}
