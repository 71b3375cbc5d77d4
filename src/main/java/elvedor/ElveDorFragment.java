/*
 * Hosts the electronic-billing screen. It builds an ElveDorViewModel from the BillingAccountState
 * passed in its arguments, binds it to the layout, and turns each view-model event into UI work: a
 * snackbar, a toast, the loading popup, a web page, the unlink confirmation or the login screen.
 * Back, the home button and an error toast all leave through finishWithResult, which returns the
 * view model's current account to the calling activity. The login screen uses request code 1, and
 * its result is read back in onActivityResult.
 */
package elvedor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.ixvaza.dialogs.genericAlert.GenericAlert;
import com.ixvaza.mpossdk.R;
import com.ixvaza.mpossdk.databinding.ElveDorBinding;
import com.ixvaza.utils.TransitionHelper;
import com.ixvaza.view.loading.LoadingPopUp;
import com.ixvaza.viewutils.browser.WebLinkUtil;
import com.google.android.material.snackbar.Snackbar;
import com.model.ixvaza.model.IxvazaConstants;
import com.model.ixvaza.settings.electronic_bill.model.BillingAccountState;

import kotlin.Unit;

import navigation.BackPressListener;

import org.parceler.Parcels;

import settings.electronic_bill.bill_login.BillLoginActivity;

public class ElveDorFragment extends Fragment implements BackPressListener,
        GenericAlert.Callback {

    private ElveDorViewModel viewModel;
    private ElveDorBinding binding;
    /**
     * newInstance stores the wrapped state under this key and onCreateView reads it back, so both
     * must use the same key.
     */
    private static final String BILLING_ACCOUNT_SATATE = "billing_account_satate";
    private LoadingPopUp loadingPopUp;

    public static ElveDorFragment newInstance(BillingAccountState billingState) {
        Bundle args = new Bundle();
        // Parceler wraps the state so it fits in the Bundle; onCreateView unwraps it with
        // Parcels.unwrap.
        args.putParcelable(BILLING_ACCOUNT_SATATE, Parcels.wrap(billingState));
        ElveDorFragment fragment = new ElveDorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sends the account the view model currently holds as RESULT_OK, so the caller sees changes
     * made here, such as a newly linked account, and then closes the activity.
     */
    private void finishWithResult(){
        Intent data = new Intent();
        data.putExtra(IxvazaConstants.KEY_BILLING_ACCOUNT_STATUS, Parcels.wrap(viewModel.getAccount()));
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
        TransitionHelper.backwardTransition(getActivity());
    }

    /**
     * Must run after viewModel is assigned in onCreateView; the fragment itself is the lifecycle
     * owner for every observer.
     */
    private void observeViewModel() {
        viewModel.getLoginEvent().observe(this, this::startLoginActivity);
        viewModel.getErrorEvent().observe(this, this::showSnackbar);
        viewModel.getLoading().observe(this, this::showLoading );
        viewModel.getWebUrlEvent().observe(this, this::openWebSite);
        viewModel.getLinkEvent().observe(this, this::showUnlinkDialog);
        viewModel.getToastEvent().observe(this, this::showErrorToast);
    }

    private void startLoginActivity(Unit unit) {
        Intent intent = new Intent(getContext(), BillLoginActivity.class);
        // Request code 1 must match the check in onActivityResult.
        startActivityForResult(intent, 1);
        TransitionHelper.forwardTransition(getActivity());
    }

    private void showSnackbar(String message){
        Snackbar.make(binding.mainFrame,message, Snackbar.LENGTH_LONG).show();
    }

    private void showLoading(Boolean isLoading){
        // A null value is treated as not loading, so the popup is hidden.
        if (isLoading != null && isLoading)
            loadingPopUp.show();
        else loadingPopUp.hide();
    }

    private void openWebSite(String url){
        if (url!=null)
        WebLinkUtil.openWebSite(
                url,
                getContext(),
                R.anim.layout_in_left,
                R.anim.layout_out_to_left_middle,
                R.anim.layout_in_from_left_middle,
                R.anim.layout_out_right);
    }

    private void showUnlinkDialog(Unit unit){
        GenericAlert.Builder builder = new GenericAlert.Builder(GenericAlert.DialogType.DEFAULT);
            builder
                    .setTitle(getString(R.string.unlink))
                    .setContentText(getString(R.string.unlink_dialog_text))
                    .addButton(R.string.unlink_me, GenericAlert.ButtonStyle.NORMAL)
                    .addButton(R.string.Cancelar, GenericAlert.ButtonStyle.DISMISS);
            GenericAlert dialogo = builder.build();
            dialogo.show(getChildFragmentManager(),"CONFIRM_UNLINK_DIALOG");
    }

    private void showErrorToast(String errorMessage){
        if (errorMessage != null) {
            Toast.makeText(getContext(),errorMessage,Toast.LENGTH_SHORT).show();
        }
        // Runs even when the message is null, so every toast event closes the screen.
        finishWithResult();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful login result is handled; a cancelled login leaves the account
        // unchanged.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            BillingAccountState state = Parcels.unwrap(data.getParcelableExtra(IxvazaConstants.KEY_BILLING_ACCOUNT_STATUS));
            // Only a linked state replaces the account; setAccount then fetches billing info
            // again.
            if (state.isLinked())
                viewModel.setAccount(state);
        }
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    @Override
    public void onButtonClick(int buttonId, int position, String url) {
        // Only the unlink button starts work; clicks on any other button do nothing here.
        switch (buttonId){
            case R.string.unlink_me:
                viewModel.unlink();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.electronic_bill, container, false);
        // Assumes the fragment was made by newInstance; otherwise getArguments returns null.
        BillingAccountState state = Parcels.unwrap(getArguments().getParcelable(BILLING_ACCOUNT_SATATE));
        ElveDorViewModelFactory factory = new ElveDorViewModelFactory(getResources(), state);
        setHasOptionsMenu(true);
        // The provider keeps one view model per fragment, and the factory runs only when none
        // exists yet. On recreation the existing instance, with its current account, is reused.
        viewModel = new ViewModelProvider(this, factory).get(ElveDorViewModel.class);
        if (binding == null)
            binding = ElveDorBinding.bind(rootView);
        binding.setViewmodel(viewModel);
        binding.setLifecycleOwner(this);
        // The popup is attached to binding.mainFrame, so it must be created after the binding.
        loadingPopUp = new LoadingPopUp(inflater,binding.mainFrame);
        observeViewModel();
        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home)
            finishWithResult();
        // Returns true for every item, so any menu selection is consumed even when it is not home.
        return true;
    }
}
