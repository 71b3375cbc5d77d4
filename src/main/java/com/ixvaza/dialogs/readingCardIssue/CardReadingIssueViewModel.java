/*
 * Supplies the reader illustration and a one-shot continue event to the card reading issue layout.
 * onContinueClicked posts the event, which the dialog fragment observes to dismiss itself.
 */
package com.ixvaza.dialogs.readingCardIssue;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.lifecycle.ViewModel;

import com.ixvaza.mpossdk.R;
import com.model.ixvaza.model.reader.ReaderModel;
import com.utils.ixvaza.viewModel.LiveEvent;
import com.utils.ixvaza.viewModel.MutableLiveEvent;

import app.state.LiveEventUtils;

import androidx.core.content.res.ResourcesCompat;

import kotlin.Unit;

public class CardReadingIssueViewModel extends ViewModel {

    private final ReaderModel readerModel;
    private final Resources resources;
    /**
     * Carries Unit as a one-shot event and is exposed read-only through getContinueEvent.
     */
    private MutableLiveEvent<Unit> continueEvent = new MutableLiveEvent<Unit>();

    public CardReadingIssueViewModel(ReaderModel readerModel, Resources resources) {
        this.readerModel = readerModel;
        this.resources = resources;
    }

    public LiveEvent<Unit> getContinueEvent(){
        return continueEvent;
    }

    /**
     * GardazoQposBt and GardazoMagicPos share one image. Every other reader model, including newly
     * added ones, gets the mini image.
     */
    public Drawable getReaderDrawable(){
        if(readerModel.equals(ReaderModel.GardazoQposBt) || readerModel.equals(ReaderModel.GardazoMagicPos)){
            return ResourcesCompat.getDrawable(resources, R.drawable.swipe_qpos_bt_example,null);
        }
        return ResourcesCompat.getDrawable(resources, R.drawable.swipe_qpos_mini_example,null);
    }

    /**
     * Sends Unit to observers of getContinueEvent, which the fragment uses to dismiss the dialog.
     */
    public void onContinueClicked(){
        LiveEventUtils.postUnit(continueEvent);
    }
}
