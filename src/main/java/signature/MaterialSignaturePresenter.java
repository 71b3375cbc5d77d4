/*
 * Shared signature-screen logic. retrieveData copies a MaterialSignatureViewData into the View.
 * onContinueClicked takes the drawn bitmap, writes it to a PNG file and then uploads it. The
 * upload either happens right away over the operations API or is handed to a background queue,
 * depending on a build flag. Subclasses decide only where the flow goes after a successful save
 * (continueAfterSignature) and how an expired session is handled (expireSession). The Context
 * passed in is used for file storage, string lookup and the API callback's resources.
 */
package signature;

import android.content.Context;
import android.graphics.Bitmap;

import com.telvavel.ixvaza.ApiClientModule;
import com.ixvaza.api.LegacyApiCallback;
import com.ixvaza.config.SDKFlavorConstants;
import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger;
import com.ixvaza.core.analytics.analytics_public.events.ScreenViewEvent;
import com.ixvaza.mpossdk.R;
import com.ixvaza.utils.httpClient.interfaces.OperationsInterface;
import com.google.gson.JsonObject;
import com.model.ixvaza.model.MaterialLoginData;
import com.model.ixvaza.model.MaterialMoney;

import app.bitmap.BitmapUtils;

import app.di.Injector;

import app.signature.SignatureSender;
import app.signature.SignatureUpload;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import kotlin.Lazy;

public abstract class MaterialSignaturePresenter implements MaterialSignatureContract.Presenter {

	private static final String TAG = MaterialSignaturePresenter.class.getSimpleName();
	protected final MaterialSignatureContract.View view;
	protected final MaterialLoginData mLoginData;
	protected final MaterialSignatureViewData mSignatureModel;
	protected final int mOperationId;
	protected Context context;
	protected MaterialMoney operationTotal;
	private static final String signature = "Signature";
	/**
	 * Resolved lazily, so the logger is only obtained on the first logScreen call.
	 */
	private Lazy<AnalyticsLogger> analytics = Injector.inject(AnalyticsLogger.class);

	protected MaterialSignaturePresenter(MaterialSignatureContract.View view, MaterialLoginData materialLoginData, MaterialSignatureViewData materialSignatureModel, int operationId, Context fragment, MaterialMoney operationTotal) {
		this.view = view;
		this.mLoginData = materialLoginData;
		this.mSignatureModel = materialSignatureModel;
		this.mOperationId = operationId;
		this.context = fragment;
		this.operationTotal = operationTotal;
	}

	@Override
	public String getToolbarTitle() {
		return mSignatureModel.getTitle();
	}

	@Override
	public void logScreen() {
		analytics.getValue().logEvent(new ScreenViewEvent(signature, MaterialSignaturePresenter.class.getSimpleName()));
	}

	@Override
	public void onContinueClicked() {
		Bitmap signatureBitmap = view.getSignatureBitmapIfSigned();
		if (signatureBitmap != null) {
			// A signed bitmap goes to saveImage; an unsigned one only triggers the obligatory-sign
			// alert, so nothing is written or sent.
			saveImage(signatureBitmap);
		} else {
			view.alertObligatorySign();
		}
	}

	@Override
	public void retrieveData() {
		view.loadPaymentMethodAssetFrom(mSignatureModel.getPaymentMethodImageUrl());
		view.setAmountText(mSignatureModel.getAmountText(), mSignatureModel.getAmountTextColor());
		view.setHolderName(mSignatureModel.getPaymentHolderName());
		view.setDescriptionText(mSignatureModel.getTerms());
		view.setPaymentMethodText(mSignatureModel.getCardNumber());
		view.setInstallmentsText(mSignatureModel.getPaymentDetails());
	}

	private void saveImage(Bitmap bm) {
		File file = getFile(context, bm);
		// A null file means the bitmap could not be saved, and the user sees a generic
		// unexpected-error message.
		if (file != null) {
			// With a pending-signature queue the flow continues at once; without one the user
			// waits for the upload to finish.
			if (SDKFlavorConstants.HAS_PENDING_SIGNATURE_QUEUE) {
				enqueueSignature(file);
			} else {
				sendSignatureImmediately(file);
			}
		} else {
			view.showError(context.getString(R.string.error_inesperado));
		}
	}

	private void sendSignatureImmediately(File file) {
		view.showLoading();
		// The file is sent as one multipart part named "signatureImage" and is attached to the
		// current user id and operation id.
		MultipartBody.Part body = MultipartBody.Part.createFormData("signatureImage", "signatureImage", RequestBody.create(MediaType.parse("multipart/form-data"), file));
		OperationsInterface operationsInterface = ApiClientModule.getServiceGenerator().createService(OperationsInterface.class);
		operationsInterface.saveSignatureImage(mLoginData.getUser().getUserId(), mOperationId, body)
				.enqueue(new LegacyApiCallback<JsonObject>(context.getResources()) {
			@Override
			public void onSuccess(JsonObject response) {
				// Loading is not hidden here; continueAfterSignature navigates away or finishes
				// instead.
				continueAfterSignature();
			}

			@Override
			public void onError(String message) {
				view.hideLoading();
				view.showError(message);
			}

			@Override
			public void onExpiredSession(String message) {
				expireSession();
			}
		});
	}

	private void enqueueSignature(File file) {
		// The queue entry records the directory and file name separately, plus the user and
		// operation ids, so the file can be located and uploaded later in the background.
		SignatureUpload signatureUpload = new SignatureUpload(file.getParent(), file.getName(), mLoginData.getUser().getUserId(), mOperationId);
		SignatureSender.getInstance(context).enqueueInBackground(signatureUpload, context);
		// Continues without waiting for the background upload's result.
		continueAfterSignature();
	}

	/**
	 * Files go into a "pendingSignatures" directory and are named by the current time to the
	 * second with a .png suffix.
	 */
	private File getFile(Context context, Bitmap bm) {
		return BitmapUtils.saveBitmapToDir(context, bm,
				"pendingSignatures",
				new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".png");
	}

	protected abstract void expireSession();

	protected abstract void continueAfterSignature();
}
