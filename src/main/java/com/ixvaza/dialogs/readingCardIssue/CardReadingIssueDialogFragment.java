/*
 * Shows a dialog about a card reading problem for one reader, with its layout bound through data
 * binding to a CardReadingIssueViewModel. newInstance puts the ReaderModel into the arguments.
 * onCreateView reads it back to build the view model through its factory, then observes the
 * continue event and dismisses the dialog when it fires.
 */
package com.ixvaza.dialogs.readingCardIssue;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.ixvaza.mpossdk.R;
import com.ixvaza.mpossdk.databinding.CardReadingIssueDialogFragmentBinding;
import com.ixvaza.view.dialogs.utils.DialogFragmentAllowingStateloss;
import com.model.ixvaza.model.IxvazaConstants;
import com.model.ixvaza.model.reader.ReaderModel;

import kotlin.Unit;

public class CardReadingIssueDialogFragment extends DialogFragmentAllowingStateloss {

    private CardReadingIssueViewModel viewModel;
    private CardReadingIssueDialogFragmentBinding binding;

    public CardReadingIssueDialogFragment() {
    }

    private void onContinueEvent(Unit events) {
        dismissAllowingStateLoss();
    }

    public static CardReadingIssueDialogFragment newInstance(ReaderModel readerModel) {
        Bundle args = new Bundle();
        args.putSerializable(IxvazaConstants.KEY_READER_DATA, readerModel);
        CardReadingIssueDialogFragment fragment = new CardReadingIssueDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Sets the shared window animation and a transparent window background so only the
        // inflated layout draws.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().getAttributes().windowAnimations = R.style.detailDialogAnimation;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.card_reading_issue_dialog_fragment, container);
        CardReadingIssueViewModelFactory factory = new CardReadingIssueViewModelFactory(
                (ReaderModel) getArguments().getSerializable(IxvazaConstants.KEY_READER_DATA),
                getContext().getResources()
        );
        // The provider is scoped to this fragment, so the factory runs only when no view model
        // exists for it yet.
        viewModel = new ViewModelProvider(this, factory).get(CardReadingIssueViewModel.class);

        // The binding is created once per fragment instance and reused on later calls.
        if (binding == null) {
            binding = CardReadingIssueDialogFragmentBinding.bind(view);
        }
        // With the fragment as lifecycle owner, LiveData read by the layout keeps the views
        // updated.
        binding.setLifecycleOwner(this);
        binding.setViewmodel(viewModel);

        // Each continue event dismisses the dialog, allowing state loss.
        viewModel.getContinueEvent().observe(this, events -> {this.onContinueEvent(events);});

        return view;
    }

}
