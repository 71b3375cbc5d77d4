/*
 * Runs a button through its states: idle, a first progress stage, completion, a morph into a small
 * circle, and a tick. startProgress animates the bar from 0 to firstPercentageTop over
 * msToFirstTop and blocks clicks. completeProgress cancels that stage and fills the bar to its
 * maximum. It then shrinks buttonView into a circle, hides it, grows the tick, and calls the
 * callback after msToCompleteCallback. reset undoes the morph and rebuilds the first-stage
 * animator so the cycle can start again. The shared flags inProgress, progressFinished and morphed
 * control which steps may run.
 */
package com.ixvaza.viewutils.customviews;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvaza.viewutils.R;

/**
 * Button that shows a two-stage progress bar, then morphs into a small circle and reveals a tick.
 * Every constructor inflates the layout and finds the child views.
 */
public class ProgressButtonView extends ConstraintLayout {
    private TextView textView;
    private View buttonView;
    private ImageView tickView;
    private ProgressBar progressBar;
    private boolean enabled;
    /**
     * Range is 0 to 100; initView clamps it.
     */
    private int firstPercentageTop;
    private int msToFirstTop;
    private int msToCompleteCallback;
    private boolean allCaps;
    private ObjectAnimator progressAnimator;
    private ObjectAnimator completeAnimator;
    /**
     * Becomes true when the first-stage animator ends or is cancelled, and then stops
     * startProgress until reset rebuilds the animator.
     */
    private boolean progressFinished;
    /**
     * While true, dispatchClick drops clicks. It is cleared when completion finishes or on reset.
     */
    private boolean inProgress;
    /**
     * Tells reset whether the saved sizes and text need to be restored.
     */
    private boolean morphed;
    /**
     * Holds the layout-param values from before the morph. These may be MATCH_PARENT or
     * WRAP_CONTENT rather than pixels, so reset restores the original sizing mode.
     */
    private int buttonWidth;
    private int buttonHeight;
    private CharSequence buttonText;

    public ProgressButtonView(Context context) {
        super(context);
        initView(context, null);
    }

    public ProgressButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ProgressButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * The layout is inflated before any findViewById call, and the child views must be found
     * before setup uses them.
     */
    private void initView(Context context, AttributeSet attrs) {
        inflate(getContext(), R.layout.progress_button_layout, this);
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ProgressButtonView, 0, 0);
        try {
            firstPercentageTop = attributes.getInt(R.styleable.ProgressButtonView_firstPercentageTop, 100);
            // Out-of-range values are clamped, so 150 becomes 100 and -5 becomes 0.
            if (firstPercentageTop > 100) {
                firstPercentageTop = 100;
            }
            if (firstPercentageTop < 0) {
                firstPercentageTop = 0;
            }
            msToFirstTop = attributes.getInt(R.styleable.ProgressButtonView_msToFirstTop, 0);
            if (msToFirstTop < 0) {
                msToFirstTop = 0;
            }
            // The -1 default works as a sentinel, so a missing value and any negative value both
            // become 250 ms.
            msToCompleteCallback = attributes.getInt(R.styleable.ProgressButtonView_msToCompleteCallback, -1);
            if (msToCompleteCallback < 0) {
                msToCompleteCallback = 250;
            }
            String text = attributes.getString(R.styleable.ProgressButtonView_text);
            if (text == null) {
                text = "";
            }
            enabled = attributes.getBoolean(R.styleable.ProgressButtonView_enabled, true);
            allCaps = attributes.getBoolean(R.styleable.ProgressButtonView_allCaps, false);
            tickView = findViewById(R.id.tick);
            textView = findViewById(R.id.text_view_button);
            progressBar = findViewById(R.id.progress_bar);
            buttonView = findViewById(R.id.buttonView);
            // INVISIBLE, unlike GONE, keeps the tick laid out, so expandTick can later read its
            // real width and height.
            tickView.setVisibility(View.INVISIBLE);
            setup(text);
        } finally {
            attributes.recycle();
        }
    }

    private void setup(String text) {
        textView.setText(text);
        textView.setAllCaps(allCaps);
        buttonView.setEnabled(enabled);
        textView.setEnabled(enabled);
        setupProgressAnimator();
    }

    /**
     * Progress is set to 0 first because the animator takes its start value from getProgress. For
     * example, firstPercentageTop 60 with msToFirstTop 0 jumps the bar to 60 at once.
     */
    private void setupProgressAnimator() {
        progressFinished = false;
        progressBar.setProgress(0);
        progressAnimator = ObjectAnimator.ofInt(progressBar, "progress", progressBar.getProgress(), firstPercentageTop).setDuration(msToFirstTop);
        progressAnimator.addUpdateListener(this::applyProgress);
        progressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // An Android animator also calls onAnimationEnd after cancel, so the cancel in
                // completeProgress sets this flag too.
                progressFinished = true;
            }
        });
    }

    @FunctionalInterface
    public interface ProgressCallback {
        void onComplete();
    }

    /**
     * Does nothing while a completion animation is running. Otherwise it fills the bar from its
     * current value to the maximum using the default animator duration, even if startProgress was
     * never called.
     */
    public void completeProgress(ProgressCallback callback) {
        if (completeAnimator == null || !completeAnimator.isRunning()) {
            progressAnimator.cancel();
            completeAnimator = ObjectAnimator.ofInt(progressBar, "progress", progressBar.getProgress(), progressBar.getMax());
            completeAnimator.addUpdateListener(this::applyCompletionProgress);
            completeAnimator.addListener(new AnimatorListenerAdapter() {

                private void onProgressFinished(ProgressCallback callback) {
                    inProgress = false;
                    updateEnabledState();
                    // inProgress is cleared before the delay, so clicks pass again while the
                    // callback is still pending.
                    postDelayed(() -> callback.onComplete(), msToCompleteCallback);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The steps run in a chain: the bar fills, the button morphs, the tick
                    // expands, and then onProgressFinished runs.
                    morphToCircle(() -> onProgressFinished(callback));
                }
            });
            completeAnimator.start();
        }
    }

    private void applyCompletionProgress(ValueAnimator valueAnimator) {
        int progress = (int) valueAnimator.getAnimatedValue();
        progressBar.setProgress(progress);
    }

    private void applyProgress(ValueAnimator valueAnimator) {
        int progress = (int) valueAnimator.getAnimatedValue();
        progressBar.setProgress(progress);
    }

    /**
     * The measured size is the start value of the animation, while the layout params are saved for
     * reset. Width and height shrink to 10 px, and the text is cleared so it does not squeeze
     * inside the shrinking shape.
     */
    private void morphToCircle(ProgressCallback callback) {
        int initialWidth = buttonView.getWidth();
        int initialHeight = buttonView.getHeight();
        buttonWidth = buttonView.getLayoutParams().width;
        buttonHeight = buttonView.getLayoutParams().height;
        buttonText = textView.getText();
        morphed = true;
        textView.setText("");

        // The ObjectAnimator finds a setCornerRadius(float) setter by reflection on buttonView's
        // runtime class. A radius of 1000 far exceeds half of the 10 px size, so the shape becomes
        // round.
        ObjectAnimator cornerAnimator = createCornerAnimator(170);
        ValueAnimator widthAnimator = createWidthAnimator(initialWidth, 170, 10);
        ValueAnimator heightAnimator = createHeightAnimator(initialHeight, 270, 10);

      runMorph(callback, cornerAnimator, widthAnimator, heightAnimator);
    }

    private void runMorph(ProgressCallback callback, ObjectAnimator cornerAnimator, ValueAnimator widthAnimator, ValueAnimator heightAnimator) {
        AnimatorSet morph = new AnimatorSet();
        // Width finishes after 170 ms and height after 270 ms, so the set ends when the height
        // animator ends.
        morph.playTogether(cornerAnimator, widthAnimator, heightAnimator);
        morph.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The shrunken button is hidden so that only the tick remains in its place.
                buttonView.setVisibility(View.INVISIBLE);
                expandTick(callback);
            }
        });
        morph.start();
    }

    private ObjectAnimator createCornerAnimator(int duration) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(buttonView, "cornerRadius", 0, 1000);
        animator.setDuration(duration);
        return animator;
    }

    private ValueAnimator createHeightAnimator(int initialHeight, int duration, int height) {
        final ValueAnimator heightAnimator = ValueAnimator.ofInt(initialHeight, height);
        heightAnimator.setDuration(duration);
        heightAnimator.addUpdateListener(this::updateButtonHeight);
        return heightAnimator;
    }

    private ValueAnimator createWidthAnimator(int initialWidth, int duration, int width) {
        final ValueAnimator widthAnimator = ValueAnimator.ofInt(initialWidth, width);
        widthAnimator.setDuration(duration);
        widthAnimator.addUpdateListener(this::updateButtonWidth);
        return widthAnimator;
    }

    private void updateButtonHeight(ValueAnimator animation) {
        final int width = (int) animation.getAnimatedValue();
        final ViewGroup.LayoutParams layoutParams = buttonView.getLayoutParams();
        layoutParams.height = width;
        buttonView.setLayoutParams(layoutParams);
    }

    private void updateButtonWidth(ValueAnimator animation) {
        final int width = (int) animation.getAnimatedValue();
        final ViewGroup.LayoutParams layoutParams = buttonView.getLayoutParams();
        layoutParams.width = width;
        buttonView.setLayoutParams(layoutParams);
    }

    /**
     * The tick grows from 1 px to its current laid-out size. The set's 200 ms duration overrides
     * the durations of both child animators.
     */
    private void expandTick(ProgressCallback callback) {
        int backupWidth = tickView.getWidth();
        int backupHeight = tickView.getHeight();
        final ValueAnimator widthTickAnimator = ValueAnimator.ofInt(1, backupWidth);
        widthTickAnimator.addUpdateListener(this::updateTickWidth);

        final ValueAnimator heightTickAnimator = ValueAnimator.ofInt(1, backupHeight);
        heightTickAnimator.addUpdateListener(this::updateTickHeight);

        AnimatorSet expandAnimation = new AnimatorSet();
        expandAnimation.setDuration(200);
        expandAnimation.playTogether(widthTickAnimator, heightTickAnimator);
        expandAnimation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The tick becomes visible only as the growth starts, so it first appears at 1 px
                // rather than at full size.
                tickView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Here the callback is the morphToCircle lambda, which goes on to
                // onProgressFinished.
                callback.onComplete();
            }
        });

        expandAnimation.start();
    }

    private void updateTickWidth(ValueAnimator animation) {
        final int width = (int) animation.getAnimatedValue();
        final ViewGroup.LayoutParams layoutParams = tickView.getLayoutParams();
        layoutParams.width = width;
        tickView.setLayoutParams(layoutParams);
    }

    private void updateTickHeight(ValueAnimator animation) {
        final int width = (int) animation.getAnimatedValue();
        final ViewGroup.LayoutParams layoutParams = tickView.getLayoutParams();
        layoutParams.height = width;
        tickView.setLayoutParams(layoutParams);
    }

    public ImageView getTickView() {
        return tickView;
    }

    /**
     * Returns this class's own flag. setEnabled below never calls the superclass, so the
     * container's own enabled state does not change.
     */
    @Override
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Cancels the first stage and, if the button was morphed, puts back the saved layout params,
     * the text and the visibility of each child.
     */
    public void reset() {
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.cancel();
        }
        inProgress = false;
        if (morphed) {
            morphed = false;
            ViewGroup.LayoutParams layoutParams = buttonView.getLayoutParams();
            layoutParams.width = buttonWidth;
            layoutParams.height = buttonHeight;
            buttonView.setLayoutParams(layoutParams);
            buttonView.setVisibility(View.VISIBLE);
            textView.setText(buttonText);
            tickView.setVisibility(View.INVISIBLE);
        }
        updateEnabledState();
        // A fresh animator is needed because progressFinished stays true after the first stage.
        // Rebuilding it also resets the bar to 0.
        setupProgressAnimator();
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        updateEnabledState();
    }

    private void updateEnabledState() {
        buttonView.setEnabled(enabled);
        textView.setEnabled(enabled);
    }

    /**
     * The listener is attached to the inner buttonView, which receives the taps. It is wrapped so
     * dispatchClick can filter clicks, and null removes it.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        if (l != null) {
            buttonView.setOnClickListener((view) -> dispatchClick(l, view));
        } else {
            buttonView.setOnClickListener(null);
        }
    }

    private void dispatchClick(OnClickListener l, View view) {
        if (!enabled || inProgress) {
            return;
        }
        l.onClick(view);
    }

    public void setText(int res) {
        textView.setText(res);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void startProgress() {
        // The first stage runs once per cycle. After it finishes or is cancelled, another start
        // needs reset.
        if (progressAnimator != null && !progressAnimator.isRunning() && !progressFinished) {
            inProgress = true;
            updateEnabledState();
            progressAnimator.start();
        }
    }
}
