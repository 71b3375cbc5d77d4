/*
 * Applies enter and exit animation pairs to an Activity through overridePendingTransition, which
 * takes effect when called right after startActivity or finish. doTransitionWith maps each
 * TRANSITION constant to one of the static methods. Every animation comes from com.ixvaza.legacy.R
 * except the fade, which uses the platform fade_in and fade_out.
 */
package com.ixvaza.utils;

import android.app.Activity;

public class TransitionHelper {

	public enum TRANSITION {
		FORWARD, BACKWARD, IN_TO_UP, OUT_TO_DOWN, FADE, SLIDE_OVER_IN, SLIDE_OVER_OUT_LEFT, SLIDE_OVER_OUT_RIGHT
	}

	public static void backwardTransition(Activity activity) {
		// The incoming screen enters from the left while the current one leaves to the right,
		// mirroring forwardTransition.
		activity.overridePendingTransition(com.ixvaza.legacy.R.anim.layout_in_from_left_middle, com.ixvaza.legacy.R.anim.layout_out_right);
	}

	public static void doTransitionWith(Activity activity, TRANSITION transition) {
		// Each of the eight constants has its own case, so the default branch only matters if
		// constants are added.
		switch (transition) {
			case BACKWARD:
				TransitionHelper.backwardTransition(activity);
				break;
			case FADE:
				TransitionHelper.fadeInFadeOut(activity);
				break;
			case FORWARD:
				TransitionHelper.forwardTransition(activity);
				break;
			case IN_TO_UP:
				TransitionHelper.inToUpTransition(activity);
				break;
			case OUT_TO_DOWN:
				TransitionHelper.outToDownTransition(activity);
				break;
			case SLIDE_OVER_IN:
				TransitionHelper.slideOverInTransition(activity);
				break;
			case SLIDE_OVER_OUT_LEFT:
				TransitionHelper.slideOverOutLeftTransition(activity);
				break;
			case SLIDE_OVER_OUT_RIGHT:
				TransitionHelper.slideOverOutRightTransition(activity);
				break;
			default:
				break;
		}
	}

	public static void fadeInFadeOut(Activity activity) {
		activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}

	public static void forwardTransition(Activity activity) {
		activity.overridePendingTransition(com.ixvaza.legacy.R.anim.layout_in_left, com.ixvaza.legacy.R.anim.layout_out_to_left_middle);
	}

	public static void inToUpTransition(Activity activity) {
		activity.overridePendingTransition(com.ixvaza.legacy.R.anim.layout_in_up, com.ixvaza.legacy.R.anim.layout_out_alpha);
	}

	public static void outToDownTransition(Activity activity) {
		// An enter resource of 0 means the incoming screen appears without animation, and only the
		// outgoing one slides down.
		activity.overridePendingTransition(0, com.ixvaza.legacy.R.anim.layout_out_down);
	}

	public static void slideOverInTransition(Activity activity) {
		activity.overridePendingTransition(com.ixvaza.legacy.R.anim.slide_in_right, com.ixvaza.legacy.R.anim.layout_out_alpha);
	}

	public static void slideOverOutLeftTransition(Activity activity) {
		// As in outToDownTransition, only the outgoing screen animates.
		activity.overridePendingTransition(0, com.ixvaza.legacy.R.anim.slide_out_left);
	}

	public static void slideOverOutRightTransition(Activity activity) {
		activity.overridePendingTransition(0, com.ixvaza.legacy.R.anim.slide_out_right);
	}

}
