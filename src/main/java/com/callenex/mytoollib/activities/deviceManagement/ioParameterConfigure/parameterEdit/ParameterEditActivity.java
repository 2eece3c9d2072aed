/*
 * Lists a device's parameters in a RecyclerView and routes every edit through a
 * ParameterScreenPresenter. The list adapter calls back through ParameterActionListener with
 * entered strings, raw data, adjustments and taps, and those become presenter calls. Buttons
 * handed over by the list are wired to the presenter's reset, discard and confirm actions. The
 * header comes from a ParamEditor built out of the config session's local store; it supplies the
 * title, help message and unconfirmed-changes flow. Option dialogs use the fragment back stack,
 * which back, resume and option selection each pop before anything else.
 */
package com.callenex.mytoollib.activities.deviceManagement.ioParameterConfigure.parameterEdit;

import com.callenex.mytoollib.R;

import app.parameter.list.ParameterActionListener;
import app.parameter.list.ParameterListAdapter;
import app.parameter.list.ParameterRowStore;

import app.ui.BaseActivity;
import app.ui3.IconDialogBuilder;

import app.strings.AppUtils;
import app.strings.PressDuration;

import paramedit.ParamEditFactory;
import paramedit.ParamEditListener;
import paramedit.ParamEditor;

import parameters.ValueDialogHelper;
import parameters.ui.ParameterScreenPresenter;
import parameters.ui.ParameterScreenView;

import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.callenex.mytoollib.customui.LinearLayoutManagerWithSmoothScroller;
import com.callenex.mytoollib.customui.CallenexButton;
import com.callenex.mytoollib.customui.CallenexTitleHeader;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.models.device.values.Adjustments.ValueAdjustmentStrategy;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOption;

public class ParameterEditActivity extends BaseActivity implements ParameterScreenView, ParameterActionListener, OptionSelectDialog.OptionSelectDialogListener {


    protected ParameterScreenPresenter presenter;
    RecyclerView recyclerView;
    ParameterListAdapter adapter;
    /**
     * The list backing the adapter; showItems refills it in place so the adapter keeps the same
     * reference.
     */
    protected ParameterRowStore itemList = new ParameterRowStore();

    // Number of offscreen item views kept in the cache
    private final int viewCacheSize = 30;

    protected CallenexButton tertiaryButton;
    protected CallenexButton secondaryButton;
    protected CallenexButton primaryButton;
    /**
     * Built in initContentView and later used by showUnconfirmedDialog to run the
     * confirm-or-cancel flow.
     */
    protected ParamEditor headerInfo;

    RelativeLayout rootLayout;

    @Override
    public void onRowSelected(int screenRow) {
        // screenRow is an adapter position, scrolled to with the smooth-scrolling layout manager.
        recyclerView.smoothScrollToPosition(screenRow);
    }

    @Override
    public void onTertiaryButtonClicked(CallenexButton reset) {
        this.tertiaryButton = reset;

        // listen for presses to reset
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onResetRequested();
            }
        });

        this.presenter.refreshConfirmState();
    }


    @Override
    public void onSecondaryButtonClicked(CallenexButton discard) {
        this.secondaryButton = discard;
        discard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onDiscardChanges();
            }
        });
    }

    @Override
    public void onPrimaryButtonClicked(CallenexButton confirm) {
        this.primaryButton = confirm;
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onConfirmChanges();
            }
        });
    }

    @Override
    public void setConfirmEnabled(boolean enabled) {
        // Toggles the tertiary button, the one wired to onResetRequested; before
        // onTertiaryButtonClicked has stored it, the call does nothing.
        if (tertiaryButton != null)
            tertiaryButton.setEnabled(enabled);
    }

    @Override
    public void showResetDialog() {

        String actionText = AppUtils.getResString(R.string.reset_action);
        String cancelText = AppUtils.getResString(R.string.reset_cancel);
        String actionTitle = AppUtils.getResString(R.string.reset_title);
        String actionMessage = AppUtils.getResString(R.string.reset_message);

        IconDialogBuilder dialog = new IconDialogBuilder(this);

        dialog.setTitle(actionTitle);
        dialog.setMessage(actionMessage);
        // Only the positive button calls resetToDefaults; both buttons then close the dialog.
        dialog.setPositiveButton(actionText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.resetToDefaults();
                dialog.cancel();
            }
        });
        dialog.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        dialog.create().show();
    }

    @Override
    public void showParameterScreen() {
        // Posted so the scroll runs on the UI thread after work already queued on the
        // RecyclerView, such as a pending layout.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                recyclerView.scrollToPosition(0);
            }
        });
    }


    public void saveValue(DeviceValue parameter, ValueRawData raw) {
        presenter.setRawValue(parameter, raw);
    }

    @Override
    public void showItems(final ParameterRowStore items) {
        // Posted to the RecyclerView so the copy and adapter update run on the UI thread. The
        // backing list gets the rows from getAllRows, then the adapter receives the whole store.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                itemList.clear();
                itemList.addAll(items.getAllRows());
                adapter.updateRows(items);
            }
        });
    }

    @Override
    public void onValueCleared(DeviceValue value) {
        // The dialog is shown before its listener is set; a confirmed value goes through saveValue
        // to presenter.setRawValue.
        ParameterEditDialog dialog = new ParameterEditDialog();
        dialog.show(this, value);
        dialog.setListener(new ParameterEditDialog.OnConfirmListener() {
            @Override
            public void apply(DeviceValue parameter, ValueRawData value) {
                saveValue(parameter, value);
            }
        });
    }

    @Override
    public void showUnconfirmedDialog() {
        // Confirm applies the pending changes through the presenter; cancel discards them.
        headerInfo.start(this, new ParamEditListener() {
            @Override
            public void onConfirm() {
                presenter.applyChanges();
            }

            @Override
            public void onCancel() {
                presenter.cancelChanges();
            }
        });
    }

    @Override
    public void onValueEntered(DeviceValue value, String input, ValueAdjustmentStrategy type) {
        presenter.setValueFromString(value, input, type);
    }

    @Override
    public void onRawDataChanged(DeviceValue value, ValueRawData valueData) {
        saveValue(value, valueData);
    }

    @Override
    public void onAdjustmentChosen(DeviceValue value, PressDuration duration, ValueAdjustmentStrategy strategy) {
        presenter.setValueWithOption(value, duration, strategy);
    }


    @Override
    public void onAdjustmentConfirmed(DeviceValue value, PressDuration duration, ValueAdjustmentStrategy strategy) {
        presenter.setValueWithAdjustment(value, duration, strategy);
    }

    @Override
    public void onValueTapped(final DeviceValue value) {
        // Opens the option list with this activity's fragment manager; onOptionSelected,
        // onBackPressed and onResume each pop the top back stack entry.
        ValueDialogHelper.showOptionListDialog(value, getFragmentManager());
    }

    @Override
    protected void initLayout() {
        this.presenter = new ParameterScreenPresenter();
        setPresenter(this.presenter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // close an option list left open on the back stack
        FragmentManager fragmentManager = getFragmentManager();
        // Pops at most one entry per resume: a count of 2 drops to 1, and 0 does nothing.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        }
    }

    @Override
    public void onCancel() {
        // Cancel from OptionSelectDialog goes through onBackPressed, so it pops the top back stack
        // entry when there is one.
        this.onBackPressed();
    }

    @Override
    public void onOptionSelected(DeviceValue value, ValueOption option) {
        // The option's raw value is saved first, then the dialog's back stack entry is popped.
        saveValue(value, option.getValue());
        getFragmentManager().popBackStack();
    }

    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getFragmentManager();
        // Open fragments are popped before anything else. Only with an empty back stack does the
        // presenter get onExit; super is never called.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        } else {
            this.presenter.onExit();
        }
    }

    @Override
    protected void initPresenter() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManagerWithSmoothScroller(this));
        // Keeps up to 30 offscreen row views cached so scrolling back does not rebind them.
        recyclerView.setItemViewCacheSize(viewCacheSize);

        // The adapter gets the same itemList that showItems refills, with this activity as its
        // action listener.
        adapter = new ParameterListAdapter(this.itemList, this);
        recyclerView.setAdapter(this.adapter);

        // No item animator, so adapter updates redraw rows without change animations.
        recyclerView.setItemAnimator(null);

        rootLayout = (RelativeLayout) findViewById(R.id.relative_layout);
    }

    @Override
    protected void initContentView() {
        // The content view must be set before findViewById can find the header, whose text and
        // help message come from headerInfo.
        setContentView(R.layout.activity_parameter_screen);
        headerInfo = ParamEditFactory.create(App.getInstance().getConfigSession().getLocalStore());

        CallenexTitleHeader header = (CallenexTitleHeader) findViewById(R.id.pageTitle);
        header.setText(this.headerInfo.getTitle());
        header.setHelpMessage(this.headerInfo.getController());
    }


}
