/*
 * Keeps a queue of signature uploads and sends them on background threads. The queue is written
 * through PreferencesFacade under a fixed key on every change and read back when the single
 * instance is created. enqueueInBackground adds an upload, saves the queue, then starts a send
 * pass for that upload's user. Each pass uploads that user's queued signatures one by one,
 * removing and saving only those that succeed. The queue's own monitor guards changes and copies,
 * while a separate lock lets only one send pass run at a time.
 */
package app.signature;

import android.content.Context;
import android.util.Log;

import app.prefs.PreferencesFacade;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.LinkedList;

public class SignatureSender {
    /**
     * Created on the first getInstance call; the Context passed then is the one used to load the
     * saved queue.
     */
    private static SignatureSender instance;

    private final Object lock = new Object();
    private final LinkedList<SignatureUpload> queue;
    private String logTag = "SignatureSender";

    private SignatureSender(Context context) {
        Type signatureListType = new TypeToken<LinkedList<SignatureUpload>>() {}.getType();
        LinkedList<SignatureUpload> signatures = null;
        try {
            signatures = (LinkedList<SignatureUpload>) PreferencesFacade.getObject("com.ixvaza.persist.signature", context, "IxvaZaCommons", signatureListType);
        } catch (Exception e) {}

        // If nothing was saved, or reading it threw, the queue starts empty.
        queue = signatures == null ? new LinkedList<>() : signatures;
    }

    public static SignatureSender getInstance(final Context context) {
        if (instance == null) {
            instance = new SignatureSender(context);
        }
        return instance;
    }

    private LinkedList<SignatureUpload> snapshotQueue() {
        LinkedList<SignatureUpload> snapshotQueue;
        //synchronized = lock in java
        synchronized (queue) {
            snapshotQueue = new LinkedList<SignatureUpload>(queue);
        }
        return snapshotQueue;
    }

    private void enqueue(SignatureUpload signature, Context context) {
        Log.i(logTag, "pido lock para encolar");
        addToQueue(signature, context);
        sendForUserInBackground(context, signature.userId);
    }

    private void sendForUser(int user, Context context) {
        Log.i(logTag, "pido lock para enviar");
        synchronized (lock) {
            Log.i(logTag, "tengo lock para enviar");

            // Iterates over a copy, so removing sent items from the live queue does not disturb
            // the loop; items added meanwhile wait for a later pass.
            for (SignatureUpload currentSignature : snapshotQueue()) {
                if ( ! (currentSignature.belongsToUser(user))) continue;

                Log.i(logTag, "comenzando env\u00edo");
                // A failed upload stays queued and is retried only by a later pass for the same
                // user.
                if (currentSignature.uploadSignature()) {
                    Log.i(logTag, "enviado. Pido lock para modificar cola");
                    this.removeFromQueue(currentSignature, context);
                } else {
                    Log.i(logTag, "envi\u00f3 fallido, no se remueve");
                }
            }
            Log.i(logTag, "Suelto el lock");
        }
    }

    private void addToQueue(SignatureUpload signatureUpload, Context context) {
        synchronized (queue) {
            Log.i(logTag, "encolando");
            queue.add(signatureUpload);
            persistQueue(context);
            Log.i(logTag, "encolado, suelto el lock");
        }
    }

    private void removeFromQueue(SignatureUpload signatureUpload, Context context) {
        synchronized (queue) {
            queue.remove(signatureUpload);
            persistQueue(context);
            Log.i(logTag, "removido de la cola. Suelto lock");
        }
    }

    private void persistQueue(Context context) {
        PreferencesFacade.putObject("com.ixvaza.persist.signature", queue, context, "IxvaZaCommons");
    }

    public void enqueueInBackground(SignatureUpload signatureUpload, Context context) {
        // Each call starts a new thread, and the add and save finish before that thread starts the
        // send pass.
        new Thread(()-> enqueue(signatureUpload, context)).start();
    }

    public void sendForUserInBackground(Context context, int userId) {
        new Thread(()-> sendForUser(userId, context)).start();
    }
}
