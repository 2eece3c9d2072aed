/*
 * Shows a configuration's name, comment and firmware version and lets the user choose which parts
 * of it to import. ConfigImportPresenter pushes data in through showConfig, showSettings and
 * setApplyEnabled. Each setting becomes a checkbox whose toggles go back through
 * setSettingEnabled. Apply calls applyImport, while Skip and the apply-directly intent extra both
 * call startImport, and Back calls cancelImport instead of closing the activity.
 */
package com.callenex.mytoollib.activities.deviceManagement.configLoad.importSettings;

import importsettings.ConfigImportPresenter;
import app.res.ids.ColorIds;
import app.res.ids.LayoutIds;
import app.res.ids.StringIds2;
import app.res.ids.ViewIds;
import app.strings.AppUtils;
import app.ui.BaseActivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;

import com.callenex.mytoollib.customui.CallenexButton;
import com.callenex.mytoollib.customui.CallenexCheckbox;
import com.callenex.mytoollib.customui.CallenexDetailRow;
import com.callenex.mytoollib.models.configs.CallenexConfig;
import com.callenex.mytoollib.models.configs.importFiltering.ConfigImportSettings;

import java.util.List;

public class ConfigImportSettingsActivity extends BaseActivity {

    private CallenexDetailRow nameRow, commentRow, versionRow;
    private LinearLayout settingsContainer;
    private CallenexButton applyButton, skipButton;
    private ConfigImportPresenter presenter;

    private void addSettingCheckbox(
            final LinearLayout root,
            final ConfigImportSettings.SettingType setting,
            final ConfigImportSettings settings
    ) {
        // The checkbox's state is bound before the change listener is set, so setting the initial
        // value cannot reach the presenter.
        final CallenexCheckbox checkbox = new CallenexCheckbox(this);

        checkbox.setText(AppUtils.getResString(setting.getDisplayNameResource()));
        bindCheckboxState(checkbox, settings, setting);

        checkbox.setCheckedChangeListener(checked -> onSettingToggled(setting, checked));

        root.addView(checkbox);
    }

    private void bindCheckboxState(
            final CallenexCheckbox checkbox,
            final ConfigImportSettings settings,
            final ConfigImportSettings.SettingType setting
    ) {
        final ConfigImportSettings.SettingState settingState = settings.getSettingState(setting);

        // ENABLED maps to checked, NOT_ALLOWED maps to unchecked and disabled, and any other state
        // maps to unchecked but still toggleable.
        final boolean isChecked = (settingState == ConfigImportSettings.SettingState.ENABLED);
        checkbox.setChecked(isChecked);

        final boolean isEnabled = (settingState != ConfigImportSettings.SettingState.NOT_ALLOWED);
        checkbox.setEnabled(isEnabled);
    }

    private void applyIntentSettings() {
        final Intent intent = getIntent();

        if (intent != null) {
            final boolean applyDirectly = intent.getBooleanExtra("INTENT_EXTRA_APPLY_SETTINGS_DIRECTLY", false);
            final boolean isFromBulkInstall = intent.getBooleanExtra("INTENT_EXTRA_FOR_BULKINSTALL", false);

            // With the apply-directly extra, the import starts at once with true as its first
            // argument, without waiting for a tap. Otherwise nothing happens until Apply or Skip,
            // and a missing intent or extra counts as false.
            if (applyDirectly) {
                presenter.startImport(true, isFromBulkInstall);
            }
        }
    }

    private void onSettingToggled(
            final ConfigImportSettings.SettingType setting,
            final boolean enabled
    ) {
        presenter.setSettingEnabled(setting, enabled);
    }

    private void onApplyClick(final View v) {
        presenter.applyImport();
    }

    private void onSkipClick(final View v) {
        final Intent intent = getIntent();
        // Skip starts the import with false as its first argument, the opposite of the
        // apply-directly path. The bulk-install flag defaults to false when there is no intent.
        boolean isFromBulkInstall = false;

        if (intent != null) {
            isFromBulkInstall = intent.getBooleanExtra("INTENT_EXTRA_FOR_BULKINSTALL", false);
        }

        presenter.startImport(false, isFromBulkInstall);
    }

    private void populateSettings(final ConfigImportSettings settings) {
        final List<ConfigImportSettings.SettingType> list = settings.getSettingsList();

        // Existing checkboxes are cleared first, so a second showSettings call replaces the rows
        // rather than appending duplicates.
        settingsContainer.removeAllViews();

        for (ConfigImportSettings.SettingType setting : list) {
            addSettingCheckbox(settingsContainer, setting, settings);
        }
    }

    public void setApplyEnabled(boolean enabled) {
        applyButton.setEnabled(enabled);
    }

    public void showConfig(CallenexConfig config) {
        nameRow.setValue(config.getName());
        String comment = config.getComment();
        // An empty comment shows a placeholder string instead, tinted with the hint colour from
        // index 0 to its full length.
        if (comment.length() > 0) {
            commentRow.setValue(comment);
        } else {
            String emptyComment = AppUtils.getResString(StringIds2.noComment);
            Spannable coloredText = new SpannableString(emptyComment);
            coloredText.setSpan(new ForegroundColorSpan(AppUtils.getColor(ColorIds.hintText)), 0, emptyComment.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            commentRow.setValue(coloredText);
        }
        versionRow.setValue(AppUtils.formatIpv4(config.getPrimaryCpuFwVersion()));
    }

    public void showSettings(ConfigImportSettings settings) {
        populateSettings(settings);
    }

    public void showSaveError() {
        showError(AppUtils.getResString(StringIds2.saveError));
    }

    public void showLoadError() {
        showError(AppUtils.getResString(StringIds2.loadError));
    }

    @Override
    protected void initLayout() {
        presenter = new ConfigImportPresenter();
        setPresenter(presenter);
    }

    @Override
    protected void initContentView() {
        setContentView(LayoutIds.activityConfigImportSettings);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back never closes the screen directly; cancelImport decides what
        // happens.
        presenter.cancelImport();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the presenter from initLayout must already exist for a
        // direct apply to reach it.
        applyIntentSettings();
    }

    @Override
    protected void initPresenter() {
        nameRow = (CallenexDetailRow) findViewById(ViewIds.configNameRow);
        commentRow = (CallenexDetailRow) findViewById(ViewIds.configCommentRow);
        // Lets long comments wrap to up to ten lines in the comment row.
        commentRow.setMaxLines(10);
        versionRow = (CallenexDetailRow) findViewById(ViewIds.configFwVersionRow);

        settingsContainer = (LinearLayout) findViewById(ViewIds.settingsContainer);

        applyButton = (CallenexButton) findViewById(ViewIds.applyButton);
        applyButton.setOnClickListener(v -> onApplyClick(v));

        skipButton = (CallenexButton) findViewById(ViewIds.skipButton);
        skipButton.setOnClickListener(v -> onSkipClick(v));
    }
}
