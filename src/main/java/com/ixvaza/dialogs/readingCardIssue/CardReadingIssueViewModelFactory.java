/*
 * Creates CardReadingIssueViewModel with the reader and resources given at construction, because
 * that view model has no no-argument constructor.
 */
package com.ixvaza.dialogs.readingCardIssue;

import android.content.res.Resources;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.model.ixvaza.model.reader.ReaderModel;

public class CardReadingIssueViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private final ReaderModel readerModel;
    private final Resources resources;

    public CardReadingIssueViewModelFactory(ReaderModel readerModel, Resources resources) {
        this.readerModel = readerModel;
        this.resources = resources;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom accepts CardReadingIssueViewModel or any supertype such as ViewModel
        // itself; any other class throws IllegalArgumentException.
        if (!modelClass.isAssignableFrom(CardReadingIssueViewModel.class)) {
            throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
        }
        return (T) new CardReadingIssueViewModel(readerModel,resources);
    }
}
