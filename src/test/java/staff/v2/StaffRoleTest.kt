package staff.v2

import android.content.Intent
import android.widget.EditText
import com.ixvaza.mpossdk.R
import com.telvavel.ixvaza.ApiClientModule
import com.telvavel.ixvaza.interfaces.StaffInterface
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import staff.v2.editionCreation.EditCreateStaffActivity
import staff.v2.editionCreation.RolesActivity
import testing.AppUser
import testing.PlayServicesOnDevice
import testing.clickText
import testing.nextScreen
import testing.printScreen
import testing.returnResult
import testing.textsIn
import testing.waitUntil

/**
 * The staff form as the staff list opens it for a new member: the role row opens the roles list,
 * whose rows show each role; the chosen one comes back to the form and the member is saved with it
 * at the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [PlayServicesOnDevice.Availability::class, PlayServicesOnDevice.Installer::class])
class StaffRoleTest {

    private val user = AppUser()

    @After
    fun stop() = user.stop()

    @Test
    fun aRoleIsChosenForANewStaffMember() {
        user.backend.addUser("ana@comercio.com", "clave-1", "Almacén Ana").acceptedTerms += listOf(1, 2, 4)
        val home = user.logIn("ana@comercio.com", "clave-1")
        val form = Robolectric.buildActivity(EditCreateStaffActivity::class.java, Intent(home, EditCreateStaffActivity::class.java)).setup().get()
        waitUntil { "Administrador" in textsIn(form.window.decorView) }
        printScreen(form)
        form.findViewById<EditText>(R.id.staffNames).setText("Juan")
        form.findViewById<EditText>(R.id.staffLastNames).setText("Pérez")
        form.findViewById<EditText>(R.id.staffIdNumber).setText("30111222")
        form.findViewById<EditText>(R.id.staffEmail).setText("juan@comercio.com")

        clickText(form, "Rol")
        val roles = nextScreen(RolesActivity::class.java)
        waitUntil { "Cajero" in textsIn(roles.window.decorView) }
        printScreen(roles)
        clickText(roles, "Cajero")
        clickText(roles, "LISTO")
        waitUntil { roles.isFinishing }
        returnResult(roles, form)
        waitUntil { "Cajero" in textsIn(form.window.decorView) }

        clickText(form, "LISTO")
        waitUntil { form.isFinishing }
        val saved = ApiClientModule.serviceGenerator.createService(StaffInterface::class.java).getUsers().execute().body()!!
        assertEquals(listOf("juan@comercio.com" to "Cajero"), saved.map { it.email to it.displayName })
    }
}
