/*
 * Shows an image from a File or a content Uri with Picasso and lets the user pan and zoom it
 * through ImageZoomAttacher. On accept, it crops what is on screen into a PNG and returns that
 * file's directory and name as the activity result. newInstance stores one source in the
 * arguments, and onCreate reads both keys back. onCreateView starts the load with the loading
 * popup shown; Picasso's success callback then builds the attacher and hides the popup. Accept is
 * handled only while the popup is hidden, and saving runs on a new thread before the activity
 * finishes.
 */
package com.ixvaza.features.utils.imageSettings.presentation;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.Fragment;

import app.di.Injector;
import app.ui.theme.TypefaceProvider;
import app.bitmap.BitmapUtils;
import zoom.ImageZoomAttacher;

import com.ixvaza.features.utils.imageSettings.R;
import com.ixvaza.logger.context.LogContext;
import com.ixvaza.logger.context.LogContextFactory;
import com.ixvaza.logger.context.LogLevel;
import com.ixvaza.utils.TransitionHelper;
import com.ixvaza.view.loading.LoadingPopUp;
import com.ixvaza.view.loading.LoadingViewInterface;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MaterialImageViewFragment extends Fragment {

	public static final String FILE_EXTRA = "fileExtra";
	public static final String URI_EXTRA = "uriExtra";
	/**
	 * The path key carries the parent directory and the file-name key carries the name alone, so a
	 * caller joins the two to rebuild the full path.
	 */
	public static final String KEY_BITMAP_PATH = "key_bitmap_path";
	public static final String KEY_BITMAP_FILE_NAME = "key_bitmap_file_name";
	/**
	 * Saved-state flag telling onCreateView to show the popup again after recreation.
	 */
	private static final String KEY_LOADING = "KEY_LOADING";
	
	private File file;
	private Uri uri;
	/**
	 * Stays null until Picasso reports success, and saveCroppedImage reads it.
	 */
	private ImageZoomAttacher photoViewAttacher;
	private ImageView photoView;
	private LoadingViewInterface loadingPopUp;
	private LogContext logger = Injector.inject(LogContextFactory.class).getValue().getLogContext("MaterialImageViewFragment", LogLevel.Debug, null);
	
	/*
	* Crops the visible area of the zoomed image, saves it as a PNG and returns
	* its directory and file name as the activity result.
	**/
	private void saveCroppedImage() {
		// The display rect is the drawn image's bounds in view pixels. Dividing by the zoom scale
		// converts sizes back to unzoomed pixels, rounded down plus one. For example, a width of
		// 1500 at scale 1.5 gives floor(1000) + 1 = 1001.
		RectF displayRect = photoViewAttacher.getDisplayRect();
		Bitmap bitmapDrawable = BitmapUtils.toBitmap(photoView.getDrawable());
		
		float scale = photoViewAttacher.getScale();

		float divWidth = (float) Math.floor(displayRect.width() / scale) + 1;
		float divHeight = (float) Math.floor(displayRect.height() / scale) + 1;
		
		try {
			// Scales the drawable's bitmap to those sizes without filtering. Any exception from
			// here on is caught and printed, and the activity then closes with no result set.
			Bitmap bitmapImage = Bitmap.createScaledBitmap(bitmapDrawable, (int) divWidth, (int) divHeight, false);

			int x = (int) displayRect.left;
			int y = (int) displayRect.top;
			int width;
			int height;

			// A negative left edge means the image is panned past the view's left side, and that
			// distance divided by scale is the offset into the scaled bitmap. For example, left
			// -300 at scale 1.5 gives x = 200.
			if(x < 0)
				x = x * -1;
			x = (int) ((float) x / scale);
			
			if(y < 0)
				y = y * -1;
			y = (int) ((float) y / scale);	
			
			// The crop size is the view's layout size converted to unzoomed pixels.
			width = (int) ((float) photoView.getLayoutParams().width / scale);
			height = (int) ((float) photoView.getLayoutParams().height / scale);
			
			// Clamps the region so it stays inside the bitmap. For example, with x = 200, width =
			// 900 and a 1001-pixel-wide bitmap, width becomes 801.
			if(x + width > bitmapImage.getWidth())
				width = bitmapImage.getWidth() - x;
			if(y + height > bitmapImage.getHeight())
				height = bitmapImage.getHeight() - y;
			
			// createBitmap also applies the attacher's display matrix to the cut region, with
			// filtering on.
			Bitmap circleBitmap = Bitmap.createBitmap(bitmapImage, x, y, width, height, photoViewAttacher.getDisplayMatrix(), true);
			
			Date d = new Date();
			// The name has one-second resolution, so two saves within the same second produce the
			// same file name.
			SimpleDateFormat formato = new SimpleDateFormat("yyyyMMdd_HHmmss");
			String fileName = formato.format(d) + ".png";

			File bitmapePath = BitmapUtils.saveBitmapToDir(this.getContext(), circleBitmap, "images", fileName);

			String path = bitmapePath.getParent();
			String filename = bitmapePath.getName();

			Intent returnIntent = new Intent();
			returnIntent.putExtra(KEY_BITMAP_PATH, path);
			returnIntent.putExtra(KEY_BITMAP_FILE_NAME, filename);
			this.getActivity().setResult(Activity.RESULT_OK, returnIntent);
			
		} catch (Exception e) {
			e.printStackTrace(); 
		}
		// Runs after both success and failure, so the activity closes either way.
		this.finishWithResult();
	}
	
	private void finishWithResult() {
		Activity activity = this.getActivity();
		// Returns without action once the fragment is detached, since getActivity is null then.
		if(activity == null)
			return;
		activity.finish();
		TransitionHelper.backwardTransition(activity);
	}
	
	public static Fragment newInstance(File file) {
		Bundle arguments = new Bundle();
		arguments.putSerializable(FILE_EXTRA, file);
		
		Fragment fragment = new MaterialImageViewFragment();
		fragment.setArguments(arguments);
		return fragment;
	}
	
	public static Fragment newInstance(Uri uri) {
		Bundle arguments = new Bundle();
		arguments.putParcelable(URI_EXTRA, uri);
		
		Fragment fragment = new MaterialImageViewFragment();
		fragment.setArguments(arguments);
		return fragment;
	}
	
	/**
	 * Maps the three rotated EXIF orientations to degrees. Normal, flipped or missing tags give 0.
	 * An IOException is logged and also yields 0, and try-with-resources closes the stream on
	 * every path.
	 */
	public int getRotation(Uri selectedImage) {
		int rotation = 0;
		try (InputStream input = this.getContext().getContentResolver().openInputStream(selectedImage)) {
			
			ExifInterface exif = new ExifInterface(input);
			int rotate = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

			switch (rotate) {
				case ExifInterface.ORIENTATION_ROTATE_180:
					rotation = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					rotation = 270;
					break;
				case ExifInterface.ORIENTATION_ROTATE_90:
					rotation = 90;
					break;
			}
		} catch (IOException e) {
			if(e.getMessage() != null)
				logger.log(e.getMessage());
		}
		return rotation;
	}
	
	/**
	 * These static accessors let the anonymous Picasso callback reach private fields through an
	 * explicit fragment reference.
	 */
	static LoadingViewInterface getLoadingView(MaterialImageViewFragment fragment) {
		return fragment.loadingPopUp;
	}
	
	static ImageZoomAttacher getPhotoViewAttacher(MaterialImageViewFragment fragment) {
		return fragment.photoViewAttacher;
	}
	
	static ImageView getPhotoView(MaterialImageViewFragment fragment) {
		return fragment.photoView;
	}
	
	static void setPhotoViewAttacher(MaterialImageViewFragment fragment, ImageZoomAttacher photoViewAttacher) {
		fragment.photoViewAttacher = photoViewAttacher;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setHasOptionsMenu(true);
		
		// Each newInstance sets only one of these keys, so the other reads back null.
		file = (File) this.getArguments().getSerializable(FILE_EXTRA);
		uri = (Uri) this.getArguments().getParcelable(URI_EXTRA);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View root = inflater.inflate(R.layout.material_image_view, container, false);
		FrameLayout frameLayout = (FrameLayout) root.findViewById(R.id.frameLayout);
		// The popup is rebuilt inside the layout's frame each time the view is created.
		loadingPopUp = new LoadingPopUp(inflater, frameLayout);
		
		// Restores a popup that was showing before recreation. The show at the end of this method
		// also runs for the new load.
		if(savedInstanceState != null && savedInstanceState.getBoolean(KEY_LOADING, false)) {
			loadingPopUp.show();
		}
		
		TextView textView1 = (TextView) root.findViewById(R.id.textView1);
		textView1.setTypeface(TypefaceProvider.getTypeface(getActivity(), 3));

		photoView = (ImageView) root.findViewById(R.id.photoView);
		
		Callback picassoLoadCallback = new Callback() {

			@Override
			public void onError(Exception e) {
				e.printStackTrace();
				if(getActivity() != null) {
					getActivity().finish();
				}
			}

			@Override
			public void onSuccess() {
				// The attacher is created only once the image is in the view. CENTER_CROP is set
				// on the attacher and MATRIX on the view, and update applies them before the popup
				// hides, which re-enables accept.
				setPhotoViewAttacher(MaterialImageViewFragment.this, new ImageZoomAttacher(getPhotoView(MaterialImageViewFragment.this)));
				getPhotoViewAttacher(MaterialImageViewFragment.this).setScaleType(ImageView.ScaleType.CENTER_CROP);
				getPhotoView(MaterialImageViewFragment.this).setScaleType(ImageView.ScaleType.MATRIX);
				getPhotoViewAttacher(MaterialImageViewFragment.this).update();
				getLoadingView(MaterialImageViewFragment.this).hide();
			}
			
		};
		
		if(file != null) {
			Picasso.get().
				load(file).
				fit().
				centerInside().
				into(photoView, picassoLoadCallback);
		} else {
			// For a Uri, the EXIF rotation is read on the main thread before Picasso starts. A
			// File is loaded without any rotation.
			int rotate = getRotation(uri);
			Picasso.get().
				load(uri).
				rotate(rotate).
				fit(). 
				centerInside().
				into(photoView, picassoLoadCallback);
		}
		loadingPopUp.show();
		
		return root;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// While loading or saving, every item goes to the superclass, so a second tap on accept
		// cannot start another save.
		if(loadingPopUp.isShowed()) {
			return super.onOptionsItemSelected(item);
		}
		else if(android.R.id.home == item.getItemId()) {
			finishWithResult();
			return true;
		}
		else if(MaterialImageViewActivity.ID_BUTTON_ACCEPT == item.getItemId()) {
			loadingPopUp.show();
			// The popup stays up until the activity finishes, which blocks further menu actions.
			new Thread(()->this.saveCroppedImage()).start();
			return true;
		}
		else {
			return super.onOptionsItemSelected(item);
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Only a showing popup is recorded. On restore, a missing key reads as false.
		if(loadingPopUp != null && loadingPopUp.isShowed()) {
			outState.putBoolean(KEY_LOADING, loadingPopUp.isShowed());
		}
		super.onSaveInstanceState(outState);
	}
		
}
