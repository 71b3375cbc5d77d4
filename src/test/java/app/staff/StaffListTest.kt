package app.staff

import main.view.staff.view.StaffActivity
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import staff.MaterialStaffUserDetailActivity
import testing.AppUser
import testing.PlayServicesOnDevice
import testing.call
import testing.clickText
import testing.nextScreen
import testing.shows

/**
 * Empleados, from the business tab (StaffActivity): the staff list shows the member that the
 * merchant added with the staff form on another phone, and the member's detail opens from it.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [PlayServicesOnDevice.Availability::class, PlayServicesOnDevice.Installer::class])
class StaffListTest {

    private val user = AppUser()

    @After
    fun stop() = user.stop()

    @Test
    fun theStaffListShowsAMemberAndOpensItsDetail() {
        val merchant = user.backend.addUser("ana@comercio.com", "clave-1", "Almacén Ana").apply { acceptedTerms += listOf(1, 2, 4) }
        val home = user.logIn("ana@comercio.com", "clave-1")
        user.backend.call("ana@comercio.com", "clave-1", "users", "firstName" to "Juan", "lastName" to "Pérez",
            "email" to "juan@comercio.com", "roleId" to "2", "subsidiaryId" to merchant.id.toString())
        clickText(home, "Negocio Negocio")
        clickText(home, "Empleados")
        val staff = nextScreen(StaffActivity::class.java)
        shows(staff, "Juan Pérez")
        clickText(staff, "Juan Pérez")
        val detail = nextScreen(MaterialStaffUserDetailActivity::class.java)
        shows(detail, "juan@comercio.com")
    }
}
