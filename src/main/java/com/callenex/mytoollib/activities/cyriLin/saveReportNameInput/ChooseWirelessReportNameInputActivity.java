/*
 * Lets the user type a report file name, with ".csv" set as the suffix of the input field. A
 * ReportNameInputPresenter created in initLayout receives every text change and the clicks on the
 * next and cancel buttons. The public methods are how the screen is changed from outside:
 * openSaveMethodScreen passes the chosen name on to ChooseReportSaveMethodActivity, showNameError
 * shows an error on the field and clearInput clears it.
 */
package com.callenex.mytoollib.activities.cyriLin.saveReportNameInput;

import app.res.ids.ViewIds;
import app.res.ids.LayoutIds;
import app.res.ids.StringIds;

import app.ui.BaseActivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.callenex.mytoollib.activities.cyriLin.chooseReportSaveMethod.ChooseReportSaveMethodActivity;
import com.callenex.mytoollib.customui.LabeledInputField;
import com.callenex.mytoollib.customui.CallenexButton;
import com.callenex.mytoollib.customui.CallenexTitleHeader;

import app.presenters.reportname.ReportNameInputPresenter;

import app.mvp.BaseView;

public class ChooseWirelessReportNameInputActivity extends BaseActivity implements BaseView {

    private ReportNameInputPresenter presenter;

    private CallenexTitleHeader titleHeader;
    private LabeledInputField reportNameInput;
    private CallenexButton nextButton;
    private CallenexButton cancelButton;

    @Override
    protected void initLayout() {
        presenter = new ReportNameInputPresenter();
        setPresenter(presenter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Sets up the name input field. When the name is changed, it updates the value in the presenter
     */
    private void initInputField() {
        reportNameInput.setHeaderText(getResources().getString(StringIds.reportFileNameHeader));
        // The presenter gets the raw field text through the watcher below, and this class adds no
        // ".csv" to that text itself.
        reportNameInput.setSuffix(".csv");
        reportNameInput.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // This space is intentionally left blank
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This runs on every keystroke, paste or deletion, so the presenter always holds
                // the field's current text, including an empty string once the field is cleared.
                presenter.setReportName(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This space is intentionally left blank
            }
        });
    }

    public void clearInput() {
        reportNameInput.clearError();
    }

    @Override
    protected void initContentView() {
        setContentView(LayoutIds.activityChooseWirelessReportName);
    }

    @Override
    protected void initPresenter() {
        // These lookups need the layout from initContentView to be set already.
        titleHeader = (CallenexTitleHeader) findViewById(ViewIds.reportNameTitleHeader);
        reportNameInput = (LabeledInputField) findViewById(ViewIds.reportNameInput);
        nextButton = (CallenexButton) findViewById(ViewIds.reportNameNextButton);
        cancelButton = (CallenexButton) findViewById(ViewIds.reportNameCancelButton);

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onConfirmClicked();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onCancelClicked();
            }
        });

        // Must come after the findViewById calls, because it uses reportNameInput.
        initInputField();
    }

    public void openSaveMethodScreen(String reportFileName) {
        Intent intent = new Intent(this, ChooseReportSaveMethodActivity.class);
        // The name is sent under this key, so the next screen has to read the same key to get it.
        intent.putExtra("BUNDLE_EXTRA_REPORT_FILE_NAME", reportFileName);
        startActivity(intent);
    }

    public void showNameError(String error) {
        reportNameInput.setErrorMessage(error);
        // Moving focus to the field puts the user where the error is shown, so they can correct
        // the name.
        reportNameInput.requestFocus();
    }
}
