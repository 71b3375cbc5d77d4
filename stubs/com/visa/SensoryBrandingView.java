// Stand-in for the Visa sensory branding view (com.visa.SensoryBrandingView), whose SDK no registry
// serves. It is a plain view that shows nothing of its own; animate() ends at once and hands its
// completion the Error value that tells how it ended (never null: the app's animator takes a non-null
// one), so the caller's flow goes on as after the real animation.
package com.visa;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class SensoryBrandingView extends View {

    public SensoryBrandingView(Context context) {
        super(context);
    }

    public SensoryBrandingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Calls completion with how the animation ended.
     */
    public void animate(Function1<Error, Unit> completion) {
        completion.invoke(new Error("animation ended"));
    }
}
