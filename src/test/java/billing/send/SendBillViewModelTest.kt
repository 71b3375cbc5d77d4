/*
 * Checks the bill form's validation in SendBillViewModel. Each test fills billForm, calls
 * submitBill with an IdentificationDocument, and reads identificationError and emailError right
 * after the call returns, with no waiting.
 */
package billing.send

import android.app.Application
import app.identification.IdentificationDocument
import com.ixvaza.mpossdk.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import testing.InstantTasks

/** The bill the buyer asks for after a card sale: the form's document and email checks. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SendBillViewModelTest {

    @get:Rule
    val instantTasks = InstantTasks()

    /**
     * The two documents differ in IdentificationType, DNI or CUIT, and that type decides which
     * document numbers the form accepts here.
     */
    private val finalConsumer = IdentificationDocument(3, "Consumidor Final", IdentificationDocument.IdentificationType.DNI)
    private val company = IdentificationDocument(2, "IVA Responsable Inscripto", IdentificationDocument.IdentificationType.CUIT)
    /**
     * JUnit builds a new test instance for each test, so each test starts with an empty form.
     */
    private val viewModel = SendBillViewModel(1, RuntimeEnvironment.getApplication().resources)

    @Test
    fun eachWrongFieldShowsItsOwnError() {
        viewModel.billForm.document = "30111222"
        viewModel.billForm.email = "ana@"

        viewModel.submitBill(company)

        // Eight digits are a DNI, not a CUIT; the email has no domain.
        assertEquals(R.string.bill_document_error, viewModel.identificationError.value)
        assertEquals(R.string.bill_email_error, viewModel.emailError.value)
    }

    @Test
    fun aValidDocumentWithNoEmailLeavesNoError() {
        // The dots are accepted for a DNI-type document.
        viewModel.billForm.document = "30.111.222"

        viewModel.submitBill(finalConsumer)

        assertNull(viewModel.identificationError.value)
        // A blank email sets no error, so the email is optional.
        assertNull(viewModel.emailError.value)
    }
}
