package com.ixvaza.view.dialogs.utils;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * DialogFragment that can be shown after its host saved its state (the transaction allows state
 * loss instead of throwing IllegalStateException).
 */
public class DialogFragmentAllowingStateloss extends DialogFragment {

    @Override
    public void show(FragmentManager manager, String tag) {
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }
}
