/*
 * Shows a list of firmware rows for the user to choose from and passes every user action to a
 * ChooseUpdatePresenter. initLayout creates the presenter. initPresenter builds the list:
 * FirmwareListAdapter is wrapped in a StateAdapter that switches between loading, empty, error and
 * normal views. The presenter drives the screen back through showRows, showError and
 * setActionEnabled. Row taps, the proceed button and the show-all checkbox each call back into the
 * presenter. The rows list is shared by reference with the adapter, so it is refilled in place and
 * then the adapter is notified.
 */
package com.callenex.mytoollib.activities.deviceManagement.firmwareUpdate.chooseManually;

import com.callenex.mytoollib.R;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.device.connection.DeviceCheckActivity;
import app.mvp.BaseView;

import com.callenex.mytoollib.customui.CallenexButton;
import com.callenex.mytoollib.customui.CallenexCheckbox;

import firmwareupdate.ChooseUpdatePresenter;
import firmwareupdate.FirmwareRow;
import ui.recycler.StateAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChooseUpdateActivity extends DeviceCheckActivity implements BaseView {
    private ChooseUpdatePresenter presenter;
    /**
     * The same list instance is handed to FirmwareListAdapter in initPresenter, so it must be
     * mutated and never reassigned, or the adapter would keep showing the old list.
     */
    private ArrayList<FirmwareRow> rows;
    /**
     * This wrapper, not the firmware adapter, is what the RecyclerView holds, so state switches
     * decide whether rows or a placeholder view are shown.
     */
    private StateAdapter stateLayout;
    private FirmwareListAdapter adapter;
    private CallenexCheckbox selectAllCheckbox;
    private CallenexButton actionButton;

    /**
     * Relies on initPresenter having assigned actionButton; called earlier it would hit a null
     * field.
     */
    public void setActionEnabled(boolean enabled) {
        actionButton.setEnabled(enabled);
    }

    /**
     * Clearing and refilling keeps the list object the adapter already holds. An input of size 0
     * selects EMPTY, and any other size, for example 3, selects NORMAL.
     */
    public void showRows(List<FirmwareRow> r) {
        rows.clear();
        rows.addAll(r);
        adapter.notifyDataSetChanged();

        if (rows.size() == 0) {
            stateLayout.setState(StateAdapter.State.EMPTY);
        } else {
            stateLayout.setState(StateAdapter.State.NORMAL);
        }
    }

    public void showError() {
        stateLayout.setState(StateAdapter.State.ERROR);
    }

    @Override
    protected void initLayout() {
        this.presenter = new ChooseUpdatePresenter();
        setPresenter(this.presenter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initPresenter() {
        final RecyclerView recycler = (RecyclerView) findViewById(R.id.firmware_list);
        recycler.setLayoutManager(new LinearLayoutManager(this));

        View loading   = getLayoutInflater().inflate(R.layout.view_list_loading, recycler, false);
        View empty = getLayoutInflater().inflate(R.layout.view_list_empty, recycler, false);
        View error = getLayoutInflater().inflate(R.layout.view_list_error, recycler, false);

        // Created here, before the adapter, because the adapter keeps this exact reference.
        rows = new ArrayList<>();
        adapter = new FirmwareListAdapter(rows, new RowSelectionListener());
        stateLayout = new StateAdapter(adapter, loading, empty, error);
        recycler.setAdapter(stateLayout);

        // The list starts in LOADING and stays there until the presenter calls showRows or
        // showError.
        stateLayout.setState(StateAdapter.State.LOADING);

        actionButton = (CallenexButton)findViewById(R.id.proceed_button);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.confirmSelection();
            }
        });

        selectAllCheckbox = (CallenexCheckbox)findViewById(R.id.show_all_checkbox);
        // Checked asks the presenter for all firmwares and unchecked asks for released ones only,
        // so each toggle triggers a new list from the presenter.
        selectAllCheckbox.setCheckedChangeListener(new CallenexCheckbox.CheckedListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                if (isChecked) {
                    presenter.showAllFirmwares();
                } else {
                    presenter.showReleasedOnly();
                }
            }
        });
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_choose_update);
    }

    /**
     * An inner class so it can reach the activity's presenter field when a row is tapped.
     */
    private class RowSelectionListener implements RowSelectionCallback {
        @Override
        public void onRowSelected(FirmwareRow row) {
            presenter.selectFirmware(row);
        }
    }

}
