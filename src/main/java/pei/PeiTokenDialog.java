package pei;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ixvaza.mpossdk.databinding.AskPeiTokenLayoutBinding;

/**
 * Asks for the PEI token that the server requires to authorize the sale, and hands it to the
 * fragment that opened it, which must implement PeiTokenListener.
 */
public class PeiTokenDialog extends DialogFragment {

    public interface PeiTokenListener {
        void submitTransaction(String token);
    }

    public static PeiTokenDialog newInstance() {
        return new PeiTokenDialog();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AskPeiTokenLayoutBinding binding = AskPeiTokenLayoutBinding.inflate(inflater, container, false);
        binding.buttonAccept.setOnClickListener(v -> {
            String token = binding.tokenEditText.getText() == null ? "" : binding.tokenEditText.getText().toString();
            // An empty token is not sent: the field keeps the focus until one is typed.
            if (token.isEmpty()) {
                binding.tokenEditText.requestFocus();
                return;
            }
            dismiss();
            ((PeiTokenListener) getParentFragment()).submitTransaction(token);
        });
        binding.buttonCancel.setOnClickListener(v -> dismiss());
        return binding.getRoot();
    }
}
