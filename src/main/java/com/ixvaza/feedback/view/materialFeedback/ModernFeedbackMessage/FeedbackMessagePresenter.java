/*
 * Loads and sends the replies of one feedback thread for a view, working through asynchronous
 * Retrofit calls on the feedback service. Fetched messages are cached in a list that is kept when
 * the presenter is serialized, so a restored presenter can answer from memory instead of the
 * network. The context and view are transient, so setContext and setView must be called before any
 * request after deserialization. A successful send is reported to the view first and then appended
 * to the cache. Any failure is turned into a message string for the view, or into an
 * expired-session callback.
 */
package com.ixvaza.feedback.view.materialFeedback.ModernFeedbackMessage;

import android.content.Context;

import com.telvavel.ixvaza.ApiClientModule;
import com.ixvaza.api.LegacyApiCallback;
import com.ixvaza.feedback.view.materialFeedback.model.MaterialFeedback;
import com.ixvaza.model.FeedbackMessage;
import com.ixvaza.mpossdk.R;
import com.ixvaza.utils.httpClient.interfaces.FeedbackInterface;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedbackMessagePresenter implements FeedbackMessageInterface.Presenter{

    private MaterialFeedback feedback;
    /**
     * Transient, so it is null after deserialization until setContext is called. Both the callback
     * resources and the fallback error string read it.
     */
    private transient Context context;
    /**
     * Transient for the same reason. Every callback goes through getView, so a null view must be
     * replaced before a request.
     */
    private transient FeedbackMessageInterface.View view;
    /**
     * Non-transient cache of the thread. It holds the fetched messages plus every message sent
     * successfully since then.
     */
    private ArrayList<FeedbackMessage> messages;

    public FeedbackMessagePresenter(MaterialFeedback feedback, Context context, FeedbackMessageInterface.View view){
        this.messages = new ArrayList<>();
        this.feedback = feedback;
        this.setContext(context);
        this.setView(view);
    }

    private MaterialFeedback getFeedback() {
        return feedback;
    }

    private Context getContext(){
        return context;
    }

    private FeedbackMessageInterface.View getView(){
        return view;
    }

    private ArrayList<FeedbackMessage> getMessages() {
        return messages;
    }

    @Override
    public void retrieveMessages() {
        // A non-empty cache is handed back without a network call. An empty cache always triggers
        // a fetch, so a thread with no messages is fetched again on each call.
        if(!getMessages().isEmpty()){
            getView().messagesRetrieved(getMessages());
        }else {
            int feedbackId = getFeedback().getFeedbackId();
            // The callback is built from context resources, so the context must already be set
            // here.
            ApiClientModule.getServiceGenerator().createService(FeedbackInterface.class).getMessages(feedbackId).enqueue(new LegacyApiCallback<ArrayList<FeedbackMessage>>(context.getResources()) {
                @Override
                public void onSuccess(ArrayList<FeedbackMessage> feedbackMessages) {
                    // An empty server list is reported through canNotRetrieveMessages rather than
                    // messagesRetrieved. The fragment answers that by leaving the screen.
                    if (feedbackMessages.isEmpty()) {
                        getView().canNotRetrieveMessages("No hay comentarios");
                    } else {
                        // The cache is filled only on a non-empty result, so the first branch of
                        // this method is used on later calls.
                        getMessages().addAll(feedbackMessages);
                        getView().messagesRetrieved(getMessages());
                    }
                }
                @Override
                public void onError(String msgError) {
                    getView().canNotRetrieveMessages(msgError);
                }

                @Override
                public void onExpiredSession(String msgError) {
                    getView().onExpiredSession();
                }

            });
        }
    }

    @Override
    public void sendNewMessage(final FeedbackMessage message){
        ApiClientModule.getServiceGenerator().createService(FeedbackInterface.class).saveFeedbackReply(getFeedback().getFeedbackId(), message.getMessage()).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if(response.isSuccessful()) {
                    // The view is told before the message joins the cache. The sent message object
                    // itself is cached, with the date set locally by the caller.
                    getView().messageSentSuccess(message);
                    getMessages().add(message);

                } else {
                    // Error bodies are read as JSON with the text at response.message, and that
                    // text is shown as is. An IOException while reading the body, or a body without
                    // that shape, falls back to the generic error string.
                    try {
                        Gson gson = new Gson();
                        String json = response.errorBody().string();
                        JsonElement jsonElement = gson.fromJson(json, JsonElement.class);
                        String responseBodyStr = jsonElement.getAsJsonObject().get("response").getAsJsonObject().get("message").getAsString();
                        getView().messageSentFailed(message, responseBodyStr);
                    } catch (IOException | RuntimeException e) {
                        e.printStackTrace();
                        String responseMsg = getContext().getString( R.string.error_inesperado );
                        getView().messageSentFailed(message, responseMsg);
                    }

                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // A transport failure carries no server text, so the generic
                // R.string.error_inesperado string is shown.
                String responseMsg = getContext().getString( R.string.error_inesperado );
                getView().messageSentFailed(message, responseMsg);
            }
        });
    }

    /**
     * Used by the constructor and by callers re-attaching a restored presenter.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    public void setView(FeedbackMessageInterface.View view) {
        this.view = view;
    }

}
