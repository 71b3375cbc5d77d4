/*
 * Binds the fragment_custom_tip layout: a confirm button, a tab layout, a message text view and a
 * ViewPager2, all under a ConstraintLayout root. The inflate overloads create the tree and pass it
 * to bind. bind finds the four children in a fixed order and either returns a fully filled object
 * or throws. Every exposed field is final and set once in the private constructor, so a binding
 * instance never holds a null view.
 */
package com.ixvaza.featureSocialTip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.ixvaza.featureSocialTip.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class FragmentCustomTipBinding {
    private final ConstraintLayout rootView;

    public final AppCompatButton customTipFBtnConfirmTip;

    public final TabLayout customTipFTlTipType;

    public final MaterialTextView customTipFTvTipMessage;

    public final ViewPager2 customTipFVpTipType;

    private FragmentCustomTipBinding(ConstraintLayout rootView,
            AppCompatButton customTipFBtnConfirmTip, TabLayout customTipFTlTipType,
            MaterialTextView customTipFTvTipMessage, ViewPager2 customTipFVpTipType) {
        this.rootView = rootView;
        this.customTipFBtnConfirmTip = customTipFBtnConfirmTip;
        this.customTipFTlTipType = customTipFTlTipType;
        this.customTipFTvTipMessage = customTipFTvTipMessage;
        this.customTipFVpTipType = customTipFVpTipType;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentCustomTipBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentCustomTipBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToRoot false, so parent only supplies layout params and attaching
        // happens below. If attachToParent is true and parent is null, addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.fragment_custom_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentCustomTipBinding bind(View rootView) {
        int id;
        // id always holds the id of the latest lookup, so leaving this block by break means the
        // exception below names the first view that was not found. For example, if the button is
        // found but the tab layout is missing, the message names customTipF_tl_tipType.
        missingId: {
            id = R.id.customTipF_btn_confirmTip;
            AppCompatButton customTipFBtnConfirmTip = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (customTipFBtnConfirmTip == null) {
                break missingId;
            }

            id = R.id.customTipF_tl_tipType;
            TabLayout customTipFTlTipType = (TabLayout) ViewBindings.findChildViewById(rootView, id);
            if (customTipFTlTipType == null) {
                break missingId;
            }

            id = R.id.customTipF_tv_tipMessage;
            MaterialTextView customTipFTvTipMessage = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (customTipFTvTipMessage == null) {
                break missingId;
            }

            id = R.id.customTipF_vp_tipType;
            ViewPager2 customTipFVpTipType = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
            if (customTipFVpTipType == null) {
                break missingId;
            }

            // Reached only when all four lookups succeed. The root cast requires the layout root
            // to be a ConstraintLayout.
            return new FragmentCustomTipBinding((ConstraintLayout) rootView, customTipFBtnConfirmTip,
                customTipFTlTipType, customTipFTvTipMessage, customTipFVpTipType);
        }
        throw new NullPointerException(
                "Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id))
        );
    }
}
