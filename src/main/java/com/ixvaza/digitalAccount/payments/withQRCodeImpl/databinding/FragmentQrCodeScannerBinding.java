/*
 * Declares the view references and the single bindable view model for the QR scanner layout, plus
 * static inflate and bind entry points tied to R.layout.fragment_qr_code_scanner. A subclass
 * supplies the eight views through the constructor and implements setViewModel. getViewModel only
 * returns what that setter stored. Overloads without a component delegate to the ones that take
 * DataBindingUtil.getDefaultComponent().
 */
package com.ixvaza.digitalAccount.payments.withQRCodeImpl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.digitalAccount.payments.withQRCodeImpl.R;
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.presentation.scanner.QRCodeScannerViewModel;

public abstract class FragmentQrCodeScannerBinding extends ViewDataBinding {
    public final AppCompatImageView btnFlash;
    public final ConstraintLayout clRoot;
    public final AppCompatImageButton ibBack;
    public final AppCompatImageButton ibHelp;
    public final PreviewView svCamera;
    public final TextView tvTitle;
    public final View viewGradientBottom;
    public final View viewGradientTop;
    /**
     * Provides flashEnabled and receives the flash, help and back clicks in
     * FragmentQrCodeScannerBindingImpl. It is null until setViewModel runs.
     */
    @Bindable
    protected QRCodeScannerViewModel mViewModel;

    protected FragmentQrCodeScannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView btnFlash, ConstraintLayout clRoot, AppCompatImageButton ibBack,
            AppCompatImageButton ibHelp, PreviewView svCamera, TextView tvTitle,
            View viewGradientBottom, View viewGradientTop) {
        // The local field count passed up sizes the observer slots available to the subclass.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnFlash = btnFlash;
        this.clRoot = clRoot;
        this.ibBack = ibBack;
        this.ibHelp = ibHelp;
        this.svCamera = svCamera;
        this.tvTitle = tvTitle;
        this.viewGradientBottom = viewGradientBottom;
        this.viewGradientTop = viewGradientTop;
    }

    public abstract void setViewModel(QRCodeScannerViewModel viewModel);

    public QRCodeScannerViewModel getViewModel() {
        return mViewModel;
    }

    public static FragmentQrCodeScannerBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which may be null if none has been set globally.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentQrCodeScannerBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // The generic cast depends on this layout mapping to FragmentQrCodeScannerBinding.
        // attachToRoot decides whether the inflated view is added to root.
        return ViewDataBinding.<FragmentQrCodeScannerBinding>inflateInternal(inflater, R.layout.fragment_qr_code_scanner, root, attachToRoot, component);
    }

    public static FragmentQrCodeScannerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentQrCodeScannerBinding inflate(LayoutInflater inflater,
            Object component) {
        // Inflates with no parent and attachToRoot false, so no parent layout params are applied
        // and the caller must attach the view.
        return ViewDataBinding.<FragmentQrCodeScannerBinding>inflateInternal(inflater, R.layout.fragment_qr_code_scanner, null, false, component);
    }

    public static FragmentQrCodeScannerBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentQrCodeScannerBinding bind(View view,
            Object component) {
        // Binds an existing view hierarchy. The layout id selects the binding class, and the cast
        // assumes the view came from fragment_qr_code_scanner.
        return (FragmentQrCodeScannerBinding)bind(component, view, R.layout.fragment_qr_code_scanner);
    }
}
