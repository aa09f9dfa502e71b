/*
 * A non-cancellable alert: showAsDialog adds it under one tag, and both buttons store the checkbox
 * value before closing it. The settings button also opens the developer settings screen, and it
 * falls back to the location source settings screen when no activity handles the first intent.
 */
package com.fenlenor.making.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.fenlenor.databinding.XmlMockLocationAlertBinding;
import com.fenlenor.utils.Constants;
import com.fenlenor.utils.SharedPref;

/**
 * Warns that developer options or a mock location app are on. "Don't show again" is stored under
 * Constants.IS_MOCK_LOC_ALERT_SHOWN, which ActHome checks before raising it for a mock fix.
 */
public class FragmentMockLocationAlert extends DialogFragment {
    /**
     * Used both to find an alert that is already attached and to add the new one, so the two must
     * stay the same.
     */
    private static final String TAG = "FragmentMockLocationAlert";
    private XmlMockLocationAlertBinding binding;

    public static void showAsDialog(FragmentManager fragmentManager, Bundle args) {
        // One alert at a time: the start-up check and the mock-fix receiver can both raise it.
        if (fragmentManager.findFragmentByTag(TAG) != null || fragmentManager.isStateSaved()) {
            // DialogFragment.show commits a transaction, which throws once the manager has saved
            // its state, so in that case the alert is skipped.
            return;
        }
        FragmentMockLocationAlert fragment = new FragmentMockLocationAlert();
        fragment.setArguments(args);
        // Back and outside taps do nothing, so the alert closes only through the two buttons, and
        // each of them saves the choice.
        fragment.setCancelable(false);
        fragment.show(fragmentManager, TAG);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = XmlMockLocationAlertBinding.inflate(inflater, container, false);
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Clears the default dialog frame so that only the inflated layout's own background
            // shows.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        binding.btnSettings.setOnClickListener(v -> {
            saveChoice();
            try {
                startActivity(new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
            dismiss();
        });
        binding.tvContinue.setOnClickListener(v -> {
            saveChoice();
            dismiss();
        });
        return binding.getRoot();
    }

    private void saveChoice() {
        // Writes the current checkbox value each time, so leaving it unchecked stores false over
        // an earlier true.
        SharedPref.getInstance(requireContext()).saveBoolean(Constants.IS_MOCK_LOC_ALERT_SHOWN, binding.cbDontShowAgain.isChecked());
    }
}
