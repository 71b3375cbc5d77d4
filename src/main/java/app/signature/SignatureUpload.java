/*
 * Describes one pending signature image and uploads it in a single blocking request. The image is
 * a file located by path and name, tied to a user and an operation. The SerializedName keys are
 * what gets stored when the queue is saved, so they must match earlier saved entries for those to
 * be read back.
 */
package app.signature;

import com.telvavel.ixvaza.ApiClientModule;
import com.ixvaza.utils.httpClient.interfaces.OperationsInterface;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import app.bitmap.BitmapUtils;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class SignatureUpload {

    @SerializedName("path")
    String filePath;
    @SerializedName("fileName")
    String fileName;
    @SerializedName("userId")
    int userId;
    @SerializedName("operationId")
    int operationId;

    public SignatureUpload (final String filePath, final String fileName, final int userId, final int operationId) {
        this.filePath = filePath;
        this.fileName = fileName;
        this.userId = userId;
        this.operationId = operationId;
    }

    private File getSignatureFile() {
        return BitmapUtils.getFile(filePath, fileName);
    }

    public boolean uploadSignature() {
        // Sends the file as a multipart part named "signatureImage".
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), getSignatureFile());
        MultipartBody.Part imagePart = MultipartBody.Part.createFormData("signatureImage", "signatureImage", requestFile);

        try {
            Call<JsonObject> call = ApiClientModule.getServiceGenerator().createService(OperationsInterface.class)
                    .saveSignatureImage(userId,
                            operationId, imagePart);

            // execute blocks until the server answers, so this must run off the main thread, as
            // SignatureSender arranges.
            Response<JsonObject> response = call.execute();
            // Counts as uploaded only with a successful HTTP status and a body containing a
            // "success" member. Only then is the local file deleted, so a failed attempt,
            // including an IOException, can retry from the same file.
            boolean isUploaded = response.isSuccessful() && response.body().has("success");
            if (isUploaded) {
                BitmapUtils.deleteFile(filePath, fileName);
            }
            return isUploaded;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean belongsToUser(int userId) {
        return this.userId == userId;
    }
}
