/*
 * Downloads the receipt PDF of one operation for the session's user and hands the saved file to a
 * Callback. downloadReceipt first reserves a target path through PdfFileCreator, then enqueues the
 * request through Retrofit. The error, expired-session and success hooks of LegacyApiCallback are
 * forwarded to the matching Callback methods. On success, the response stream is copied into the
 * reserved path.
 */
package com.ixvaza.history;

import android.content.Context;

import com.telvavel.ixvaza.ApiClientModule;
import com.telvavel.ixvaza.interfaces.InvoicesInterface;
import com.ixvaza.api.LegacyApiCallback;
import com.model.ixvaza.model.UserSession;

import app.prefs.PreferencesFacade;

import java.io.File;
import java.io.Serializable;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class ReceiptDownloader implements Serializable {

    /**
     * Receives the outcome of downloadReceipt. The expired session is reported apart from other
     * errors, so callers can react to it on its own.
     */
    public interface Callback {
        void onError(String error);

        void onSessionExpired(String error);

        void onReceiptDownloaded(File downloadedReceipt);
    }

    /**
     * Only the user id of this session is used. Because the class is Serializable, this field is
     * serialized along with it.
     */
    private UserSession receipt;

    public ReceiptDownloader(UserSession receipt) {
        this.receipt = receipt;
    }

    public void downloadReceipt(int operationId, Context ctx, Callback callback) {
        final File file = PdfFileCreator.createFile(ctx, "invoice_");

        // A null path ends the call with an error message, and no request is sent.
        if (file == null)
            callback.onError("No es posible descargar el recibo");
        else {
            Call<ResponseBody> call = ApiClientModule.getServiceGenerator().createService(InvoicesInterface.class).downloadPdf(receipt.getUserId(), operationId, null, false);
            call.enqueue(new LegacyApiCallback<ResponseBody>(ctx.getResources()) {
                @Override
                public void onError(String errorMsg) {
                    callback.onError(errorMsg);
                }

                @Override
                public void onExpiredSession(String errorMsg) {
                    callback.onSessionExpired(errorMsg);
                }

                @Override
                public void onSuccess(ResponseBody body) {
                    // Passes on whatever File copyStreamToFile returns, and not the reserved path
                    // itself.
                    File downloadedReceipt = PreferencesFacade.copyStreamToFile(body.byteStream(), file);
                    callback.onReceiptDownloaded(downloadedReceipt);
                }
            });
        }
    }
}
