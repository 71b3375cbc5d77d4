/*
 * Holds typed references to the client detail fragment layout, whose root is used as
 * frameContainer. bind requires five children: the main layout, the more-transactions button, the
 * mail and name text views and the transaction list. It throws NullPointerException at the first
 * missing id, and inflate creates the layout and then calls bind.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvaza.mpossdk.R;

import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, because the constructor is private.
 */
public final class MaterialClientDetailFragmentBinding {

    /** initialized in {@code bind} */
    public final FrameLayout frameContainer;

    /** initialized in {@code bind} */
    public final LinearLayout mainLayout;

    /** initialized in {@code bind} */
    public final LinearLayout moreTransactionsButton;

    /** initialized in {@code bind} */
    public final AppCompatTextView personMail;

    /** initialized in {@code bind} */
    public final AppCompatTextView personName;

    /** initialized in {@code bind} */
    public final RecyclerView transactionsListView;
    private final FrameLayout rootView;


    private MaterialClientDetailFragmentBinding(FrameLayout rootView,
            FrameLayout frameContainer, LinearLayout mainLayout,
            LinearLayout moreTransactionsButton, AppCompatTextView personMail,
            AppCompatTextView personName, RecyclerView transactionsListView) {
        this.rootView = rootView;
        this.frameContainer = frameContainer;
        this.mainLayout = mainLayout;
        this.moreTransactionsButton = moreTransactionsButton;
        this.personMail = personMail;
        this.personName = personName;
        this.transactionsListView = transactionsListView;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static MaterialClientDetailFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MaterialClientDetailFragmentBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false and adds afterwards, so the inflated root reaches bind;
        // attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.material_client_detail_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a FrameLayout; the cast happens before any child lookup.
     */
    public static MaterialClientDetailFragmentBinding bind(View rootView) {
        int id;
        // A failed lookup breaks out with id holding the missing resource, which the throw below
        // reports by name.
        missingId: {
            FrameLayout frameContainer = (FrameLayout) rootView;

            id = R.id.main_layout;
            LinearLayout mainLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (mainLayout == null) {
                break missingId;
            }

            id = R.id.moreTransactionsButton;
            LinearLayout moreTransactionsButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (moreTransactionsButton == null) {
                break missingId;
            }

            id = R.id.person_mail;
            AppCompatTextView personMail = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (personMail == null) {
                break missingId;
            }

            id = R.id.person_name;
            AppCompatTextView personName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (personName == null) {
                break missingId;
            }

            id = R.id.transactionsListView;
            RecyclerView transactionsListView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (transactionsListView == null) {
                break missingId;
            }

            return new MaterialClientDetailFragmentBinding((FrameLayout) rootView, frameContainer,
                    mainLayout, moreTransactionsButton, personMail, personName,
                    transactionsListView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
