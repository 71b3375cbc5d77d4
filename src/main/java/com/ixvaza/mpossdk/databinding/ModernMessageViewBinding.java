/*
 * Binds a message screen with a FrameLayout root, giving typed access to an image button, an edit
 * text, a LinearLayout, a button, a progress bar, a RecyclerView and a separator view. inflate
 * creates the tree and calls bind; bind looks up these seven children by ID in order and builds
 * the binding only when all are present, reporting the first missing ID in a NullPointerException.
 * The root is also exposed as mainFrame, which bind takes by casting instead of by lookup.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvaza.mpossdk.R;

import androidx.viewbinding.ViewBindings;

/**
 * This class provides access to the layout file modern_message_view.xml.
 *
 * It also allows access to the views within that layout.
 */
public final class ModernMessageViewBinding {
    /**
     * Private root returned by getRoot; the same object is also held in mainFrame.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatImageButton buttonChatboxSend;

    @NonNull
    public final View chatSeparator;

    @NonNull
    public final AppCompatEditText edittextChatbox;

    @NonNull
    public final LinearLayout layoutChatbox;

    /**
     * Not a separate child: bind sets it to the root itself, so it and getRoot return one view.
     */
    @NonNull
    public final FrameLayout mainFrame;

    @NonNull
    public final ProgressBar progressBar1;

    @NonNull
    public final AppCompatButton replyButton;

    /**
     * Field and ID keep the spelling reyclerview; code referring to this list must use it as is.
     */
    @NonNull
    public final RecyclerView reyclerviewMessageList;

    /**
     * Private, so only bind builds instances, after every lookup has passed.
     */
    private ModernMessageViewBinding(@NonNull FrameLayout rootView,
        @NonNull AppCompatImageButton buttonChatboxSend, @NonNull View chatSeparator,
        @NonNull AppCompatEditText edittextChatbox, @NonNull LinearLayout layoutChatbox,
        @NonNull FrameLayout mainFrame, @NonNull ProgressBar progressBar1,
        @NonNull AppCompatButton replyButton, @NonNull RecyclerView reyclerviewMessageList) {
        this.rootView = rootView;
        this.buttonChatboxSend = buttonChatboxSend;
        this.chatSeparator = chatSeparator;
        this.edittextChatbox = edittextChatbox;
        this.layoutChatbox = layoutChatbox;
        this.mainFrame = mainFrame;
        this.progressBar1 = progressBar1;
        this.replyButton = replyButton;
        this.reyclerviewMessageList = reyclerviewMessageList;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ModernMessageViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModernMessageViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The optional parent supplies layout parameters for the root; with attachToParent true it
        // must be non-null for addView.
        View root = inflater.inflate(R.layout.modern_message_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModernMessageViewBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so that a missing view can be reported by name.
        int id;
        // For example, if button_chatbox_send and chat_separator are found but edittext_chatbox is
        // not, the block ends with id equal to R.id.edittext_chatbox.
        missingId: {
            id = R.id.button_chatbox_send;
            AppCompatImageButton buttonChatboxSend = ViewBindings.findChildViewById(rootView, id);
            if (buttonChatboxSend == null) {
                break missingId;
            }

            id = R.id.chat_separator;
            View chatSeparator = ViewBindings.findChildViewById(rootView, id);
            if (chatSeparator == null) {
                break missingId;
            }

            id = R.id.edittext_chatbox;
            AppCompatEditText edittextChatbox = ViewBindings.findChildViewById(rootView, id);
            if (edittextChatbox == null) {
                break missingId;
            }

            id = R.id.layout_chatbox;
            LinearLayout layoutChatbox = ViewBindings.findChildViewById(rootView, id);
            if (layoutChatbox == null) {
                break missingId;
            }

            // This cast comes after four lookups, so any of those four missing is reported first;
            // once reached, a root that is not a FrameLayout throws ClassCastException before the
            // remaining three are checked.
            FrameLayout mainFrame = (FrameLayout) rootView;

            id = R.id.progressBar1;
            ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
            if (progressBar1 == null) {
                break missingId;
            }

            id = R.id.replyButton;
            AppCompatButton replyButton = ViewBindings.findChildViewById(rootView, id);
            if (replyButton == null) {
                break missingId;
            }

            id = R.id.reyclerview_message_list;
            RecyclerView reyclerviewMessageList = ViewBindings.findChildViewById(rootView, id);
            if (reyclerviewMessageList == null) {
                break missingId;
            }

            // rootView is passed both as the root and, via mainFrame, as a field, so both point at
            // one view.
            return new ModernMessageViewBinding((FrameLayout) rootView, buttonChatboxSend,
                chatSeparator, edittextChatbox, layoutChatbox, mainFrame, progressBar1, replyButton,
                reyclerviewMessageList);
        }
        // The failing ID becomes a package:type/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
