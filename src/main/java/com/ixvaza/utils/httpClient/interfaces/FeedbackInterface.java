/*
 * Declares Retrofit calls for feedback threads. One lists feedback a page at a time, one fetches
 * the messages of one feedback entry, and one posts a reply to it. Each method returns an
 * unexecuted Call that the caller must execute or enqueue.
 */
package com.ixvaza.utils.httpClient.interfaces;

import com.ixvaza.feedback.view.materialFeedback.model.MaterialFeedback;
import com.ixvaza.model.FeedbackMessage;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

@Deprecated
public interface FeedbackInterface {

    /**
     * The id fills the path segment and the reply goes as a form-encoded body field named message.
     */
    @FormUrlEncoded
    @POST("feedback/{feedbackId}/message")
    Call<JsonObject> saveFeedbackReply(@Path("feedbackId") int feedbackId, @Field("message") String reply);

    /**
     * The page number is sent as the page query parameter.
     */
    @GET("feedback")
    Call<ArrayList<MaterialFeedback>> getFeedbacks(@Query("page") int page);

    @GET("feedback/{feedbackId}/message")
    Call<ArrayList<FeedbackMessage>> getMessages(@Path("feedbackId") int feedbackId);

}
