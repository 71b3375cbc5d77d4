/*
 * Hosts the feedback conversation screen. It requires a MaterialFeedback extra and throws without
 * one. It optionally applies a language passed in the intent, then builds a toolbar showing the
 * feedback item and buyer name. Tapping the toolbar title opens the buyer detail screen. On a
 * fresh start it adds the message fragment in single-pane mode; after recreation the fragment
 * manager restores the existing one. Back and Up both finish the activity with a backward
 * transition.
 */
package com.ixvaza.feedback.view.materialFeedback.ModernFeedbackMessage;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ixvaza.feedback.view.materialFeedback.model.MaterialFeedback;
import com.ixvaza.mpossdk.R;
import com.ixvaza.utils.LanguageHelper;
import com.ixvaza.utils.TransitionHelper;

import app.bitmap.BitmapUtils;
import androidx.core.content.res.ResourcesCompat;
import navigation.FeedbackNavigator;

public class ModernFeedbackMessageActivity extends AppCompatActivity {
    public static final String FEEDBACK_OPERATION = "FEEDBACK_OPERATION";
    public static final String APP_LANGUAGE = "APP_LANGUAGE";

    /**
     * Does nothing when the intent has no extras. The extras are forwarded so the buyer screen
     * receives the same intent data.
     */
    private void openBuyerDetail(int buyerId){
        Bundle extras = getIntent().getExtras();
        if (extras != null ){
            Intent intent = FeedbackNavigator.buyerDetailIntent(getApplicationContext(), extras, buyerId);
            startActivity(intent);
            TransitionHelper.forwardTransition(ModernFeedbackMessageActivity.this);
        }
    }

    private void onTitleClick( MaterialFeedback feedback, View v) {
        openBuyerDetail(feedback.getBuyerId());
    }

    /**
     * Finishes first, then applies the backward transition animation for the close.
     */
    private void closeActivity(){
        finish();
        TransitionHelper.backwardTransition(ModernFeedbackMessageActivity.this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        closeActivity();
    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The feedback extra is mandatory. Without it the else branch throws
        // IllegalArgumentException and no layout is set.
        if(getIntent().hasExtra(FEEDBACK_OPERATION)){
            // Runs before setContentView, ahead of any view inflation in this activity.
            if (getIntent().hasExtra(APP_LANGUAGE)) {
                Context context = getApplicationContext();
                LanguageHelper.changeLanguage(getIntent().getStringExtra(APP_LANGUAGE), context, null);
            }
            FeedbackNavigator.setContext(getIntent());
            setContentView(R.layout.modern_feedback_message_activity);
            // The cast assumes the extra holds a MaterialFeedback. Both the toolbar texts and the
            // click listener read it.
            final MaterialFeedback feedback = (MaterialFeedback) getIntent().getSerializableExtra(FEEDBACK_OPERATION);
            Toolbar toolbar = findViewById(R.id.feedbackMessageToolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            String title = feedback.getFeedbackItem();
            String subTitle = feedback.getBuyerName();

            AppCompatTextView titleTxt = toolbar.findViewById(R.id.title);
            titleTxt.setText( title );
            ((AppCompatTextView)toolbar.findViewById(R.id.subTitle)).setText( subTitle );

            // The arrow drawable is tinted with R.color.primary before it is placed next to the
            // subtitle.
            Drawable arrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_keyboard_arrow_right, null);
            int colorSecondary = ResourcesCompat.getColor(getResources(), R.color.primary, null);
            BitmapUtils.tintDrawable(arrow,colorSecondary);
            AppCompatImageView img = toolbar.findViewById(R.id.subtitleArrow);
            img.setImageDrawable( arrow );
            // The lambda captures feedback, so a tap opens the detail screen for that feedback's
            // buyer id.
            toolbar.findViewById(R.id.titleLayout).setOnClickListener((v) -> onTitleClick(feedback, v));

            FragmentManager fragmentManager = getSupportFragmentManager();

            Fragment fragment = fragmentManager.findFragmentByTag(ModernFeedbackMessageFragment.TAG);


            // The fragment is created only on a first start with nothing tagged in the manager.
            // After a configuration change the fragment manager restores the fragment, so adding
            // it again would stack a second copy.
            if(savedInstanceState == null && fragment == null) {
                if(getIntent().getExtras() != null) {
                    // False selects single-pane mode, so the fragment adds no toolbar menu item of
                    // its own.
                    ModernFeedbackMessageFragment messagesFragment = FeedbackNavigator.newMessageFragment(getIntent().getExtras(), feedback, false);
                    fragmentManager.beginTransaction().add(R.id.fragmentContainer, messagesFragment).commit();
                }
            }
        } else {

            throw new IllegalArgumentException("Argumento feedback no recibido");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch ( item.getItemId() ){
            // The Up arrow closes the screen the same way as back, with the backward transition.
            case android.R.id.home:
                closeActivity();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
