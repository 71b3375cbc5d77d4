/*
 * Defines the contract between the feedback message screen and its presenter. The view receives
 * results and failures as callbacks. The presenter loads and sends messages and can be re-attached
 * to a new context and view.
 */
package com.ixvaza.feedback.view.materialFeedback.ModernFeedbackMessage;

import android.content.Context;

import com.ixvaza.model.FeedbackMessage;

import java.io.Serializable;
import java.util.ArrayList;

public interface FeedbackMessageInterface {
    interface View {
        void messageSentSuccess(FeedbackMessage newMessage);

        void messagesRetrieved(ArrayList<FeedbackMessage> messages);

        void messageSentFailed(FeedbackMessage messageSent, String error);

        void onExpiredSession();

        void canNotRetrieveMessages(String msgError);
    }

    /**
     * Presenter is Serializable so a fragment can put it into its saved state. Its context and
     * view must then be set again after it is restored.
     */
    interface Presenter extends Serializable {

        void retrieveMessages();

        void sendNewMessage(FeedbackMessage message);

        void setContext(Context context);

        void setView(View view);


    }
}
