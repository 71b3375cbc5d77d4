/*
 * Loading pop-up for LoadingViewInterface, built from one view that is inflated in the constructor
 * and added to or removed from the given FrameLayout. show adds the view only if it is not already
 * a child. hide removes it and resets the tick, text and progress bars, so the next show starts in
 * the indeterminate state. loadingSuccess fills both bars, slides the text out to the right, swaps
 * in the success text and slides it back in from the left while fading in the tick.
 */
package com.ixvaza.view;

import app.ui.theme.TypefaceProvider;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.ixvaza.mpossdk.R;
import com.ixvaza.view.loading.LoadingViewInterface;

public class PaymentProgresssBarPopUp implements LoadingViewInterface {

    private ProgressBar progressBar = null;
    private ProgressBar progressBarMaterial = null;

    private View popUpView = null;
    private AppCompatTextView processingText = null;
    private AppCompatImageView tickImage = null;

    private FrameLayout container;


    public PaymentProgresssBarPopUp(FrameLayout container, LayoutInflater layoutInflater, Context context) {
        this.container = container;
        // Inflated with no parent, so the container's default layout params apply when the view is
        // added.
        popUpView = layoutInflater.inflate(R.layout.payment_progress_bar_pop_up, null);
        progressBar = popUpView.findViewById(R.id.progressBar);
        progressBarMaterial = popUpView.findViewById(R.id.progressBarMaterial);
        // Only the material bar is visible, but both bars are updated in hide and loadingSuccess.
        progressBar.setVisibility(View.GONE);
        progressBarMaterial.setVisibility(View.VISIBLE);

        tickImage = popUpView.findViewById(R.id.tickPaymentOk);
        hideTick();
        processingText =  popUpView.findViewById(R.id.textViewProcessing);
        processingText.setTypeface(TypefaceProvider.getTypeface(context, 2));
    }

    private void hideTick(){
        // Alpha is used instead of visibility so that loadingSuccess can fade the tick in.
        tickImage.setAlpha(0f);
    }

    @Override
    public void hide() {
        container.removeView(popUpView);
        hideTick();
        setText("");
        progressBar.setIndeterminate(true);
        progressBarMaterial.setIndeterminate(true);
    }

    @Override
    public boolean isShowed() {
        // indexOfChild returns -1 when the pop-up is not a direct child of the container.
        return container.indexOfChild(popUpView) != -1;
    }

    @Override
    public void loadingSuccess(final String text) {
        progressBar.setIndeterminate(false);
        progressBar.setProgress(100);
        progressBarMaterial.setIndeterminate(false);
        progressBarMaterial.setProgress(100);
        // The text is moved right by half the container width plus its own width, using integer
        // division. For example, a container 1000 px wide and text 200 px wide gives a translation
        // of 700 px over 300 ms.
        processingText.animate().translationX(container.getWidth()/2 + processingText.getWidth()).setDuration(300)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        processingText.setText(text);
                        // The new text starts the same distance to the left, -700 in the example,
                        // and moves back to 0 over 300 ms. The tick fades in alongside it.
                        ObjectAnimator animator = ObjectAnimator.ofFloat(processingText, "translationX",  -(container.getWidth()/2 + processingText.getWidth()) ,0);
                        animator.setDuration(300);
                        animator.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                tickImage.animate().alpha(1f).setDuration(300);
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // Sets translation back to exactly 0 so the text's resting
                                // position is the same for the next run.
                                processingText.setTranslationX(0);
                            }
                        });
                        animator.start();

                    }
                });
    }

    @Override
    public void setText(String text) {
        processingText.setText(text);
    }

    @Override
    public void show(String processingText) {
        this.setText(processingText);
        this.show();
    }

    @Override
    public void show() {
        // The guard stops the same view being added twice. Any exception from addView is printed
        // and ignored, so show does not throw.
        if (!isShowed()) {
            try {
                container.addView(popUpView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
