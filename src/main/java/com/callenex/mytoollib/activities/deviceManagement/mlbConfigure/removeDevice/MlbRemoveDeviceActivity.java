/*
 * Shows the MLB devices of the connected unit as a checkable list and lets the user remove the
 * checked ones after confirming. The activity only renders and forwards events: checkbox changes,
 * the remove and refresh buttons and the dialog's positive answer all go to
 * MlbRemoveDevicePresenter. The presenter calls back showDevices, confirmRemoval and the button
 * enable methods. The first two post their UI work with runOnUiThread, so they can be called off
 * the UI thread.
 */
package com.callenex.mytoollib.activities.deviceManagement.mlbConfigure.removeDevice;

import app.res.ids.ColorIds;
import app.res.ids.LayoutIds;
import app.res.ids.PluralIds;
import app.res.ids.StringIds2;
import app.res.ids.ViewIds;

import app.ui.BaseActivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.strings.AppUtils;
import app.ui3.IconDialogBuilder;
import ui.recycler.StateAdapter;

import com.callenex.mytoollib.customui.CallenexButton;
import com.callenex.mytoollib.customui.CallenexSmallHeader;
import com.callenex.mytoollib.customui.CallenexTitleHeader;

import java.util.ArrayList;
import java.util.List;

public class MlbRemoveDeviceActivity extends BaseActivity {

    private MlbRemoveDeviceAdapter adapter;

    private MlbRemoveDevicePresenter presenter;

    private CallenexSmallHeader smallHeader;

    private StateAdapter stateView;

    private CallenexButton removeButton;

    private CallenexButton refreshButton;

    @Override
    protected void initContentView() {
        setContentView(LayoutIds.L);
    }

    @Override
    protected void initLayout() {
        // The presenter is created and registered with the base class here, and the checkbox
        // listener built in initPresenter reaches it through this field, so it must be set before
        // any row is bound.
        presenter = new MlbRemoveDevicePresenter();
        setPresenter(presenter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initPresenter() {
        // The lookups below rely on the content view already set by initContentView.
        final CallenexTitleHeader titleHeader = findViewById(ViewIds.M4);
        smallHeader = findViewById(ViewIds.V2);

        final RecyclerView recyclerView = findViewById(ViewIds.Z5);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Inflated with the recycler as parent for layout params but not attached; StateAdapter
        // shows it instead of rows while the state is EMPTY.
        final View emptyView = getLayoutInflater().inflate(LayoutIds.s2, recyclerView, false);

        // Starts with an empty list; showDevices later hands the adapter the presenter's own list,
        // so both read the same SelectableDevice objects.
        adapter = new MlbRemoveDeviceAdapter(new ArrayList<>(), new MlbRemoveDeviceAdapter.SelectionListener() {
            @Override
            public void onItemChecked(SelectableDevice obj, boolean checked) {
                presenter.onItemChecked(obj, checked);
            }
        });

        stateView = new StateAdapter(adapter, null, emptyView, null);

        recyclerView.setAdapter(stateView);

        // Stays empty until the presenter's first showDevices call picks NORMAL or EMPTY from the
        // list size.
        stateView.setState(StateAdapter.State.EMPTY);

        removeButton = findViewById(ViewIds.X0);
        removeButton.toUpperCaseText();
        removeButton.setOnClickListener(this::onRemoveClick);

        refreshButton = findViewById(ViewIds.G);
        refreshButton.toUpperCaseText();
        refreshButton.setOnClickListener(this::onRefreshClick);

    }

    /**
     * Opens no dialog directly: the presenter counts the checked rows and calls confirmRemoval
     * with that count.
     */
    private void onRemoveClick(View view) {
        presenter.requestRemoval();
    }

    private void onRefreshClick(View view) {
        presenter.refreshDevices();
    }

    /**
     * Positive answer of the confirm dialog; the presenter then removes only the devices that are
     * checked at that moment.
     */
    private void onRemoveConfirmed(DialogInterface dialog, int which) {
        presenter.removeAllDevices();
        dialog.cancel();
    }

    /**
     * Cancel only closes the dialog; the checked rows stay checked.
     */
    private static void onDialogCancel(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    private void showConfirmDialog(Activity activity, String titleText, String message, String continueText, String cancelText) {
        final IconDialogBuilder builder = new IconDialogBuilder(activity);
        builder.setTitle(titleText);
        builder.setMessage(message);
        builder.withDefaultIcon();
        builder.setPositiveButton(continueText, this::onRemoveConfirmed);
        builder.setNegativeButton(cancelText, MlbRemoveDeviceActivity::onDialogCancel);
        final Dialog dialog = builder.create();
        dialog.show();

        // getIdentifier returns 0 when the platform has no titleDivider id, and findViewById can
        // then return null, hence the guard. The lookup comes after show() because the dialog's
        // views are created when it is shown.
        final int titleDividerId = dialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
        final View titleDivider = dialog.findViewById(titleDividerId);
        if (titleDivider != null) {
            titleDivider.setBackgroundColor(getResources().getColor(ColorIds.j));
        }
    }

    /**
     * The presenter calls these after every load and checkbox change, so the button is enabled
     * exactly while at least one row is checked.
     */
    public void disableRemoveButton() {
        removeButton.setEnabled(false);
    }

    public void enableRemoveButton() {
        removeButton.setEnabled(true);
    }

    /**
     * Texts are resolved on the calling thread and only the dialog is built on the UI thread. The
     * message is a plural picked by the count, e.g. devices = 1 takes the singular form and 3 the
     * plural one.
     */
    public void confirmRemoval(int devices) {
        final String titleText = AppUtils.getResString(StringIds2.m);
        final String cancelText = AppUtils.getResString(StringIds2.a1);
        final String continueText = AppUtils.getResString(StringIds2.i1);
        final String qText = AppUtils.getQuantityText(PluralIds.o, devices);

        final MlbRemoveDeviceActivity activity = this;

        runOnUiThread(() -> activity.showConfirmDialog(activity, titleText, qText, continueText, cancelText));
    }

    /**
     * Called after every load and every checkbox change. The given list becomes the adapter's
     * backing list, an empty list switches to the empty view, and the header gets the count
     * formatted together with the constant 16, e.g. 3 devices passes 3 and 16 to the format
     * string.
     */
    public void showDevices(List devices) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.setItems(devices);
                stateView.setState(devices.size() > 0 ? StateAdapter.State.NORMAL : StateAdapter.State.EMPTY);
                smallHeader.setAdditionalText(AppUtils.getFormattedString(StringIds2.f6, devices.size(), 16));
            }
        });
    }
}
