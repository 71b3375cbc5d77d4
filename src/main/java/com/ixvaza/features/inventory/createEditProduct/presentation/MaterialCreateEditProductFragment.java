/*
 * Runs a screen for creating or editing one product. It reads a serialized
 * CreateEditProductRequiredData from its arguments, fills the form through a presenter, and passes
 * the validated product, its taxes and any new image back to that presenter to save or delete.
 * Image changes go from a permission chain through a chooser intent with request code 1 into an
 * image-settings screen; that screen's result is loaded with Picasso and shown with a flip
 * animation. Category and color choices come back through activity results and are held in fields
 * until submitForm reads them.
 */
package com.ixvaza.features.inventory.createEditProduct.presentation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import app.result.ResultCallbacks;

import com.ixvaza.core.system.services.ImagePicker;
import com.ixvaza.features.inventory.createEditProduct.R;
import com.ixvaza.features.inventory.createEditProductPublic.model.CreateEditProductRequiredData;
import com.ixvaza.features.inventory.createEditProductPublic.model.CreateEditProductResult;
import com.ixvaza.features.inventory.selectCategoryPublic.SelectCategoryNavigation;
import com.ixvaza.features.inventory.selectCategoryPublic.model.SelectCategoryRequiredData;
import com.ixvaza.features.sale.views.InputTaxesView;
import com.ixvaza.features.utils.chooseColorPublic.ChooseColorNavigation;
import com.ixvaza.features.utils.imageSettingsPublic.ImageSettingsNavigation;
import com.ixvaza.features.utils.imageSettingsPublic.model.ImageSettingsResult;
import com.ixvaza.features.utils.permissions.PermissionChainer;
import com.ixvaza.features.utils.permissions.PermissionState;
import com.ixvaza.features.utils.permissions.model.PermissionGroup;
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService;
import com.ixvaza.utils.TransitionHelper;
import com.ixvaza.view.loading.LoadingPopUp;
import com.ixvaza.view.text.AmountEditText;
import com.ixvaza.viewutils.activity.MaterialDeleteProfileImageActivity;
import com.ixvaza.viewutils.general.SoftKeyboardUtils;
import com.ixvaza.viewutils.image.CircleImageViewTargetWithAnimation;
import com.ixvaza.viewutils.toolbar.ToolbarColors;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.model.ixvaza.config.AppConfiguration;
import com.model.ixvaza.model.Category;
import com.model.ixvaza.model.IxvazaConstants;
import com.model.ixvaza.model.MaterialMoney;
import com.model.ixvaza.model.MaterialProduct;
import com.model.ixvaza.model.PercentTax;
import com.model.ixvaza.model.RateTax;
import com.model.ixvaza.model.TaxBase;
import com.model.ixvaza.model.Tax2;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import de.hdodenhof.circleimageview.CircleImageView;

import app.ui.theme.TypefaceProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import kotlin.Lazy;
import kotlin.Unit;

import model.MaterialMoneyHelper;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.parameter.ParametersHolderKt;
import org.koin.java.KoinJavaComponent;

import app.inventory.ProductSaveResult;

/**
 * Acts as the presenter's view. onCreate must run before onCreateView, because bindViews and
 * initViews read requiredData and the presenter that onCreate sets up.
 */
public class MaterialCreateEditProductFragment extends Fragment implements CreateEditProductContract.View {

    public static final String TAG = "MaterialCreateEditProductFragment";
    /**
     * Bundle key used by newInstance to store the required data and by getRequiredData to read it
     * back.
     */
    public static final String KEY_REQUIRED_DATA = "key_create_edit_product_required_data";
    /**
     * Category hash that means "no category". onCategoryClicked passes the same "0" as the
     * picker's default, and submitForm maps it to zero units and an empty product hash.
     */
    public static final String DEFAULT_CATEGORY_HASH = "0";

    /**
     * Key under which onSaveInstanceState stores the serialized ImagePicker and onCreate restores
     * it.
     */
    private final String imagePickerKey = "KEY_IMAGE_PICKER";

    /**
     * The injected Lazy values resolve on first getValue. The launchers below call getValue during
     * construction, so their navigation bindings must already exist when the fragment is created.
     */
    private final Lazy<AppConfiguration> appConfiguration = KoinJavaComponent.inject(AppConfiguration.class);
    private final Lazy<AuthService> authService = KoinJavaComponent.inject(AuthService.class);
    private final Lazy<SelectCategoryNavigation> selectCategoryNavigation = KoinJavaComponent.inject(SelectCategoryNavigation.class);
    /**
     * Registered in a field initializer so the launcher exists before the fragment is created, as
     * the Activity Result API requires. The chosen hash goes to applyCategoryHash.
     */
    private final ActivityResultLauncher<SelectCategoryRequiredData> selectCategoryLauncher = registerForActivityResult(this.selectCategoryNavigation.getValue().getSelectCategoryContract(), ResultCallbacks.toCallback((selectedCategoryHash) -> {
        this.onCategorySelected(selectedCategoryHash);
        return null;
    }));
    private final Lazy<ImageSettingsNavigation> imageSettingsNavigation = KoinJavaComponent.inject(ImageSettingsNavigation.class);
    /**
     * The camera and gallery launchers both open the image-settings screen, one for a captured
     * file and one for a picked Uri. Both results end in loadImageFromResult.
     */
    private final ActivityResultLauncher<File> cameraLauncher = registerForActivityResult(this.imageSettingsNavigation.getValue().getImageSettingsContractForFile(), ResultCallbacks.toCallback((result) -> {
        this.onCameraResult(result);
        return null;
    }));
    private final ActivityResultLauncher<Uri> galleryLauncher = registerForActivityResult(this.imageSettingsNavigation.getValue().getImageSettingsContractForUri(), ResultCallbacks.toCallback((result) -> {
        this.onGalleryResult(result);
        return null;
    }));
    private final Lazy<ChooseColorNavigation> chooseColorNavigation = KoinJavaComponent.inject(ChooseColorNavigation.class);
    /**
     * Receives the grant map from the system dialog and forwards it to onPermissionsResult, which
     * notifies the permission chainer.
     */
    private final ActivityResultLauncher<String[]> permissionsLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), (grantResults) -> {
        this.onPermissionsResult(grantResults);
    });
    /**
     * The parameter lambda runs only on the first getValue, which happens in onCreate through
     * observePermissionState. By then requireActivity succeeds, and the chainer gets the activity
     * together with permissionsLauncher.
     */
    private final transient Lazy<PermissionChainer> permissionChainer = KoinJavaComponent.inject(PermissionChainer.class, null, () -> {
        return this.createPermissionChainer();
    });

    private View mainLayout;
    private TextInputEditText nameEditText;
    private TextInputLayout nameLayout;
    private AmountEditText priceEditText;
    private TextInputLayout priceLayout;
    private TextInputEditText descriptionEditText;
    private AppCompatTextView categoryText;
    private CircleImageView productImage;
    private FrameLayout imageButtonLayout;
    private InputTaxesView taxesView;
    /**
     * Hex color label for the product. It comes from the edited product's label in onCreate, or
     * from the color chooser result. When it is non-null it overrides the random color in
     * submitForm.
     */
    private String pickedColor;
    private CreateEditProductRequiredData requiredData;
    private CreateEditProductContract.Presenter presenter;
    private ImagePicker imagePicker;
    private LoadingPopUp loadingPopUp;
    /**
     * Set to true only when the user deletes the image in onActivityResult. It is reset to false
     * when a new image is loaded, so it marks a pending deletion.
     */
    private boolean imageModified;
    /**
     * The image picked in this session, or null. Together with imageModified it tells submitForm
     * whether an unchanged product still needs saving.
     */
    private Bitmap selectedBitmap;

    public MaterialCreateEditProductFragment() {
    }

    private final void onSaveClicked(View view) {
        this.submitForm();
    }

    /**
     * The chainer's state is observed from onCreate. Only the HasPermissions state moves on to
     * collecting image sources; any other state does nothing here.
     */
    private final void onPermissionState(PermissionState state) {
        if (state instanceof PermissionState.HasPermissions) {
            this.collectImageSources();
        }
    }

    /**
     * Flips the image edge-on. It rotates from 0 to 90 degrees over 500 ms, swaps the bitmap while
     * the view is invisible, then rotates from -90 to 0 over 400 ms, about 900 ms in all.
     */
    private final void animateImageSwap(final Bitmap bitmap) {
        ObjectAnimator first = ObjectAnimator.ofFloat(productImage, "rotationY", new float[]{0.0F, 90.0F});
        first.setDuration(500L);
        first.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                productImage.setImageBitmap(bitmap);
                ObjectAnimator second = ObjectAnimator.ofFloat(productImage, "rotationY", new float[]{-90.0F, 0.0F});
                second.setDuration(400L);
                second.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationStart(Animator animation) {
            }
        });
        first.start();
    }

    /**
     * The chainer is told that the dialog returned. The grant map is not read here, because
     * collectImageSources checks each permission again itself.
     */
    private final void onPermissionsResult(Map<String, Boolean> grantResults) {
        this.permissionChainer.getValue().onPermissionResult(true);
    }

    /**
     * Loads the edited image file named in the image-settings result into a Picasso Target. On
     * success the bitmap is stored in selectedBitmap and the swap is posted to the main thread. On
     * failure a short toast appears and the current image stays.
     */
    private final void loadImageFromResult(ImageSettingsResult result) {
        // A freshly picked image replaces any earlier deletion. From here on the save path relies
        // on selectedBitmap, not on this flag.
        this.imageModified = false;
        Target target = new Target() {
            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                Toast.makeText(getContext(), getString(R.string.error_inesperado), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                selectedBitmap = bitmap;
                swapImageOnMainThread(selectedBitmap);
            }

            @Override
            public void onPrepareLoad(Drawable placeHolder) {
            }
        };
        // Kept as the view's tag so Picasso's weakly held target is not collected before loading
        this.productImage.setTag(target);
        Picasso.get().load(new File(result.getBitmapPath(), result.getBitmapFileName())).into(target);
    }

    /**
     * Builds the extra chooser entries shown next to the camera and gallery sources, then starts
     * the chooser with request code 1. onActivityResult handles that code.
     */
    private final void launchImagePicker(ArrayList<ImagePicker.ImageSource> sources) {
        List<Intent> intents = new ArrayList<>();
        // Offers the delete option when a bitmap was picked in this session or the product already
        // has a non-empty image URL in its alternate code.
        if (this.selectedBitmap != null || this.requiredData.getProduct() != null && this.requiredData.getProduct().getAlternateCode() != null && !this.requiredData.getProduct().getAlternateCode().isEmpty()) {
            intents.add(new Intent(this.getActivity(), MaterialDeleteProfileImageActivity.class));
        }

        // Offers the color chooser when no bitmap is picked, or when an existing product has a
        // null or empty image URL. For a new product the chooser gets an empty string as its
        // current color.
        if (this.selectedBitmap == null || this.requiredData.getProduct() != null && this.requiredData.getProduct().getAlternateCode() == null || this.requiredData.getProduct() != null && this.requiredData.getProduct().getAlternateCode().isEmpty()) {
            String productColor = this.requiredData.getProduct() != null ? this.requiredData.getProduct().getLabel() : "";
            intents.add(this.chooseColorNavigation.getValue().getChooseColorContract().createIntent(this.requireActivity(), productColor));
        }

        if (!sources.isEmpty()) {
            this.startActivityForResult(this.imagePicker.getPickImageIntent(intents, this.getContext(), sources), 1);
        }

    }

    /**
     * Re-checks runtime permissions rather than trusting the chainer result. Gallery access
     * depends on the API level, and camera access is checked separately. If neither is granted, no
     * chooser opens.
     */
    private final void collectImageSources() {
        ArrayList<ImagePicker.ImageSource> sources = new ArrayList<>();
        // Android 13 (API 33, TIRAMISU) replaced storage reads for images with READ_MEDIA_IMAGES,
        // so the permission checked for gallery access depends on the API level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this.requireContext(), "android.permission.READ_MEDIA_IMAGES") == PackageManager.PERMISSION_GRANTED) {
                sources.add(ImagePicker.ImageSource.GALLERY);
            }
        } else if (ContextCompat.checkSelfPermission(this.requireContext(), "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            sources.add(ImagePicker.ImageSource.GALLERY);
        }

        if (ContextCompat.checkSelfPermission(this.requireContext(), "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
            sources.add(ImagePicker.ImageSource.CAMERA);
        }

        if (sources.size() > 0) {
            this.launchImagePicker(sources);
        }

    }

    private final void requestImagePermissions() {
        // Requests the gallery permissions first, then the camera permissions. The outcome comes
        // back through the observed state, not as a return value.
        this.permissionChainer.getValue().chain(PermissionGroup.Gallery.INSTANCE).chain(PermissionGroup.Camera.INSTANCE).requestPermissions();
    }

    /**
     * Validates the form in three steps and stops at the first failure: a blank trimmed name, an
     * empty price, then any tax that is invalid for the parsed amount. It then builds the product
     * and either finishes unchanged or asks the presenter to save.
     */
    private final void submitForm() {
        if (this.nameEditText.getText().toString().trim().length() == 0) {
            this.nameLayout.setError(this.getString(R.string.error_empty_input_product));
            this.nameEditText.requestFocus();
        } else if (this.priceEditText.getText().toString().isEmpty()) {
            this.priceLayout.setError(this.getString(R.string.error_empty_input));
            this.priceEditText.requestFocus();
        } else {
            // Parses the price text using the subsidiary's currency. The same amount is used to
            // check each tax and to build the product.
            MaterialMoney amount = MaterialMoneyHelper.fromString(this.priceEditText.getText().toString(), this.requiredData.getLoginData().getSubsidiary().getCurrency());

            // Each tax is checked against the amount and the full tax list. The first invalid one
            // shows a snackbar, marks the tax view's errors, and returns without saving.
            for (Tax2 validator : this.taxesView.getTaxes()) {
                if (!validator.isValidFor(amount, this.taxesView.getTaxes())) {
                    Snackbar.make(this.mainLayout, "Montos de impuestos inválidos", Snackbar.LENGTH_LONG).show();
                    this.taxesView.showErrors();
                    return;
                }
            }

            String productName = this.nameEditText.getText().toString().trim();
            SoftKeyboardUtils.INSTANCE.hideSoftKeyboard(this.requireActivity());
            String categoryHash = this.presenter.getCategoryHashSelection();
            MaterialProduct product = new MaterialProduct(productName, amount, categoryHash);
            product.setCode(this.descriptionEditText.getText().toString());
            // A random color label is always assigned first. The picked color then overwrites it,
            // so only products with no picked color keep the random label.
            this.assignRandomColor(product);
            String color = this.pickedColor;
            if (color != null) {
                product.setLabel(color);
            }

            // Reusing the original id makes the presenter treat this as an edit. A new product
            // keeps whatever id the constructor gives it.
            if (this.requiredData.getProduct() != null) {
                product.setId(this.requiredData.getProduct().getId());
            }

            // Picks how the category is stored. With hash "0", or a hash missing from the category
            // map, units become 0 and the product hash becomes empty. Otherwise the hash is stored
            // and units take the category's id.
            Category category = this.requiredData.getCategories().get(categoryHash);
            if (!categoryHash.equals(DEFAULT_CATEGORY_HASH) && category != null) {
                product.setProductHash(categoryHash);
                product.setUnits(category.getId());
            } else {
                product.setUnits(0);
                product.setProductHash("");
            }

            // When the rebuilt product equals the original and the image was neither deleted nor
            // replaced, the activity finishes without a result and without calling the presenter.
            // For a new product the original is null, so this branch is taken only if equals
            // treats null as equal.
            if (product.equals(this.requiredData.getProduct()) && !this.imageModified && this.selectedBitmap == null) {
                this.terminateActivity(null, false);
            } else {
                List<RateTax> participatingTaxes = new ArrayList<>();

                // Every PercentTax of the subsidiary becomes a RateTax at its own percentage.
                // These are appended to the taxes entered in the tax view before saving.
                for (TaxBase tax : this.requiredData.getLoginData().getSubsidiary().getTaxes().getAvailableTaxes()) {
                    if (tax instanceof PercentTax) {
                        participatingTaxes.add(new RateTax(tax, ((PercentTax) tax).getPercentage()));
                    }
                }

                ArrayList<Tax2> allTaxes = this.taxesView.getTaxes();
                allTaxes.addAll(participatingTaxes);
                this.presenter.saveProduct(this.getContext(), product, this.imageModified, this.selectedBitmap, allTaxes);
            }

        }
    }

    private final void observePermissionState() {
        // Ties the observer to the fragment's lifecycle. Calling getValue here also creates the
        // chainer, which is why this runs in onCreate.
        this.permissionChainer.getValue().getState().observe(this, permission -> this.onPermissionState(permission));
    }

    /**
     * Fills a list from the hexaColors array resource, falling back to gray for unreadable
     * entries, and picks one at random. The array must not be empty, because nextInt(0) throws
     * IllegalArgumentException.
     */
    private final void assignRandomColor(MaterialProduct product) {
        List<Integer> allColors = new ArrayList<>();
        TypedArray colors = this.getResources().obtainTypedArray(R.array.hexaColors);

        int index;
        for (index = 0; index < colors.length(); ++index) {
            int colorResource = colors.getColor(index, this.getResources().getColor(R.color.z_gray));
            allColors.add(colorResource);
        }

        colors.recycle();
        Random random = new Random();
        index = random.nextInt(allColors.size());
        int color = allColors.get(index);
        // Drops the alpha byte so the label is six hex digits. For example, 0xFF3366CC becomes
        // 0x3366CC and formats as "#3366CC".
        color &= 16777215;
        String hexColor = String.format("#%06X", color);
        product.setLabel(hexColor);
    }

    /**
     * Shows the existing product's image from its alternate code when that code is non-empty.
     * Otherwise it loads a null path, and Picasso then shows only the picture placeholder.
     */
    private final void loadProductImage() {
        Drawable imagePlaceHolder = ResourcesCompat.getDrawable(this.getResources(), R.drawable.ic_picture, null);
        String imageUrl = null;
        if (this.requiredData.getProduct() != null && this.requiredData.getProduct().getAlternateCode() != null && !this.requiredData.getProduct().getAlternateCode().isEmpty()) {
            imageUrl = this.requiredData.getProduct().getAlternateCode();
        }

        Picasso.get().load(imageUrl).noFade().placeholder(imagePlaceHolder).into(new CircleImageViewTargetWithAnimation(this.productImage));
    }

    private final void createLoadingPopUp(LayoutInflater inflater) {
        // Requires the host activity to contain a main_frame FrameLayout; showError uses the same
        // frame.
        FrameLayout mainFrame = (FrameLayout) this.requireActivity().findViewById(R.id.main_frame);
        this.loadingPopUp = new LoadingPopUp(inflater, mainFrame);
    }

    private final void swapImageOnMainThread(Bitmap bitmap) {
        // Picasso target callbacks and animations are both handled through the main looper.
        // Posting keeps the animator on that thread whichever thread delivered the bitmap.
        new Handler(Looper.getMainLooper()).post(() -> this.animateImageSwap(bitmap));
    }

    /**
     * Shows "without category" first, then replaces it with the category name only when the hash
     * is non-empty and found in the map. The presenter receives the hash even when it is unknown.
     */
    private final void applyCategoryHash(String categoryHash) {
        this.categoryText.setText(R.string.without_category);
        this.presenter.setProductCategoryHash(categoryHash);
        if (categoryHash != null && !categoryHash.isEmpty() && this.requiredData.getCategories().get(categoryHash) != null) {
            this.categoryText.setText(this.requiredData.getCategories().get(categoryHash).getName());
        }

    }

    private final void initViews() {
        // Sets the currency before the presenter fills the fields, so the price text set by
        // completePriceWith is shown in that currency.
        this.priceEditText.setCurrency(this.requiredData.getLoginData().getSubsidiary().getCurrency());
        this.presenter.populateForm();
        this.loadProductImage();
    }

    private final void bindViews(View rootView) {
        this.mainLayout = rootView.findViewById(R.id.main_layout);
        this.nameEditText = (TextInputEditText) rootView.findViewById(R.id.name);
        this.nameLayout = (TextInputLayout) rootView.findViewById(R.id.nameInputLayout);
        this.priceEditText = (AmountEditText) rootView.findViewById(R.id.price);
        this.priceLayout = (TextInputLayout) rootView.findViewById(R.id.priceInputLayout);
        this.descriptionEditText = (TextInputEditText) rootView.findViewById(R.id.description);
        this.categoryText = (AppCompatTextView) rootView.findViewById(R.id.categorySpinner);
        this.productImage = (CircleImageView) rootView.findViewById(R.id.item_image);
        this.imageButtonLayout = (FrameLayout) rootView.findViewById(R.id.item_image_button);
        this.taxesView = (InputTaxesView) rootView.findViewById(R.id.taxesView);
        // The tax view starts from the existing product's amount. For a new product it starts from
        // zero in the subsidiary's currency, with the product's current taxes preselected.
        MaterialMoney initialAmount;
        if (this.requiredData.getProduct() != null) {
            initialAmount = this.requiredData.getProduct().getAmount();
        } else {
            initialAmount = new MaterialMoney(0.0, this.requiredData.getLoginData().getSubsidiary().getCurrency());
        }

        this.taxesView.setUp(this.requiredData.getLoginData().getSubsidiary().getTaxes().getAvailableTaxes(), this.requiredData.getLoginData().getSubsidiary().getCurrency(), IxvazaConstants.INVENTORY_TAXES_INPUT_MODE, this.requiredData.getTaxesForProduct(), initialAmount);
    }

    private final void fillTextIfNotEmpty(String value, AppCompatEditText editText) {
        if (value != null && !value.isEmpty()) {
            editText.setText(value);
        }

    }

    /**
     * Both text watchers only clear the field's error once the text changes, so an error from
     * submitForm stays until the user edits that field.
     */
    private final void setListeners() {
        this.imageButtonLayout.setOnClickListener(view -> this.onImageButtonClicked(view));
        this.categoryText.setOnClickListener(view -> this.onCategoryClicked(view));
        this.nameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                nameLayout.setError(null);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        this.priceEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                priceLayout.setError(null);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    /**
     * Builds a toolbar button from the actionbar_button layout. Its text color follows the product
     * toolbar's inverted setting from the app configuration.
     */
    private final Button createActionBarButton() {
        View buttonLayout = this.getLayoutInflater().inflate(R.layout.actionbar_button, null);
        Button fButton = (Button) buttonLayout.findViewById(R.id.action_bar_button);
        fButton.setTypeface(TypefaceProvider.getTypeface(this.requireContext(), 4));
        fButton.setText(this.getString(R.string.Guardar).toUpperCase());
        fButton.setTextColor(ResourcesCompat.getColor(this.getResources(), ToolbarColors.INSTANCE.getToolbarContentColor(this.appConfiguration.getValue().getToolbarConfigurations().getProduct().getToolbarInverted()), null));
        return fButton;
    }

    private final void onImageButtonClicked(View v) {
        this.requestImagePermissions();
    }

    private final void onCategoryClicked(View v) {
        // Opens the category picker with the full category map, "0" as the no-category hash, and
        // its label. The slide transition depends on whether the device is flagged as a tablet.
        this.selectCategoryLauncher.launch(new SelectCategoryRequiredData(this.requiredData.getCategories(), "0", this.getString(R.string.without_category)));
        if (this.getResources().getBoolean(R.bool.isTablet)) {
            TransitionHelper.inToUpTransition(this.requireActivity());
        } else {
            TransitionHelper.forwardTransition(this.requireActivity());
        }

    }

    /**
     * Adapts the launcher callback to applyCategoryHash. The returned null is discarded by the
     * callback lambda.
     */
    private final Unit onCategorySelected(String categoryHash) {
        this.applyCategoryHash(categoryHash);
        return null;
    }

    private final Unit onCameraResult(ImageSettingsResult result) {
        this.loadImageFromResult(result);
        return null;
    }

    private final Unit onGalleryResult(ImageSettingsResult result) {
        this.loadImageFromResult(result);
        return null;
    }

    /**
     * Supplies the parameters for creating the chainer: the activity and the launcher that shows
     * the system permission dialog.
     */
    private final ParametersHolder createPermissionChainer() {
        return ParametersHolderKt.parametersOf(this.requireActivity(), this.permissionsLauncher);
    }

    @Override
    public void completeCategoryWith(String categoryHash) {
        this.categoryText.setText(categoryHash);
    }

    @Override
    public void completeDescriptionWith(String description) {
        // The complete* methods are presenter callbacks used during populateForm. Null or empty
        // values leave the field as it is.
        this.fillTextIfNotEmpty(description, this.descriptionEditText);
    }

    @Override
    public void completeNameWith(String name) {
        this.fillTextIfNotEmpty(name, this.nameEditText);
    }

    @Override
    public void completePriceWith(String price) {
        this.fillTextIfNotEmpty(price, this.priceEditText);
    }

    @Override
    public void completeWithNoCategory() {
        this.categoryText.setText(R.string.no_category);
    }

    @Override
    public void expiredSession() {
        // Passes session expiry to the injected auth service, which handles it outside this
        // screen.
        this.authService.getValue().expireSession();
    }

    @Override
    public void hideLoading() {
        this.loadingPopUp.hide();
    }

    /**
     * Handles only the chooser started with request code 1. A cancelled chooser is ignored, and
     * other codes go to the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                // Deleting clears the product's image URL and any picked bitmap, marks the image
                // as modified so an otherwise unchanged product is still saved, and reloads the
                // placeholder.
                if (data != null && data.getBooleanExtra("delete_image", false)) {
                    if (this.requiredData.getProduct() != null) {
                        this.requiredData.getProduct().setAlternateCode(null);
                    }

                    this.selectedBitmap = null;
                    this.imageModified = true;
                    this.loadProductImage();
                } else if (data != null && data.hasExtra("key_color_picked")) {
                    this.pickedColor = data.getStringExtra("key_color_picked");
                } else {
                    // Otherwise the result is a camera capture or a gallery pick. The restored
                    // ImagePicker resolves which one, and the image-settings screen opens for the
                    // file or the Uri.
                    this.imagePicker.onPickImageIntentActivityResult(data, new ImagePicker.Callback() {
                        @Override
                        public void cameraFile(File file) {
                            cameraLauncher.launch(file);
                            TransitionHelper.forwardTransition(requireActivity());
                        }

                        @Override
                        public void galleryUri(Uri uri) {
                            galleryLauncher.launch(uri);
                            TransitionHelper.forwardTransition(requireActivity());
                        }
                    });
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enables the save and delete action views built in onCreateOptionsMenu.
        this.setHasOptionsMenu(true);
        this.observePermissionState();
        this.requiredData = getRequiredData(this);
        if (this.requiredData.getProduct() != null) {
            this.pickedColor = this.requiredData.getProduct().getLabel();
        }

        // After recreation the picker is taken from saved state so it can still handle a chooser
        // result that arrives afterwards. Otherwise a new picker is created.
        if (savedInstanceState != null && savedInstanceState.getSerializable(this.imagePickerKey) != null) {
            this.imagePicker = (ImagePicker) savedInstanceState.getSerializable(this.imagePickerKey);
        } else {
            this.imagePicker = new ImagePicker();
        }

        // The presenter gets the login data, the product (null when creating), the categories, the
        // invoicing data and the product's taxes. It calls back into this view.
        this.presenter = new CreateEditProductPresenter(this, this.requiredData.getLoginData(), this.requiredData.getProduct(), this.requiredData.getCategories(), this.requiredData.getFacturator(), this.requiredData.getTaxesForProduct());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Save runs through the button's own click listener, not through onOptionsItemSelected.
        // Its label is "Create" for a new product and "Guardar" when editing.
        Button fButton = this.createActionBarButton();
        fButton.setOnClickListener(view -> this.onSaveClicked(view));
        boolean isEdit = this.requiredData.getProduct() != null;
        // Show-as-action 1 is SHOW_AS_ACTION_IF_ROOM; the delete item uses 0,
        // SHOW_AS_ACTION_NEVER, so it sits in the overflow menu.
        menu.add(0, R.id.action_done, 0, isEdit ? R.string.Guardar : R.string.Create).setActionView(fButton).setShowAsAction(1);
        if (isEdit) {
            Button fButton2 = this.createActionBarButton();
            fButton2.setText(this.getString(R.string.Eliminar));
            menu.add(0, R.id.actionmode_delete, 0, R.string.Eliminar).setActionView(fButton2).setShowAsAction(0);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters. Views are bound before the loading popup and initViews use them, and
        // listeners are attached after the form is filled.
        View v = inflater.inflate(R.layout.material_product_edit, container, false);
        this.bindViews(v);
        this.createLoadingPopUp(inflater);
        this.initViews();
        this.setListeners();
        return v;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button leaves without saving and without setting a result.
        if (android.R.id.home == item.getItemId()) {
            this.terminateActivity(null, false);
            return true;
        } else if (R.id.actionmode_delete == item.getItemId()) {
            this.presenter.deleteProduct(this.getContext());
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the picker so onCreate can restore it after the fragment is recreated.
        outState.putSerializable(this.imagePickerKey, this.imagePicker);
    }

    @Override
    public void showError(String message) {
        // Raises the snackbar's line limit to three so longer presenter messages are not cut off
        // at the default.
        FrameLayout mainFrame = (FrameLayout) this.requireActivity().findViewById(R.id.main_frame);
        Snackbar snackbar = Snackbar.make(mainFrame, message, Snackbar.LENGTH_LONG);
        TextView snackbarText = (TextView) snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
        snackbarText.setMaxLines(3);
        snackbar.show();
    }

    @Override
    public void showLoading(int resId) {
        this.loadingPopUp.show(this.getString(resId));
    }

    @Override
    public void terminateActivity(ProductSaveResult savedProduct, boolean isDelete) {
        if (this.getActivity() != null) {
            if (savedProduct != null) {
                Intent resultIntent = new Intent();
                resultIntent.putExtra("key_create_edit_product_result", new CreateEditProductResult(savedProduct.getProduct(), savedProduct.getTaxes(), isDelete));
                this.getActivity().setResult(Activity.RESULT_OK, resultIntent);
            }

            this.selectedBitmap = null;
            this.getActivity().finish();
            TransitionHelper.outToDownTransition(this.getActivity());
        }

    }

    /**
     * Stores the required data as a Serializable argument so it survives fragment recreation.
     */
    public static Fragment newInstance(CreateEditProductRequiredData requiredData) {
        Bundle arguments = new Bundle();
        arguments.putSerializable(KEY_REQUIRED_DATA, requiredData);
        Fragment fragment = new MaterialCreateEditProductFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * requireArguments throws IllegalStateException when the fragment was created without
     * newInstance and so has no arguments.
     */
    private static CreateEditProductRequiredData getRequiredData(Fragment fragment) {
        return (CreateEditProductRequiredData) fragment.requireArguments().getSerializable(KEY_REQUIRED_DATA);
    }

}
