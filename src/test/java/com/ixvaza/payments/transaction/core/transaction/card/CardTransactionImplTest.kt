/*
 * Drives a chip sale through CardTransactionImpl built from the real ReadersService builder,
 * TransactionProcessorFactoryImpl and gateway services. Two in-test objects stand at the edges:
 * Hardware reports an inserted chip that must go online and approves whatever online result it
 * gets, and Gateway records the sales and confirmations it receives. untilConfirmation observes
 * the state LiveData and answers only the device and read config requests, so the flow stops at
 * ConfirmTransaction.Sale. Each test then confirms or aborts and reads states.last(), together
 * with what Gateway and Hardware recorded and the app token written through TokenHolder.
 */
package com.ixvaza.payments.transaction.core.transaction.card

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixvaza.cps.apiclient.auth.TokenHolder
import com.ixvaza.cps.apiclient.core.AuthToken
import com.ixvaza.cps.logger.Logger
import com.ixvaza.cps.logger.context.LogContextFactory
import com.ixvaza.cps.model.checkout.model.bankCard.EncryptedData
import com.ixvaza.cps.model.model.BigDecimalMoney
import com.ixvaza.cps.model.model.ISO4217Code
import com.ixvaza.cps.model.model.MaterialCurrency
import com.ixvaza.cps.model.model.errors.RemoteError
import com.ixvaza.cps.model.model.reader.DeviceConnectionStrength
import com.ixvaza.cps.model.model.reader.DeviceId
import com.ixvaza.cps.model.model.reader.DeviceType
import com.ixvaza.cps.model.model.reader.NormalDevice
import com.ixvaza.cps.model.model.reader.ReaderModel
import com.ixvaza.cps.model.model.transaction.CardReadMode
import com.ixvaza.cps.model.model.transaction.TransactionType
import com.ixvaza.cps.model.model.transaction.card.CvmResult
import com.ixvaza.cps.model.model.transaction.card.EmvApp
import com.ixvaza.cps.model.model.transaction.online.ServerTlvResponse
import com.ixvaza.cps.model.model.transaction.reader.ReaderInfo
import com.ixvaza.cps.repository.core.RepositoryResponse
import com.ixvaza.cps.utils.operations.Operation
import com.ixvaza.payments.transaction.core.processor.TransactionProcessorFactoryImpl
import com.ixvaza.payments.transaction.core.processor.gateway.GatewayTransactionDataHandler
import com.ixvaza.payments.transaction.core.processor.gateway.converter.SaleTransactionProcessorApprovalConverter
import com.ixvaza.payments.transaction.core.repository.GatewayRepository
import com.ixvaza.payments.transaction.core.service.GatewayCancelService
import com.ixvaza.payments.transaction.core.service.GatewayRefundService
import com.ixvaza.payments.transaction.core.service.GatewaySaleService
import com.ixvaza.payments.transaction.model.AdditionalCardData
import com.ixvaza.payments.transaction.model.CardBrand
import com.ixvaza.payments.transaction.model.CardType
import com.ixvaza.payments.transaction.model.Taxes
import com.ixvaza.payments.transaction.model.TransactionData
import com.ixvaza.payments.transaction.model.gateway.GwCancel
import com.ixvaza.payments.transaction.model.gateway.GwCancelResponse
import com.ixvaza.payments.transaction.model.gateway.GwCardHolderAuthenticationMethod
import com.ixvaza.payments.transaction.model.gateway.GwConfirmation
import com.ixvaza.payments.transaction.model.gateway.GwEntryMode
import com.ixvaza.payments.transaction.model.gateway.GwEstablishment
import com.ixvaza.payments.transaction.model.gateway.GwMerchant
import com.ixvaza.payments.transaction.model.gateway.GwRefund
import com.ixvaza.payments.transaction.model.gateway.GwRefundResponse
import com.ixvaza.payments.transaction.model.gateway.GwReversal
import com.ixvaza.payments.transaction.model.gateway.GwReversalResponse
import com.ixvaza.payments.transaction.model.gateway.GwSale
import com.ixvaza.payments.transaction.model.gateway.GwSaleResponse
import com.ixvaza.payments.transaction.model.gateway.ProcessError
import com.ixvaza.payments.transaction.model.transaction.TransactionTotal
import com.ixvaza.payments.transaction.model.transaction.card.CardTransactionConfirmation
import com.ixvaza.payments.transaction.model.transaction.card.CardTransactionError
import com.ixvaza.payments.transaction.model.transaction.card.ReadConfig
import com.ixvaza.payments.transaction.transaction.card.CardTransactionState
import com.ixvaza.reader.hardware.HardwareReader
import com.ixvaza.reader.hardware.HardwareReaderFactory
import com.ixvaza.reader.model.ScannerResult
import com.ixvaza.reader.model.card.ReadCardResult
import com.ixvaza.reader.model.card.SupportedCardBrand
import com.ixvaza.reader.model.card.TransactionCard
import com.ixvaza.reader.model.configuration.ReaderConfiguration
import com.ixvaza.reader.model.device.ConnectionInterface
import com.ixvaza.cps.model.model.reader.Device
import com.ixvaza.reader.model.device.ScanData
import com.ixvaza.reader.model.operation.ReaderError
import com.ixvaza.reader.model.operation.ReaderErrorType
import com.ixvaza.reader.reader.ReaderTransactionRequest
import com.ixvaza.reader.reader.SwipePinDecider
import com.ixvaza.reader.scanner.ReaderScannerService
import com.ixvaza.reader.service.ReadersService
import java.math.BigDecimal
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.Rule
import testing.InstantTasks

/**
 * A chip sale through CardTransactionImpl as TransactionFactory builds it: the readers service
 * gives a reader over a test hardware, the gateway processors of TransactionProcessorFactoryImpl
 * send the sale to a test repository, and the caller answers each state.
 */
class CardTransactionImplTest {

    /**
     * Every assertion reads states.last() right after a call. The tests therefore rely on each
     * LiveData update reaching the observer within that same call.
     */
    @get:Rule
    val instantTasks = InstantTasks()

    /**
     * The logger drops every message and reports no length limit.
     */
    private val logContextFactory = LogContextFactory(object : Logger {
        override fun log(level: Int, title: String, message: String) = Unit
        override fun hasMessageLengthLimit() = false
    })

    private val peso = MaterialCurrency(ISO4217Code("032", "ARS"), "$", "Peso", "Peso", 1.0)
    /**
     * The same device is returned by the scanner and handed to DeviceRequired, so the reader
     * factory below is asked for this one device.
     */
    private val device = NormalDevice(DeviceId("D1"), "Lector", DeviceType.SmartPos, DeviceConnectionStrength(3))

    /**
     * A chip card verified by PIN. The tests compare confirmation states against this exact
     * object, and expect its PIN result to reach the gateway as OfflinePin.
     */
    private val card = TransactionCard.Emv(
        CardReadMode.Chip, "476173******0010", "2712", null, "201", SupportedCardBrand.VISA,
        EncryptedData("track"), null, null, CvmResult.PIN
    )

    /**
     * Each call returns a MutableLiveData that already holds its value, so an observer receives it
     * at once. Calls on the chip path succeed. Every other call goes through unused and returns a
     * ReaderError of type Other, so a wrong path shows up as an error state instead of hanging.
     */
    private class Hardware(private val card: TransactionCard.Emv) : HardwareReader {
        private fun <T> live(value: Operation<ReaderError, T>): LiveData<Operation<ReaderError, T>> = MutableLiveData(value)
        private fun <T> unused(): LiveData<Operation<ReaderError, T>> = live(Operation.Error(ReaderError(ReaderErrorType.Other)))

        // Records each online result passed back to the reader. Tests expect exactly one entry and
        // check its response type.
        var onlineResponses = mutableListOf<ServerTlvResponse>()

        override fun connectToDevice(scanData: ScanData) = live<Unit>(Operation.Success(Unit))
        override fun getInfo() = live<ReaderInfo>(Operation.Success(ReaderInfo(serial = "S1", firmware = "1.0", hardwareVersion = "A", model = ReaderModel.UrovoSmartPos)))
        override fun prepareForProcessing(readerConfiguration: ReaderConfiguration) = live<Unit>(Operation.Success(Unit))
        override fun startReaderTransaction(request: ReaderTransactionRequest) = live<ReadCardResult>(Operation.Success(ReadCardResult.Emv.Chip.Inserted))
        override fun stopWaitingForCard() = unused<Unit>()
        override fun startChipEmv() = live<ReadCardResult>(Operation.Success(ReadCardResult.Emv.Chip.MustGoOnline(card)))
        override fun continueEmvProcessWithApp(emvApp: EmvApp) = unused<ReadCardResult>()
        // The answer is Approved no matter what data holds. The declined test therefore checks the
        // recorded response type, not the hardware's answer.
        override fun continueChipProcessWithOnlineResult(data: ServerTlvResponse): LiveData<Operation<ReaderError, ReadCardResult>> {
            onlineResponses.add(data)
            return live(Operation.Success(ReadCardResult.Emv.Chip.OnlineResult.Approved(card)))
        }
        override fun readNfcCardTerminated() = unused<ReadCardResult>()
        override fun continueNfcProcessWithOnlineResult(data: ServerTlvResponse) = unused<Unit>()
        override fun stopEmv() = unused<Unit>()
        override fun requestSwipePin(swipeResult: ReadCardResult.Swipe) = unused<ReadCardResult>()
        override fun disconnect() = live<Unit>(Operation.Success(Unit))
        override fun tryAgain() = unused<ReadCardResult>()
    }

    /** The gateway's answers; every sale sent is kept. */
    private class Gateway : GatewayRepository {
        val sales = mutableListOf<GwSale>()
        val confirmations = mutableListOf<GwConfirmation>()
        var answer: RepositoryResponse<ProcessError, GwSaleResponse> = RepositoryResponse.Success(GwSaleResponse("AUT123", "8A023030"))

        override suspend fun makeSale(sale: GwSale): RepositoryResponse<ProcessError, GwSaleResponse> {
            sales.add(sale)
            return answer
        }
        /**
         * Records the acknowledgement and always succeeds. The other four operations throw, so the
         * sale flow must never call them.
         */
        override suspend fun confirmSale(confirmation: GwConfirmation): RepositoryResponse<RemoteError, Unit> {
            confirmations.add(confirmation)
            return RepositoryResponse.Success(Unit)
        }
        override suspend fun makeCancel(cancel: GwCancel): RepositoryResponse<ProcessError, GwCancelResponse> = error("no cancel")
        override suspend fun makeRefund(refund: GwRefund): RepositoryResponse<ProcessError, GwRefundResponse> = error("no refund")
        override suspend fun makeReversal(reversal: GwReversal): RepositoryResponse<RemoteError, GwReversalResponse> = error("no reversal")
        override suspend fun confirmCancel(confirmation: GwConfirmation): RepositoryResponse<RemoteError, Unit> = error("no cancel")
        override suspend fun confirmRefund(confirmation: GwConfirmation): RepositoryResponse<RemoteError, Unit> = error("no refund")
    }

    /**
     * Kept as fields because the reader factory returns this same instance, and the tests inspect
     * both objects after the flow ends.
     */
    private val hardware = Hardware(card)
    private val gateway = Gateway()
    /**
     * Starts null. The approved test expects it to hold the access token from the confirmation,
     * which is "tok".
     */
    private var appToken: String? = null

    /**
     * A fresh transaction is built on each call, but all of them share the hardware, gateway and
     * token fields of this test instance.
     */
    private fun cardTransaction(): CardTransactionImpl<GwSaleResponse, CardTransactionConfirmation.Sale> {
        // The scanner ignores start and stop and reports the single device over Serial
        // immediately.
        val scanner = object : ReaderScannerService {
            override fun startScanning(timeInMilis: Long) = Unit
            override fun stopScanning() = Unit
            override fun getScanResult(): LiveData<ScannerResult<ScanData>> =
                MutableLiveData(ScannerResult.Success(listOf(ScanData(device, ConnectionInterface.Serial)), false))
        }
        // The factory accepts every device and always returns the shared hardware. The swipe PIN
        // decider always answers false, and the chip path here never reports a magnetic card.
        val readersService = ReadersService.Builder()
            .addReader(object : HardwareReaderFactory {
                override fun canCreateHardwareReader(device: Device) = true
                override fun createHardwareReader(device: Device): HardwareReader = hardware
            }, scanner)
            .build(object : SwipePinDecider {
                override fun decide(card: TransactionCard.Magnetic, callback: (Boolean) -> Unit) = callback(false)
            }, logContextFactory)
        // One Unconfined scope is shared by the three services, so gateway calls start on the
        // calling thread during confirm.
        val scope = CoroutineScope(Dispatchers.Unconfined)
        val processorFactory = TransactionProcessorFactoryImpl(
            GatewaySaleService(gateway, scope),
            GatewayRefundService(gateway, scope),
            GatewayCancelService(gateway, scope),
            GatewayTransactionDataHandler()
        )
        // setAppToken must qualify the outer field because its parameter has the same name.
        // removeToken clears that same field.
        val tokenHolder = object : TokenHolder {
            override val token: String? get() = appToken
            override fun isSet() = appToken != null
            override fun setAppToken(appToken: String?) { this@CardTransactionImplTest.appToken = appToken }
            override fun removeToken() { appToken = null }
        }
        // The sale type and SaleTransactionProcessorApprovalConverter must agree with the
        // GwSaleResponse and Sale confirmation types in the return type.
        return CardTransactionImpl(
            TransactionData(TransactionType.Sale), readersService, processorFactory,
            SaleTransactionProcessorApprovalConverter(), tokenHolder, logContextFactory
        )
    }

    /**
     * The gateway must receive 100.00 as the net billing amount. The 21.00 of taxes travels
     * separately and is not subtracted: the expected net is 100.00, not 79.00.
     */
    private val total = TransactionTotal(
        BigDecimalMoney(BigDecimal("100.00"), peso),
        Taxes.Total(BigDecimalMoney(BigDecimal("21.00"), peso))
    )

    /**
     * A null brand leaves the card's own brand in force; passing a different brand is expected to
     * be rejected. A null updatedAmount means no new amount; a non-null one is rejected on this
     * chip card. installments 3 should reach the gateway's payment plan, and authToken should end
     * up in appToken.
     */
    private fun sale(brand: CardBrand? = null, updatedAmount: BigDecimal? = null) = CardTransactionConfirmation.Sale(
        merchant = GwMerchant("M1", GwMerchant.Type.Seller, "Comercio"),
        establishment = GwEstablishment(null, null, null, null, null, "Comercio SA", null, null, GwEstablishment.Type.EndMerchant),
        ticketNumber = "T1",
        terminalId = "TERM1",
        fallbackEnabled = false,
        refNumber = "R1",
        additionalCardData = AdditionalCardData(brand, CardType.CREDIT, null),
        timeZone = TimeZone.getTimeZone("America/Buenos_Aires"),
        authToken = AuthToken("tok", AuthToken.Type.Bearer),
        installments = 3,
        updatedAmount = updatedAmount,
        applicationKey = "APP"
    )

    /** Runs the transaction up to the confirmation, answering the device and read config states. */
    private fun untilConfirmation(states: MutableList<CardTransactionState>) =
        cardTransaction().also { transaction ->
            transaction.getTransactionState().observeForever { state ->
                states.add(state)
                // Every state is recorded before it is answered. Only the device and read config
                // requests get an answer (chip mode only, with the total), so the flow is left
                // waiting at the confirmation.
                when (state) {
                    is CardTransactionState.DeviceRequired -> state.provideDevice(device)
                    is CardTransactionState.ReadConfigRequired ->
                        state.provideReadConfig(ReadConfig(30_000, setOf(CardReadMode.Chip), transactionTotal = total))
                    else -> Unit
                }
            }
        }

    @Test
    fun aConfirmedChipSaleGoesThroughTheGatewayAndEndsApproved() {
        val states = mutableListOf<CardTransactionState>()
        untilConfirmation(states)
        // The confirmation state must carry the card exactly as the hardware reported it in
        // MustGoOnline.
        val confirm = states.last() as CardTransactionState.ConfirmTransaction.Sale
        assertEquals(card, confirm.cardData)

        // This single call is expected to send the sale, pass the online result to the reader and
        // send the acknowledgement.
        confirm.confirm(sale())

        val approved = states.last() as CardTransactionState.TransactionApproved.Sale
        assertEquals("AUT123", approved.paymentData.authorizationCode)
        // No brand was given in the confirmation, so the approved confirmation takes the brand of
        // the read card.
        assertEquals(CardBrand("VISA"), approved.confirmation.additionalCardData.cardBrand)
        // The confirmation's token was stored through TokenHolder.
        assertEquals("tok", appToken)
        // The gateway got one sale built from the confirmation and the read card, then its
        // acknowledgement; the reader got the gateway's approval.
        val sent = gateway.sales.single()
        assertEquals("R1", sent.refNumber)
        assertEquals("VISA", sent.paymentMethod.cardInfo.brand)
        // Net is the 100.00 total amount, unchanged by the 21.00 tax.
        assertEquals(BigDecimal("100.00"), sent.billingInfo.net)
        assertEquals(3, sent.paymentMethod.paymentPlan?.installments)
        assertEquals(GwEntryMode.Source.Chip, sent.paymentMethod.entryMode.cardDataSource)
        // The card's PIN verification result is sent to the gateway as offline PIN.
        assertEquals(GwCardHolderAuthenticationMethod.OfflinePin, sent.context.cardHolderAuthenticationMethod)
        // A single acknowledgement follows the approved sale.
        assertEquals(1, gateway.confirmations.size)
        assertEquals(ServerTlvResponse.ResponseType.Success, hardware.onlineResponses.single().getResponseType())
    }

    @Test
    fun aConfirmationOfAnotherTypeOrBrandIsRejectedAndTheConfirmationCanBeRepeated() {
        val states = mutableListOf<CardTransactionState>()
        untilConfirmation(states)
        (states.last() as CardTransactionState.ConfirmTransaction.Sale).confirm(sale(brand = CardBrand("MASTERCARD")))

        val wrongBrand = states.last() as CardTransactionState.RecoverableError
        assertTrue(wrongBrand.error is CardTransactionError.InvalidParameter)
        assertTrue(gateway.sales.isEmpty())

        // Recovering repeats only the confirmation, with the same card.
        wrongBrand.recover()
        val again = states.last() as CardTransactionState.ConfirmTransaction.Sale
        assertEquals(card, again.cardData)

        // An updated amount is only accepted on swiped cards.
        again.confirm(sale(updatedAmount = BigDecimal("50.00")))
        val chipAmount = states.last() as CardTransactionState.RecoverableError
        assertTrue(chipAmount.error is CardTransactionError.InvalidParameter)
        assertTrue(gateway.sales.isEmpty())
    }

    @Test
    fun aSaleDeniedByTheGatewayIsDeclinedWithItsCodesAndNotAcknowledged() {
        // The codes are opaque to this test; it only checks that the first and second strings come
        // back as code and processorCode on the Online decline.
        gateway.answer = RepositoryResponse.Error.Request(ProcessError.OnlineDenied(null, "51", "P51", "Fondos insuficientes"))
        val states = mutableListOf<CardTransactionState>()
        untilConfirmation(states)
        (states.last() as CardTransactionState.ConfirmTransaction.Sale).confirm(sale())

        val declined = (states.last() as CardTransactionState.RecoverableError).error
        // This cast throws ClassCastException if the decline is reported under another error type.
        declined as CardTransactionError.TransactionResult.Declined.Online
        assertEquals("51", declined.code)
        assertEquals("P51", declined.processorCode)
        // The reader is told the sale was declined online, and nothing is acknowledged.
        assertEquals(ServerTlvResponse.ResponseType.OnlineDeclined, hardware.onlineResponses.single().getResponseType())
        // A declined sale must not be acknowledged to the gateway.
        assertTrue(gateway.confirmations.isEmpty())
    }

    @Test
    fun abortingBeforeTheConfirmationEndsTheTransactionAsAborted() {
        val states = mutableListOf<CardTransactionState>()
        val transaction = untilConfirmation(states)
        // Aborting while the transaction waits for confirmation must end it with a non-recoverable
        // Aborted error, and no sale is sent.
        transaction.abort()

        val aborted = states.last() as CardTransactionState.NonRecoverableError
        assertEquals(CardTransactionError.Aborted, aborted.error)
        assertTrue(gateway.sales.isEmpty())
    }
}
