/*
 * Hosts a MaterialImageViewFragment that shows one image, given either as a File or as a Uri,
 * inside a floating activity with a visible, non-fullscreen toolbar. Callers build the launch
 * intent with one of the two getIntentBuilder overloads, which store the image under the
 * fragment's own extra keys. createFragment later reads those same keys back. The toolbar gets a
 * tinted cancel icon as its up button, plus a tinted accept icon shown as an always-visible menu
 * item whose id the fragment watches for.
 */
package com.ixvaza.features.utils.imageSettings.presentation;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.ixvaza.features.utils.imageSettings.R;
import com.ixvaza.utils.TransitionHelper;
import com.ixvaza.viewutils.activity.MaterialFloatingActivity;
import com.utils.ixvaza.architecture.ActivityIntentBuilder;

import app.bitmap.BitmapUtils;
import app.result.IntentBuilder;

import java.io.File;

/*
* Muestra la foto con la vista de material diseño
**/

public class MaterialImageViewActivity extends MaterialFloatingActivity {
	
	/**
	 * MaterialImageViewFragment.onOptionsItemSelected compares against this id to start the
	 * crop-and-save, so changing the value here changes what both classes treat as accept.
	 */
	public static final int ID_BUTTON_ACCEPT = 25; 
	
	/**
	 * Back uses this, so it closes with the same finish-then-transition calls the fragment makes
	 * in finishWithResult.
	 */
	private void finishWithTransition() {
		finish();
		TransitionHelper.backwardTransition(this);
	}
	
	/**
	 * The File is stored as Serializable under FILE_EXTRA, the key createFragment checks first.
	 */
	public static IntentBuilder getIntentBuilder(File file) {
		Bundle arguments = new Bundle();
		arguments.putSerializable(MaterialImageViewFragment.FILE_EXTRA, file);
		ActivityIntentBuilder intentBuilder = new ActivityIntentBuilder();
		intentBuilder
			.setClass(MaterialImageViewActivity.class)
			.setData(arguments);
		return intentBuilder;
	}
	
	/**
	 * The Uri is stored as a Parcelable under URI_EXTRA, which createFragment reads only when
	 * FILE_EXTRA is absent.
	 */
	public static IntentBuilder getIntentBuilder(Uri uri) {
		Bundle arguments = new Bundle();
		arguments.putParcelable(MaterialImageViewFragment.URI_EXTRA, uri);
		ActivityIntentBuilder intentBuilder = new ActivityIntentBuilder();
		intentBuilder
			.setClass(MaterialImageViewActivity.class)
			.setData(arguments);
		return intentBuilder;
	}
	
	@Override
	protected Fragment createFragment() {
		// hasExtra picks the branch, so a File wins when both keys exist. When neither key exists,
		// the Uri branch passes null to newInstance.
		if(this.getIntent().hasExtra(MaterialImageViewFragment.FILE_EXTRA)){
			return MaterialImageViewFragment.newInstance((File) this.getIntent().getSerializableExtra(MaterialImageViewFragment.FILE_EXTRA));
		} else {
			return MaterialImageViewFragment.newInstance((Uri) this.getIntent().getParcelableExtra(MaterialImageViewFragment.URI_EXTRA));
		}
	}
	
	@Override
	public void onBackPressed() {
		finishWithTransition();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The tint result is not reassigned, so the drawable given to setIcon is the same object
		// passed to tintDrawable. The item's title is empty, leaving the icon as its only visible
		// label.
		Drawable drawable = ResourcesCompat.getDrawable(this.getResources(), R.drawable.z_content_ok, null);
		BitmapUtils.tintDrawable(drawable, ResourcesCompat.getColor(
			this.getResources(), R.color.toolbar_icons_color, null));
		menu.add(Menu.NONE, ID_BUTTON_ACCEPT, Menu.NONE, "").setIcon(drawable)
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		// Returning true lets the menu be displayed.
		return true;
	}
	
	@Override
	protected String getFragmentTag() {
		return "settings_image_tag";
	}

	/**
	 * The toolbar parameter is not read. Each setting goes through getSupportActionBar instead.
	 */
	@Override
	protected void configureToolbar(androidx.appcompat.app.ActionBar toolbar) {
		Drawable drawable = ResourcesCompat.getDrawable(this.getResources(), R.drawable.z_content_cancelar, null);
		BitmapUtils.tintDrawable(drawable, ResourcesCompat.getColor(
			this.getResources(), R.color.toolbar_icons_color, null));

		this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		this.getSupportActionBar().setDisplayShowHomeEnabled(true);
		this.getSupportActionBar().setHomeAsUpIndicator(drawable);
		this.getSupportActionBar().setTitle("Imagen");
	}

	@Override
	protected boolean isFullscreen() {
		return false;
	}

	@Override
	protected boolean isToolbarVisible() {
		return true;
	}
	
}
