/*
 * Connects the views of the activity_settings layout to typed fields. inflate creates the layout
 * and hands its root to bind. bind looks up each required child by ID and either builds a binding
 * holding all of them or throws, naming the first view it could not find. Callers then reach the
 * views through the public fields and the root through getRoot.
 */
package com.example.wordbuilding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.wordbuilding.R;

/**
 * Autogenerisana klasa pomocu koje se pristupa view-ovima iz activity_settings.xml layouta.
 */
public final class ActivitySettingsBinding implements ViewBinding {
    /**
     * Root of the inflated layout. settingsLayout refers to this same object, because bind casts
     * the root view for both.
     */
    @NonNull private final ConstraintLayout rootView;

    @NonNull public final Button btnBack;

    @NonNull public final Button btnDeleteAccount;

    @NonNull public final ConstraintLayout settingsLayout;

    @NonNull public final Switch switchMusic;

    @NonNull public final Switch switchSfx;

    @NonNull public final TextView tvAudioLabel;

    @NonNull public final TextView tvDocsSettings;

    @NonNull public final TextView tvLinksLabel;

    @NonNull public final TextView tvPrivacySettings;

    @NonNull public final TextView tvSettingsTitle;

    @NonNull public final TextView tvWebsiteSettings;

    /**
     * Private, so instances come only from bind, which has already checked that each looked-up
     * view was found.
     */
    private ActivitySettingsBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBack,
            @NonNull Button btnDeleteAccount, @NonNull ConstraintLayout settingsLayout,
            @NonNull Switch switchMusic, @NonNull Switch switchSfx,
            @NonNull TextView tvAudioLabel, @NonNull TextView tvDocsSettings,
            @NonNull TextView tvLinksLabel, @NonNull TextView tvPrivacySettings,
            @NonNull TextView tvSettingsTitle, @NonNull TextView tvWebsiteSettings) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnDeleteAccount = btnDeleteAccount;
        this.settingsLayout = settingsLayout;
        this.switchMusic = switchMusic;
        this.switchSfx = switchSfx;
        this.tvAudioLabel = tvAudioLabel;
        this.tvDocsSettings = tvDocsSettings;
        this.tvLinksLabel = tvLinksLabel;
        this.tvPrivacySettings = tvPrivacySettings;
        this.tvSettingsTitle = tvSettingsTitle;
        this.tvWebsiteSettings = tvWebsiteSettings;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout parameters from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false so the returned view is the layout's own root rather
        // than parent. Attaching is then done separately with addView, and bind receives the
        // layout root either way.
        View root = inflater.inflate(R.layout.activity_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySettingsBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id before searching. A break out of this labeled block
        // therefore leaves id naming the missing view, and the order of the checks decides which
        // view is reported when several are absent.
        missingId: {
            id = R.id.btnBack;
            Button btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btnDeleteAccount;
            Button btnDeleteAccount = ViewBindings.findChildViewById(rootView, id);
            if (btnDeleteAccount == null) {
                break missingId;
            }

            // There is no lookup here because the root itself serves as settingsLayout. A root
            // that is not a ConstraintLayout fails this cast with a ClassCastException.
            ConstraintLayout settingsLayout = (ConstraintLayout) rootView;

            id = R.id.switchMusic;
            Switch switchMusic = ViewBindings.findChildViewById(rootView, id);
            if (switchMusic == null) {
                break missingId;
            }

            id = R.id.switchSfx;
            Switch switchSfx = ViewBindings.findChildViewById(rootView, id);
            if (switchSfx == null) {
                break missingId;
            }

            id = R.id.tvAudioLabel;
            TextView tvAudioLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvAudioLabel == null) {
                break missingId;
            }

            id = R.id.tvDocsSettings;
            TextView tvDocsSettings = ViewBindings.findChildViewById(rootView, id);
            if (tvDocsSettings == null) {
                break missingId;
            }

            id = R.id.tvLinksLabel;
            TextView tvLinksLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLinksLabel == null) {
                break missingId;
            }

            id = R.id.tvPrivacySettings;
            TextView tvPrivacySettings = ViewBindings.findChildViewById(rootView, id);
            if (tvPrivacySettings == null) {
                break missingId;
            }

            id = R.id.tvSettingsTitle;
            TextView tvSettingsTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSettingsTitle == null) {
                break missingId;
            }

            id = R.id.tvWebsiteSettings;
            TextView tvWebsiteSettings = ViewBindings.findChildViewById(rootView, id);
            if (tvWebsiteSettings == null) {
                break missingId;
            }

            // Reached only after all ten lookups have returned non-null views.
            return new ActivitySettingsBinding((ConstraintLayout) rootView, btnBack,
                    btnDeleteAccount, settingsLayout, switchMusic, switchSfx, tvAudioLabel,
                    tvDocsSettings, tvLinksLabel, tvPrivacySettings, tvSettingsTitle,
                    tvWebsiteSettings);
        }
        // Turns the numeric ID into its full resource name, of the form package:id/btnBack, so the
        // NullPointerException message says which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
