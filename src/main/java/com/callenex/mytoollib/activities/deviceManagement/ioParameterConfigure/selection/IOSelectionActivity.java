/*
 * Activity screen with a horizontal strip of selection buttons, a category list and three action
 * buttons. It builds its model from the config session's local store, takes its presenter from
 * that model and forwards user actions to it. The presenter drives the screen back through the
 * view callbacks: filling the strip and list, marking the selected button, messages, progress
 * state and a reset confirmation. The category list instance is shared with the adapter, and its
 * updates are posted to the RecyclerView.
 */
package com.callenex.mytoollib.activities.deviceManagement.ioParameterConfigure.selection;

import app.ui.serial.ChannelValueSelection;
import app.ui.serial.SerialScanView;
import app.ui.serial.ValueChangeListener;
import app.ui.serial.ValueScreenPresenter;

import app.res.ids.StringIds2;
import app.res.ids.ViewIds;
import app.res.ids.LayoutIds;

import app.ui.BaseActivity;

import app.ui3.ButtonView;
import app.ui3.IconDialogBuilder;
import app.ui3.OnButtonClickListener;

import app.strings.AppUtils;
import app.strings.PressDuration;

import app.parameters.ParameterEdit;
import app.parameters.ParameterEditFactory;

import parameters3.CategoryAdapter;
import parameters3.CategoryModel;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callenex.mytoollib.customui.CallenexButton;
import com.callenex.mytoollib.customui.CallenexTitleHeader;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.models.device.values.Adjustments.ValueAdjustmentStrategy;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's view and as the click callback for every button built in showItems.
 */
public class IOSelectionActivity extends BaseActivity implements
        SerialScanView, ValueChangeListener, OnButtonClickListener{
    /**
     * Assigned in initContentView; it supplies the title, help text and presenter, and later
     * configures the screen in hideProgress.
     */
    private ParameterEdit headerModel;
    protected CategoryAdapter adapter;
    protected ValueScreenPresenter presenter;
    protected CallenexButton primaryButton, secondaryButton, tertiaryButton;
    protected LinearLayout messageContainer;
    protected TextView messageView;
    /**
     * Same list instance given to CategoryAdapter in initViews, so showVersions refills it in
     * place and setResultHandler finds positions in it.
     */
    protected List items = new ArrayList();
    /**
     * Buttons from the latest showItems, in item order, walked by selectItem.
     */
    protected List itemViews = new ArrayList();
    private RecyclerView itemList;

    /**
     * Passed unchanged to the presenter; the two adjustment callbacks below do the same.
     */
    @Override
    public void onRawDataSet(DeviceValue value, ValueRawData newRawData) {
        presenter.onRawDataSet(value,newRawData);
    }

    /**
     * Hides the apply button while work is in progress.
     */
    @Override
    public void showProgress() {
        primaryButton.setVisibility(View.GONE);
    }

    /**
     * Rebuilds the strip from scratch, so stale buttons and itemViews entries are dropped. Every
     * item must be a ChannelValueSelection: the button shows its description, a pending-changes
     * mark from isEnabled and a pending-warnings mark from isVisible. Each button takes its own
     * dip width converted to pixels, followed by a 1 dp spacer that is at least 1 px wide.
     */
    protected void showItems(List items) {
        LinearLayout itemContainer = (LinearLayout)findViewById(ViewIds.selectionButtonContainer);
        itemContainer.removeAllViews();
        itemViews.clear();
        for(Object item : items) {
            ChannelValueSelection selection = (ChannelValueSelection) item;
            ButtonView buttonView = new ButtonView(this);
            buttonView.setValueText(selection.describe());
            buttonView.setButtonDefinition(selection);
            buttonView.setHasPendingChanges(selection.isEnabled());
            buttonView.setHasPendingWarnings(selection.isVisible());
            itemViews.add(buttonView);
            buttonView.setCallbackListener(this);
            float width = AppUtils.dpToPx(buttonView.getDipWidth());

            LinearLayout.LayoutParams layoutParams
                    = new LinearLayout.LayoutParams((int) width, LinearLayout.LayoutParams.MATCH_PARENT);
            buttonView.setLayoutParams(layoutParams);
            itemContainer.addView(buttonView);
            Space space = new Space(this);
            int spacerWidth = (int) Math.max(1f, AppUtils.dpToPx(1));
            space.setLayoutParams(new LinearLayout.LayoutParams(spacerWidth, LinearLayout.LayoutParams.MATCH_PARENT));
            itemContainer.addView(space);
        }
    }

    /**
     * Clears every button first, then marks those whose definition equals the selection. If
     * nothing matches, no button stays selected.
     */
    protected void selectItem(ChannelValueSelection selection) {
        for(Object itemButton : itemViews) {
            ButtonView button = (ButtonView) itemButton;
            button.setSelectedState(false);
            if(button.getButtonDefinition().equals(selection)) {
                button.setSelectedState(true);
            }
        }
    }

    @Override
    public void showDevices(List devices) {
        showItems(devices);
    }

    @Override
    public void showFirmwareDetails(ChannelValueSelection selection) {
        selectItem(selection);
    }

    @Override
    public void onButtonClicked(ChannelValueSelection selection) {
        presenter.setSelection(selection);
    }

    @Override
    public void showMessage(String msg) {
        messageView.setText(msg);
        messageContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showScanner() {
        messageContainer.setVisibility(View.GONE);
    }

    /**
     * Posted to itemList so it runs on the main thread after earlier posted work such as the
     * refill in showVersions. indexOf yields -1 when the model is not in the list, and that value
     * is passed on as is.
     */
    @Override
    public void setResultHandler(final CategoryModel model) {
        itemList.post(new Runnable() {
            @Override
            public void run() {
                int index = items.indexOf(model);
                adapter.refreshDropdown(index);
            }
        });

    }

    @Override
    protected void initPresenter() {
        // headerModel is assigned only in initContentView, so initContentView must run before this.
        // Otherwise getParameter is called on null.
        presenter = headerModel.getParameter();
        setPresenter(presenter);
    }

    /**
     * Binds the list and the three buttons: primary applies, secondary goes back and tertiary
     * shows help. Turning off the list's item animator makes adapter refreshes redraw without
     * animation. The message area starts hidden until showMessage.
     */
    @Override
    protected void initViews() {
        itemList = (RecyclerView) findViewById(ViewIds.categoryList);
        itemList.setLayoutManager(new LinearLayoutManager(this));
        ViewCompat.setNestedScrollingEnabled(itemList, false);
        itemList.setItemAnimator(null);
        adapter = new CategoryAdapter(items,this);
        itemList.setAdapter(adapter);
        primaryButton = (CallenexButton) findViewById(ViewIds.primaryButton);
        primaryButton.toUpperCaseText();
        primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onApply();
            }
        });
        secondaryButton = (CallenexButton) findViewById(ViewIds.secondaryButton);
        secondaryButton.toUpperCaseText();
        secondaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onBack();
            }
        });
        tertiaryButton = (CallenexButton) findViewById(ViewIds.tertiaryButton);
        tertiaryButton.toUpperCaseText();
        tertiaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.showHelp();
            }
        });
        messageContainer = (LinearLayout) findViewById(ViewIds.messageContainer);
        messageContainer.setVisibility(View.GONE);
        messageView = (TextView)findViewById(ViewIds.messageText);
    }

    @Override
    public void setLoading(boolean loading) {
        primaryButton.setEnabled(loading);
    }

    /**
     * The layout is set first, since findViewById for the title header needs the content view.
     */
    @Override
    protected void initContentView() {
        setContentView(LayoutIds.ioSelectionActivity);
        headerModel = ParameterEditFactory.create(
                App.getInstance().getConfigSession().getLocalStore());
        CallenexTitleHeader header = (CallenexTitleHeader) findViewById(ViewIds.titleHeader);
        header.setText(headerModel.getName());
        header.setHelpMessage(headerModel.getFragment());
    }

    /**
     * Posted to the list's queue. It clears and refills the shared list, then hands the new
     * categories to the adapter.
     */
    @Override
    public void showVersions(final List categories) {
        itemList.post(new Runnable() {
            @Override
            public void run() {
                items.clear();
                items.addAll(categories);
                adapter.setCategories(categories);
            }
        });

    }

    @Override
    public void onAdjustmentPreview(DeviceValue value, PressDuration duration, ValueAdjustmentStrategy strategy) {
        presenter.onAdjustmentPreview(value, duration, strategy);
    }

    @Override
    public void onAdjustmentApplied(DeviceValue value, PressDuration duration, ValueAdjustmentStrategy strategy) {
        presenter.onAdjustmentApplied(value, duration,strategy);

    }

    @Override
    public void hideProgress() {
        // Lets the model configure this activity together with the presenter.
        headerModel.configure(this, presenter);
    }

    /**
     * Yes makes the presenter reset to defaults and then closes the dialog; No only closes it.
     */
    @Override
    public void showRetry() {
        String yes = AppUtils.getResString(StringIds2.yes);
        String no = AppUtils.getResString(StringIds2.no);
        String title = AppUtils.getResString(StringIds2.resetDialogTitle);
        String message = AppUtils.getResString(StringIds2.resetDialogMessage);
        IconDialogBuilder builder = new IconDialogBuilder(this);
        builder.setMessage(message);
        builder.setTitle(title);
        builder.setPositiveButton(yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.onResetToDefault();
                dialog.cancel();
            }
        });
        builder.setNegativeButton(no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.create().show();
    }

    /**
     * Skipping super means a back press does not finish the activity by itself;
     * presenter.onConfirm decides what happens.
     */
    @Override
    public void onBackPressed() {
        presenter.onConfirm();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Controls only the tertiary (help) button.
     */
    @Override
    public void setScanEnabled(boolean enable) {
        tertiaryButton.setEnabled(enable);
    }
}
