/*
 * Shows a configuration about to be imported: its name, comment, local or cloud origin, and a
 * read-only list of import settings, together with confirm and cancel buttons. onCreateView
 * inflates the views only once per instance and reuses them, but it rebinds the arguments Bundle
 * every time it runs. Button clicks go to the hosting context, which onAttach casts to
 * ConfigImportListener. The settings panel starts collapsed and rotates an arrow as it expands.
 * The caller switches the progress bar with showProgress and hideProgress.
 */
package ui.config;

import app.res.ids.ColorIds;
import app.res.ids.DrawableIds;
import app.res.ids.LayoutIds;
import app.res.ids.StringIds;
import app.res.ids.ViewIds;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callenex.mytoollib.customui.CallenexButton;
import com.callenex.mytoollib.customui.CallenexCheckbox;
import com.callenex.mytoollib.models.configs.importFiltering.ConfigImportSettings;

import app.strings.AppUtils;

import logging.Logger;

import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

public class ConfigImportFragment extends Fragment implements ConfigImportListener {

    private Context context;
    private View rootView;
    private ExpandableLayout expandableLayout;
    /**
     * The hosting context, set in onAttach; the click handlers call it without a null check.
     */
    private ConfigImportListener listener;
    private ProgressBar progressBar;
    private CallenexButton cancelButton;
    private CallenexButton confirmButton;
    private TextView nameText;
    private TextView commentText;
    private TextView locationText;
    private ImageView locationIcon;
    private LinearLayout settingsContainer;

    /**
     * The checkbox is disabled, so it only shows the setting's state; it is checked only when that
     * state is ENABLED.
     */
    private void addSettingCheckbox(LinearLayout container, ConfigImportSettings.SettingType setting, ConfigImportSettings importSettings) {
        CallenexCheckbox checkbox = new CallenexCheckbox(context);

        checkbox.setText(AppUtils.getResString(setting.getDisplayNameResource()));
        checkbox.setChecked(importSettings.getSettingState(setting) == ConfigImportSettings.SettingState.ENABLED);
        checkbox.setEnabled(false);

        container.addView(checkbox);
    }

    private void initViews(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the fragment returns this view from onCreateView rather
        // than adding it to the container itself.
        rootView = inflater.inflate(LayoutIds.fragment_config_import, container, false);
        progressBar = rootView.findViewById(ViewIds.progress_bar);
        // The progress bar stays hidden until showProgress is called.
        progressBar.setVisibility(View.INVISIBLE);

        confirmButton = rootView.findViewById(ViewIds.confirm_button);
        confirmButton.setOnClickListener(this::onConfirmClick);

        cancelButton = rootView.findViewById(ViewIds.cancel_button);
        cancelButton.setOnClickListener(this::onCancelClick);

        locationIcon = rootView.findViewById(ViewIds.location_icon);
        nameText = rootView.findViewById(ViewIds.config_name);
        commentText = rootView.findViewById(ViewIds.config_comment);
        locationText = rootView.findViewById(ViewIds.location_text);

        expandableLayout = rootView.findViewById(ViewIds.settings_expandable);
        RelativeLayout settingsToggle = rootView.findViewById(ViewIds.settings_toggle);
        RelativeLayout arrowIcon = rootView.findViewById(ViewIds.settings_arrow);

        settingsToggle.setOnClickListener(this::onSettingsToggleClick);
        // On each expansion update the arrow's rotation follows the panel's expansion fraction.
        expandableLayout.setOnExpansionUpdateListener(
                (expansionFraction, state) -> rotateArrow(arrowIcon, expansionFraction, state));
        // The panel starts collapsed, and the second argument false applies this without
        // animation.
        expandableLayout.setExpanded(false, false);

        settingsContainer = rootView.findViewById(ViewIds.settings_container);
    }

    private void onConfirmClick(View view) {
        listener.onConfirmClicked();
    }

    private void onCancelClick(View view) {
        listener.onCancelClicked();
    }

    private void onSettingsToggleClick(View view) {
        expandableLayout.toggle();
    }

    private static void rotateArrow(RelativeLayout arrowIcon, float expansionFraction, int state) {
        // The state argument is ignored and the angle scales linearly: a fraction of 0 gives 0
        // degrees, 0.5 gives 90 and 1 gives 180, so a fully open panel flips the arrow.
        arrowIcon.setRotation(expansionFraction * 180.0f);
    }

    public void showSettings(ConfigImportSettings importSettings) {
        List<ConfigImportSettings.SettingType> settings = importSettings.getSettingsList();
        // The old checkboxes are cleared first; because onCreateView rebinds into the reused root
        // view, each call would otherwise add the list again.
        settingsContainer.removeAllViews();
        for (ConfigImportSettings.SettingType setting : settings) {
            addSettingCheckbox(settingsContainer, setting, importSettings);
        }
    }

    public void bindArguments(Bundle arguments) {
        // With no arguments the views keep whatever they showed before.
        if (arguments != null) {
            nameText.setText(arguments.getString("name", "Configuration name not set"));

            String comment = arguments.getString("comment", "");
            // An empty or missing comment shows a placeholder string instead. Its colour span
            // covers the whole text, for example 0 to 10 for a ten-character placeholder.
            if (comment.length() > 0) {
                commentText.setText(comment);
            } else {
                String noComment = AppUtils.getResString(StringIds.no_comment);
                SpannableString styledNoComment = new SpannableString(noComment);
                styledNoComment.setSpan(
                        new ForegroundColorSpan(AppUtils.getColor(ColorIds.no_comment_text)),
                        0,
                        noComment.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                commentText.setText(styledNoComment);
            }

            String location = arguments.getString("location", "LocalConfig");
            // Only the exact value "CloudConfig" picks the cloud icon and label; any other value,
            // including the missing-key default "LocalConfig", shows local.
            if (location.equals("CloudConfig")) {
                locationIcon.setImageResource(DrawableIds.cloud_config);
                locationText.setText("Cloud configuration");
            } else {
                locationIcon.setImageResource(DrawableIds.local_config);
                locationText.setText("Local configuration");
            }

            // showSettings calls getSettingsList on this value, so arguments that are present must
            // carry an "importsettings" entry.
            showSettings((ConfigImportSettings)arguments.getSerializable("importsettings"));
        }
    }

    public void hideProgress() {
        progressBar.setVisibility(View.INVISIBLE);
    }

    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept so addSettingCheckbox can create checkboxes. If the host does not implement
        // ConfigImportListener, the error is logged and listener stays null.
        this.context = context;
        try {
            listener = (ConfigImportListener) context;
        } catch (ClassCastException e) {
            Logger.error(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are inflated only on the first call; later calls reuse rootView and only rebind
        // the arguments.
        if (rootView == null) {
            initViews(inflater, container);
        }
        bindArguments(getArguments());
        return rootView;
    }

    @Override
    public void onConfirmClicked() {

    }

    @Override
    public void onCancelClicked() {

    }
}
