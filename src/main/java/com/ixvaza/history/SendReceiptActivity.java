/*
 * Asks for a buyer e-mail to send a receipt to, by hosting SendReceiptFragment. The login data,
 * last e-mail used, refund and annulment flags, amount and operation id are all forwarded from the
 * Intent. Login data is required. Back presses are ignored while the loading pop-up is showing.
 * The toolbar shows a tinted cancel icon in place of the up arrow.
 */
package com.ixvaza.history;

import android.graphics.drawable.Drawable;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import app.bitmap.BitmapUtils;
import com.ixvaza.mpossdk.R;
import com.ixvaza.utils.TransitionHelper;
import com.ixvaza.viewutils.activity.MaterialFloatingActivity;
import com.model.ixvaza.model.IxvazaConstants;
import com.model.ixvaza.model.MaterialLoginData;

public class SendReceiptActivity  extends MaterialFloatingActivity {

    @Override
    protected Fragment createFragment() {

        // hasExtra only checks that the key is present, so a null stored under it still passes.
        if(!getIntent().hasExtra(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA)) {
            throw new IllegalArgumentException("Datos no recibidos");
        }

        // Missing extras fall back to defaults: both flags false, operation id 0, and null for the
        // e-mail and amount strings.
        return SendReceiptFragment.newInstance((MaterialLoginData)getIntent().getSerializableExtra(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA), getIntent().getStringExtra(IxvazaConstants.KEY_LAST_EMAIL_USED),
                getIntent().getBooleanExtra(IxvazaConstants.MATERIAL_KEY_IS_ANNULMENT,false), getIntent().getBooleanExtra(IxvazaConstants.MATERIAL_KEY_IS_REFUND,false), getIntent().getStringExtra(IxvazaConstants.KEY_AMOUNT), getIntent().getIntExtra(IxvazaConstants.KEY_HISTORY_OPERATION_ID,0));
    }
    @Override
    public void onBackPressed() {
        // While the pop-up is showing, the press is dropped entirely. Otherwise super runs the
        // normal back dispatch, which includes any callback the fragment registered, and the
        // slide-down transition follows.
        if(!loadingPopUpIsShowed()){
            super.onBackPressed();
            TransitionHelper.outToDownTransition(this);
        }

    }

    @Override
    protected void configureToolbar(ActionBar actionBar) {
        // The cancel icon is tinted with back_nav_button_color before it replaces the default up
        // indicator.
        Drawable back = ResourcesCompat.getDrawable(getResources(), R.drawable.z_content_cancelar, null);
        BitmapUtils.tintDrawable(back, ResourcesCompat.getColor(getResources(), R.color.back_nav_button_color, null));
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setHomeAsUpIndicator(back);
        actionBar.setTitle( "Enviar recibo");
    }


    @Override
    protected boolean isToolbarVisible() {
        return true;
    }

    @Override
    protected String getFragmentTag() {
        return SendReceiptFragment.TAG;
    }

    @Override
    protected boolean isFullscreen() {
        return false;
    }
}
