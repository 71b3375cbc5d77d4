package com.ixvaza.viewutils.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Picasso target for a round image: shows the placeholder while loading and fades the loaded
 * bitmap in. A failed load keeps the placeholder, or shows the error drawable when one is given.
 */
public class CircleImageViewTargetWithAnimation implements Target {

    private static final long FADE_DURATION = 300;

    private final CircleImageView imageView;

    public CircleImageViewTargetWithAnimation(CircleImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        imageView.setAlpha(0f);
        imageView.setImageBitmap(bitmap);
        imageView.animate().alpha(1f).setDuration(FADE_DURATION).start();
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
        if (errorDrawable != null) {
            imageView.setImageDrawable(errorDrawable);
        }
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
        if (placeHolderDrawable != null) {
            imageView.setImageDrawable(placeHolderDrawable);
        }
    }
}
