/*
 * Displays a loading overlay by inflating the dialog_loading layout once, then adding it to or
 * removing it from a caller-supplied FrameLayout, with the showing flag recording the last call.
 * Both constructors give the content view a no-op click listener, so taps on the overlay are
 * consumed rather than passed to views beneath. Every text argument is ignored, and loadingSuccess
 * only hides.
 */
package com.ixvaza.view.loading;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

@Deprecated
public class LoadingPopUp implements LoadingViewInterface {

    private FrameLayout container;
    private View loadingView;
    private boolean showing;

    @Deprecated
    public LoadingPopUp(Activity activity, FrameLayout container) {
        this.container = container;
        this.showing = false;
        // Passing the container with attachToRoot false gives the view FrameLayout layout params
        // without adding it; show() does the adding.
        this.loadingView = activity.getLayoutInflater().inflate(R.layout.dialog_loading, container, false);
        loadingView.findViewById(android.R.id.content).setOnClickListener(LoadingPopUp::onContentClick);
    }

    @Override
    public void hide() {
        container.removeView(loadingView);
        this.showing = false;
    }

    @Override
    public boolean isShowed() {
        return showing;
    }

    @Override
    public void loadingSuccess(String text) {

        hide();
    }

    @Override
    public void show(String text) {
        this.show();

    }

    @Override
    public void show() {
        // removeView does nothing when the view is absent, and removing first lets a repeated
        // show() pass addView's no-parent check, keeping one copy.
        container.removeView(loadingView);
        try {
            container.addView(loadingView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.showing = true;
    }

    public LoadingPopUp(
            LayoutInflater layoutInflater,
            FrameLayout container) {
        this.container = container;
        this.showing = false;
        this.loadingView = layoutInflater.inflate(R.layout.dialog_loading, container, false);
        loadingView
                .findViewById(android.R.id.content)
                .setOnClickListener(LoadingPopUp::onContentClick);
    }

    @Override
    @Deprecated
    public void setText(String text) {

    }

    private static void onContentClick(View view) {
        // do nothing
    }
}
