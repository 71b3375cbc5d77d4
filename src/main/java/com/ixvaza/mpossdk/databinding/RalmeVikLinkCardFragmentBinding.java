package com.ixvaza.mpossdk.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the qr_wallet_link_card_fragment layout (default and landscape). The layout has
 * no bound views and no variables.
 */
public abstract class RalmeVikLinkCardFragmentBinding extends ViewDataBinding {

    protected RalmeVikLinkCardFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
