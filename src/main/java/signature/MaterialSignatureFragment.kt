/*
 * Shows a card-payment signature screen and hands the signed result on to the next step.
 * newInstance packs every input into the fragment arguments, and lazy properties read them back
 * when the presenter is first resolved through Koin. The presenter then drives the screen through
 * the View contract: it fills the text fields, loads the issuer image, and shows or hides loading.
 * When Continue is tapped, the presenter reads the signature bitmap and either finishes the host
 * activity with a result or starts another activity that carries the forwarded arguments.
 */
package signature

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import app.payment.card.CardData
import app.ui.theme.TypefaceProvider
import com.ixvaza.dialogs.genericAlert.GenericAlert
import com.ixvaza.mpossdk.R
import com.ixvaza.view.SignatureView
import com.ixvaza.view.dialogs.MaterialAlertDialogFragment
import com.ixvaza.view.loading.LoadingPopUp
import com.ixvaza.view.loading.LoadingViewInterface
import com.model.ixvaza.checkout.TransactionData
import com.model.ixvaza.model.IxvazaConstants
import com.model.ixvaza.model.MaterialLoginData
import com.model.ixvaza.model.MaterialMoney
import com.squareup.picasso.Picasso
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class MaterialSignatureFragment : Fragment(), MaterialSignatureContract.View {
    /**
     * The parameters lambda runs on the first access to the presenter, and that access reads the
     * three lazy argument properties. The first use in onViewCreated must therefore come after
     * arguments are set, or requireArguments throws.
     */
    private val presenter: MaterialSignatureContract.Presenter by inject { parametersOf(this, loginData, signatureModel, transactionData) }

    private lateinit var amountTV: AppCompatTextView
    private lateinit var holderNameTV: AppCompatTextView
    private lateinit var descriptionTV: AppCompatTextView
    private lateinit var issuerTV: AppCompatTextView
    private lateinit var installmentsTV: AppCompatTextView
    // Not every layout variant provides this view
    private var clientSignatureTV: AppCompatTextView? = null
    private lateinit var cardIssuerImage: AppCompatImageView
    private lateinit var signatureView: SignatureView
    private lateinit var signatureImage: AppCompatImageView
    private lateinit var clearSignatureButton: AppCompatImageView
    private lateinit var continueButton: AppCompatButton
    private lateinit var loadingPopUp: LoadingViewInterface

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        val view = inflater.inflate(R.layout.material_signature_layout, container, false)
        // Binding happens here so that every lateinit view exists before initViews and any
        // presenter callback touches it.
        this.bindViews(view)
        return view
    }

    override fun onResume() {
        super.onResume()
        this.presenter.logScreen()
    }

    /**
     * Order matters: the toolbar is set up first, then listeners and typefaces, and only then does
     * retrieveData let the presenter push text into the bound views.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.setHasOptionsMenu(true)
        if (activity != null) {
            // The cast throws if the host is not an AppCompatActivity.
            val parentActivity = (activity as AppCompatActivity)
            val actionBar = parentActivity.supportActionBar
            actionBar?.apply {
                title = this@MaterialSignatureFragment.presenter.getToolbarTitle()
                setDisplayHomeAsUpEnabled(false)
                setDisplayHomeAsUpEnabled(false)
                setDisplayShowHomeEnabled(true)
                setDisplayShowTitleEnabled(false)
            }
        }
        this.initViews()
        this.presenter.retrieveData()
    }

    override fun setAmountText(amountText: String, textColorId: Int?) {
        amountTV.text = amountText
        // The presenter must pass a color resource id; a null value throws at the non-null
        // assertion.
        amountTV.setTextColor(ResourcesCompat.getColor(resources, textColorId!!, null))
    }

    override fun setHolderName(holderName: String) {
        holderNameTV.text = holderName
    }

    override fun setDescriptionText(descriptionText: String) {
        descriptionTV.text = descriptionText
    }

    override fun setPaymentMethodText(paymentMethodText: String) {
        issuerTV.text = paymentMethodText
    }

    override fun setInstallmentsText(installmentsText: String) {
        installmentsTV.text = installmentsText
    }

    /**
     * Returns null while nothing is drawn. Once signed, the SignatureView bitmap is shown in
     * signatureImage and that view's drawing cache is returned, with the raw SignatureView bitmap
     * as the fallback when the cache is null.
     */
    override fun getSignatureBitmapIfSigned(): Bitmap? {
        return if (signatureView.isSign) {
            signatureImage.isDrawingCacheEnabled = true
            signatureImage.setImageBitmap(signatureView.bitmap)
            signatureImage.drawingCache ?: signatureView.bitmap
        } else {
            null
        }
    }

    override fun loadPaymentMethodAssetFrom(url: String) {
        // The generic credit-card drawable is shown while the issuer image loads from the URL.
        Picasso.get()
            .load(url)
            .placeholder(R.drawable.credito_generica)
            .into(cardIssuerImage)
    }

    override fun addLogoOnMenu() {}

    override fun addTipBtnOnMenu() {
    }

    override fun alertObligatorySign() {
        MaterialAlertDialogFragment.newInstance(null, getString(R.string.signature_obligatory), "ACEPTAR", null, true, "alertObligatorySign")
            .show(childFragmentManager, "alertObligatorySign")
    }

    /**
     * The host activity returns RESULT_OK with the intent to its caller and closes with a fade
     * transition.
     */
    override fun finishAndGoBackWithResultOk(intent: Intent) {
        requireActivity().setResult(Activity.RESULT_OK, intent)
        requireActivity().finish()
        requireActivity().overridePendingTransition(
            android.R.anim.fade_in,
            android.R.anim.fade_out
        )
    }

    override fun continueWithIntent(intent: Intent) {
        // FORWARD_RESULT sends the next activity's result to whoever started this host activity,
        // which matters because the host finishes right after starting it.
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
        // Copies the values newInstance stored so the next screen receives them; the keys must
        // match those written in newInstance.
        intent.putExtra(
            "openpay.intent.bundle_extra",
            requireArguments().getBundle("openpay.intent.bundle_extra")
        )
        intent.putExtra(
            "openpay.intent.send_receipt",
            requireArguments().getBoolean("openpay.intent.send_receipt")
        )
        intent.putExtra(
            IxvazaConstants.KEY_HOLDER_DOCUMENT,
            requireArguments().getString(IxvazaConstants.KEY_HOLDER_DOCUMENT)
        )
        intent.putExtra(
            "AUTHORIZATION_KEY",
            requireArguments().getString("AUTHORIZATION_KEY")
        )
        // The next activity is started before the host finishes, so there is no gap in the task.
        this.startActivity(intent)
        requireActivity().finish()
        requireActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    override fun showError(errorMessage: String) {
        GenericAlert.Builder(GenericAlert.DialogType.WARNING)
            .setContentText(errorMessage)
            .addButton(R.string.ok, GenericAlert.ButtonStyle.NORMAL)
            .build()
            .show(childFragmentManager, "")
    }

    override fun showLoading() {
        // Posting to the main looper lets the presenter call this from any thread. Nothing is
        // posted if the fragment has no activity at call time.
        activity?.let {
            Handler(Looper.getMainLooper()).post { showLoadingPopUp() }
        }
    }

    override fun hideLoading() {
        activity?.let {
            Handler(Looper.getMainLooper()).post { hideLoadingPopUp() }
        }
    }

    private val loginData: MaterialLoginData by lazy {
        // The cast throws if the login data argument is missing or has a different type.
        requireArguments().getSerializable(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA) as MaterialLoginData
    }

    private fun bindViews(view: View) {
        amountTV = view.findViewById(R.id.amountTV)
        holderNameTV = view.findViewById(R.id.holderNameTV)
        descriptionTV = view.findViewById(R.id.descriptionTV)
        issuerTV = view.findViewById(R.id.issuerTV)
        cardIssuerImage = view.findViewById(R.id.imageCardIssuer)
        installmentsTV = view.findViewById(R.id.installmentsTV)
        signatureView = view.findViewById(R.id.signatureView1)
        signatureImage = view.findViewById(R.id.imageSignature)
        clearSignatureButton = view.findViewById(R.id.imageButtonClearSignature)
        continueButton = view.findViewById(R.id.continueBtn)
        clientSignatureTV = view.findViewById(R.id.clientSignatureTV)
        // The loading popup draws inside the layout's frameContainer, so every layout variant
        // needs that id.
        loadingPopUp = LoadingPopUp(layoutInflater, view.findViewById(R.id.frameContainer))
    }

    private fun initViews() {
        activity?.let {
            // A safe call is used because clientSignatureTV may be absent from the layout.
            clientSignatureTV?.typeface = TypefaceProvider.getRegularTypeface(it)
            amountTV.typeface = TypefaceProvider.getMediumTypeface(it)
            holderNameTV.typeface = TypefaceProvider.getMediumTypeface(it)
            descriptionTV.typeface = TypefaceProvider.getRegularTypeface(it)
            issuerTV.typeface = TypefaceProvider.getRegularTypeface(it)
            installmentsTV.typeface = TypefaceProvider.getRegularTypeface(it)
        }
        clearSignatureButton.setOnClickListener {
            this.clearSignature(it)
        }
        continueButton.setOnClickListener {
            this.onContinueClick(it)
        }
    }

    /**
     * Like loginData, this is read only on first use, which the presenter injection triggers.
     */
    private val signatureModel by lazy {
        requireArguments().getSerializable("key_signature_model")
                as MaterialSignatureViewData
    }

    /**
     * Builds the transaction from the arguments. The operation id defaults to 0 when absent, the
     * amount and card casts throw if those entries are missing, and sdkResponse may be null.
     */
    private val transactionData by lazy {
        val args = requireArguments()
        val transactionId = args.getInt(IxvazaConstants.KEY_OPERATION_ID, 0)
        val amount = args.getSerializable(IxvazaConstants.KEY_MATERIAL_AMOUNT) as MaterialMoney
        val cardData = args.getSerializable(IxvazaConstants.MATERIAL_CARD_DATA_KEY) as CardData
        val isAnnulment = args.getBoolean(IxvazaConstants.MATERIAL_KEY_IS_ANNULMENT, false)
        val isRefund = args.getBoolean(IxvazaConstants.MATERIAL_KEY_IS_REFUND, false)
        // Exactly one kind is treated as a payment only when neither flag is set. For example,
        // isRefund true gives isPayment false, and both flags false gives isPayment true.
        val isPayment = !(isAnnulment || isRefund)
        val sdkResponse = args.getString("com.ixvaza.sdk_response")
        TransactionData(
            transactionId,
            amount,
            cardData,
            isPayment,
            isRefund,
            isAnnulment,
            sdkResponse
        )
    }

    private fun clearSignature(view: View) {
        // Only the drawing surface is cleared; signatureImage keeps any bitmap set by an earlier
        // getSignatureBitmapIfSigned call.
        this.signatureView.clear()
    }

    private fun onContinueClick(view: View) {
        this.presenter.onContinueClicked()
    }

    private fun hideLoadingPopUp() {
        this.loadingPopUp.hide()
    }

    private fun showLoadingPopUp() {
        this.loadingPopUp.show()
    }

    /**
     * This is the only place the argument keys are written. The lazy properties and
     * continueWithIntent read the same keys back, so the three must change together.
     */
    companion object Factory {
        fun newInstance(
            loginData: MaterialLoginData, operationId: Int,
            signatureModel: MaterialSignatureViewData,
            operationTotal: MaterialMoney,
            isAnnulment: Boolean,
            isRefund: Boolean,
            invocationBundle: Bundle?,
            sendReceipt: Boolean,
            cardData: CardData,
            holderDocument: String?,
            sdkResponse: String?,
            authorizationCode: String?
        ): Fragment {
            val args = Bundle()
            // Null strings are stored as null and read back as null by getString.
            args.putString(IxvazaConstants.KEY_HOLDER_DOCUMENT, holderDocument)
            args.putString("AUTHORIZATION_KEY", authorizationCode)
            args.putBoolean("openpay.intent.send_receipt", sendReceipt)
            args.putSerializable(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, loginData)
            args.putInt(IxvazaConstants.KEY_OPERATION_ID, operationId)
            args.putSerializable("key_signature_model", signatureModel)
            args.putSerializable(IxvazaConstants.KEY_MATERIAL_AMOUNT, operationTotal)
            args.putBoolean(IxvazaConstants.MATERIAL_KEY_IS_REFUND, isRefund)
            args.putBoolean(IxvazaConstants.MATERIAL_KEY_IS_ANNULMENT, isAnnulment)
            // A null invocationBundle is stored as null and forwarded as null by
            // continueWithIntent.
            args.putBundle("openpay.intent.bundle_extra", invocationBundle)
            args.putSerializable(IxvazaConstants.MATERIAL_CARD_DATA_KEY, cardData)
            args.putString("com.ixvaza.sdk_response", sdkResponse)
            val fragment = MaterialSignatureFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
