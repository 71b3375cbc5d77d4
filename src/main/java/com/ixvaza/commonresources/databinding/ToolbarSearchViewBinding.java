/*
 * Holds typed references to the views of a search toolbar layout whose root is a LinearLayout.
 * Callers either inflate the layout through one of the inflate methods, which always end in bind,
 * or call bind on a view that is already inflated. bind looks up each of nine child views by id
 * and builds the instance only when all of them are found; otherwise it throws, naming the first
 * id that was missing.
 */
package com.ixvaza.commonresources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvaza.commonresources.R;

public final class ToolbarSearchViewBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final LinearLayout searchBar;

	@NonNull
	public final ImageView searchButton;

	@NonNull
	public final ImageView searchCloseBtn;

	@NonNull
	public final LinearLayout searchEditFrame;

	@NonNull
	public final ImageView searchGoBtn;

	@NonNull
	public final ImageView searchMagIcon;

	@NonNull
	public final LinearLayout searchPlate;

	@NonNull
	public final SearchView.SearchAutoComplete searchSrcText;

	@NonNull
	public final ImageView searchVoiceBtn;

	@NonNull
	public final LinearLayout submitArea;

	private ToolbarSearchViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout searchBar, @NonNull ImageView searchButton, @NonNull ImageView searchCloseBtn, @NonNull LinearLayout searchEditFrame, @NonNull ImageView searchGoBtn, @NonNull ImageView searchMagIcon, @NonNull LinearLayout searchPlate, @NonNull SearchView.SearchAutoComplete searchSrcText, @NonNull ImageView searchVoiceBtn, @NonNull LinearLayout submitArea) {
		this.rootView = rootView;
		this.searchBar = searchBar;
		this.searchButton = searchButton;
		this.searchCloseBtn = searchCloseBtn;
		this.searchEditFrame = searchEditFrame;
		this.searchGoBtn = searchGoBtn;
		this.searchMagIcon = searchMagIcon;
		this.searchPlate = searchPlate;
		this.searchSrcText = searchSrcText;
		this.searchVoiceBtn = searchVoiceBtn;
		this.submitArea = submitArea;
	}

	@NonNull
	@Override
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ToolbarSearchViewBinding bind(@NonNull View rootView) {
		int id;
		// Each failed lookup leaves id holding the id just searched and breaks out of this block,
		// so the code after the block reports that view; reaching the return inside means every
		// lookup succeeded.
		missingId: {
			// The root itself serves as searchBar, so a root that is not a LinearLayout fails here
			// with ClassCastException before any child is searched.
			LinearLayout searchBar = (LinearLayout) rootView;

			id = R.id.search_button;
			// findChildViewById searches below the root and returns null when no view has the id,
			// which is what sends control to the error path.
			ImageView searchButton = ViewBindings.findChildViewById(rootView, id);
			if (searchButton == null) {
				break missingId;
			}

			id = R.id.search_close_btn;
			ImageView searchCloseBtn = ViewBindings.findChildViewById(rootView, id);
			if (searchCloseBtn == null) {
				break missingId;
			}

			id = R.id.search_edit_frame;
			LinearLayout searchEditFrame = ViewBindings.findChildViewById(rootView, id);
			if (searchEditFrame == null) {
				break missingId;
			}

			id = R.id.search_go_btn;
			ImageView searchGoBtn = ViewBindings.findChildViewById(rootView, id);
			if (searchGoBtn == null) {
				break missingId;
			}

			id = R.id.search_mag_icon;
			ImageView searchMagIcon = ViewBindings.findChildViewById(rootView, id);
			if (searchMagIcon == null) {
				break missingId;
			}

			id = R.id.search_plate;
			LinearLayout searchPlate = ViewBindings.findChildViewById(rootView, id);
			if (searchPlate == null) {
				break missingId;
			}

			id = R.id.search_src_text;
			SearchView.SearchAutoComplete searchSrcText = ViewBindings.findChildViewById(rootView, id);
			if (searchSrcText == null) {
				break missingId;
			}

			id = R.id.search_voice_btn;
			ImageView searchVoiceBtn = ViewBindings.findChildViewById(rootView, id);
			if (searchVoiceBtn == null) {
				break missingId;
			}

			id = R.id.submit_area;
			LinearLayout submitArea = ViewBindings.findChildViewById(rootView, id);
			if (submitArea == null) {
				break missingId;
			}

			return new ToolbarSearchViewBinding((LinearLayout) rootView, searchBar, searchButton,
					searchCloseBtn, searchEditFrame, searchGoBtn, searchMagIcon, searchPlate,
					searchSrcText, searchVoiceBtn, submitArea);
		}
		// getResourceName turns the numeric id into its full resource name, so a missing
		// search_go_btn is reported by that name rather than by a number.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@NonNull
	public static ToolbarSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
		// With no parent, the inflated root receives no layout params from a container and is
		// returned detached.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ToolbarSearchViewBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// attachToRoot is always false here, so the parent only supplies layout params; attaching
		// is done below with addView when asked. A null parent with attachToParent true throws
		// NullPointerException at addView.
		View root = inflater.inflate(R.layout.toolbar_search_view, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		// The inflated root is bound whether or not it was added to the parent.
		return bind(root);
	}
}
