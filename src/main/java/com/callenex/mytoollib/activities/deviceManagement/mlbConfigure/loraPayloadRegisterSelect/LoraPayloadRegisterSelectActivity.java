package com.callenex.mytoollib.activities.deviceManagement.mlbConfigure.loraPayloadRegisterSelect;

import app.res.ids.DimenIds2;
import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;

import app.ui.BaseActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callenex.mytoollib.customui.CallenexButton;
import com.callenex.mytoollib.customui.CallenexSmallHeader;

import ui.recycler.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Acts as the view for RegisterSelectPresenter and as the one listener shared by all five
 * adapters, so a tap in any section reports to the same presenter.
 */
public class LoraPayloadRegisterSelectActivity extends BaseActivity implements RegisterListAdapter.RegisterSelectedListener{

    //The recyclerview that shows the discrete inputs.
    private RecyclerView discreteInputsList;

    //The recyclerview that shows the coils.
    private RecyclerView coilsList;

    //The recyclerview that shows the holding registers.
    private RecyclerView holdingRegistersList;

    //The recyclerview that shows the input registers.
    private RecyclerView inputRegistersList;

    //The recyclerview that shows the manual register.
    private RecyclerView manualRegisterList;

    //The adapter used to bind the discrete input items to the the recyclerview.
    private RegisterListAdapter discreteInputsAdapter;

    //The adapter used to bind the coil items to the the recyclerview.
    private RegisterListAdapter coilsAdapter;

    //The adapter used to bind the holding register items to the the recyclerview.
    private RegisterListAdapter holdingRegistersAdapter;

    //The adapter used to bind the input register items to the the recyclerview.
    private RegisterListAdapter inputRegistersAdapter;

    //The adapter used to bind the manual register items to the the recyclerview.
    private RegisterListAdapter manualRegisterAdapter;

    //The header above the discrete input list.
    private CallenexSmallHeader discreteInputsHeader;

    //The header above the coil list.
    private CallenexSmallHeader coilsHeader;

    //The header above the holding register list.
    private CallenexSmallHeader holdingRegistersHeader;

    //The header above the input register list.
    private CallenexSmallHeader inputRegistersHeader;

    //The header above the manual register list.
    private CallenexSmallHeader manualRegisterHeader;

    //The button that confirms the current selection.
    private CallenexButton confirmButton;

    //The button that cancels the selection.
    private CallenexButton cancelButton;

    //The presenter that controls the logic.
    private RegisterSelectPresenter presenter;


    /**
     * Sets the visibility of a number of the views.
     * @param visible Whether the views should be set to visible (true) or to gone (false).
     * @param views An array with views that will be set as indicated.
     */
    private void setVisible(boolean visible, View... views) {
        // Every view passed gets the same state. GONE rather than INVISIBLE, so a hidden section
        // takes up no space.
        for(View view : views) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Sets up the layout manager, divider and item animations of a RecyclerView.
     * @param recyclerView The RecyclerView we wish to setup.
     */
    private void configureList(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is disabled so scroll gestures are left to the enclosing layout instead
        // of being taken by this list.
        ViewCompat.setNestedScrollingEnabled(recyclerView, false);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DimenIds2.listDivider));
        // No item animator: each selection replaces the whole list through notifyDataSetChanged,
        // and the rows redraw at once.
        recyclerView.setItemAnimator(null);
    }

    /**
     * Sets the UUID of the selected register as the activity result.
     * @param selectedRegisterUuid The UUID of the register that was selected.
     */
    public void returnSelectedRegister(UUID selectedRegisterUuid) {
        // The UUID goes back as a string under this key, so the caller must read the same key and
        // parse it. This only records the result; the presenter closes the screen afterwards.
        Intent returnIntent = new Intent();
        returnIntent.putExtra("INTENT_RESULT_BUNDLE_EXTRA_SELECTED_REGISTER_UUID", selectedRegisterUuid.toString());
        setResult(RESULT_OK, returnIntent);
    }

    /**
     * Sets the items to show in the coil recyclerview.
     * @param localItems The items to show.
     */
    public void setCoilItems(List localItems) {
        // A section with zero items hides both its header and its list. The adapter still gets the
        // empty list so old rows are dropped.
        setVisible(localItems.size() > 0, coilsHeader, coilsList);
        coilsAdapter.setItems(localItems);
    }

    /**
     * Sets the items to show in the discrete input recyclerview.
     * @param localItems The items to show.
     */
    public void setDiscreteInputItems(List localItems) {
        // Same rule as the coil section: an empty list hides the header and the list.
        setVisible(localItems.size() > 0, discreteInputsHeader, discreteInputsList);
        discreteInputsAdapter.setItems(localItems);
    }

    /**
     * Sets the items to show in the holding register recyclerview.
     * @param localItems The items to show.
     */
    public void setHoldingRegisterItems(List localItems) {
        setVisible(localItems.size() > 0, holdingRegistersHeader, holdingRegistersList);
        holdingRegistersAdapter.setItems(localItems);
    }

    /**
     * Sets the items to show in the input register recyclerview.
     * @param localItems The items to show.
     */
    public void setInputRegisterItems(List localItems) {
        setVisible(localItems.size() > 0, inputRegistersHeader, inputRegistersList);
        inputRegistersAdapter.setItems(localItems);
    }

    /**
     * Sets the items to show in the manual register RecyclerView.
     * @param localItems The items to show.
     */
    public void setManualRegisterItems(List localItems) {
        setVisible(localItems.size() > 0, manualRegisterHeader, manualRegisterList);
        manualRegisterAdapter.setItems(localItems);
    }

    @Override
    protected void initLayout() {
        presenter = new RegisterSelectPresenter();
        setPresenter(presenter);
        String profileDbId = getIntent().getStringExtra("BUNDLE_EXTRA_SELECTED_PROFILE_DB_ID");
        String selectedRegisterUuidString = getIntent().getStringExtra("BUNDLE_EXTRA_SELECTED_REGISTER_UUID");
        // Defaults to true when the caller leaves the extra out, so 32 bit registers are
        // selectable unless the caller forbids them.
        boolean is32BitRegistersAllowed = getIntent().getBooleanExtra("BUNDLE_EXTRA_32_BIT_REGISTERS_ALLOWED", true);
        // A selected register UUID is required. A missing extra (null) or a malformed string
        // throws here, before any profile is loaded.
        UUID selectedRegisterUuid = UUID.fromString(selectedRegisterUuidString);
        // This only stores the profile and selection. The lists are filled later, by the
        // presenter's onResume or by a selection.
        presenter.loadProfile(profileDbId, selectedRegisterUuid, is32BitRegistersAllowed);
    }

    /**
     * Updates the presenter to indicate a new register has been selected.
     * @param selectedRegisterUuid The UUID of the newly selected register.
     */
    @Override
    public void onRegisterSelected(UUID selectedRegisterUuid) {
        // The presenter rebuilds all five lists with the new UUID, so the item that was checked
        // before is unchecked in every section.
        presenter.selectRegister(selectedRegisterUuid);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void initPresenter() {
        // Relies on the layout set in initContentView being in place; otherwise findViewById returns
        // null and the setup below fails.
        discreteInputsHeader = findViewById(ViewIds.discreteInputsHeader);
        coilsHeader = findViewById(ViewIds.coilsHeader);
        holdingRegistersHeader = findViewById(ViewIds.holdingRegistersHeader);
        inputRegistersHeader = findViewById(ViewIds.inputRegistersHeader);
        manualRegisterHeader = findViewById(ViewIds.manualRegisterHeader);

        discreteInputsList = findViewById(ViewIds.discreteInputsList);
        discreteInputsList.setLayoutManager(new LinearLayoutManager(this));
        configureList(discreteInputsList);

        coilsList = findViewById(ViewIds.coilsList);
        coilsList.setLayoutManager(new LinearLayoutManager(this));
        configureList(coilsList);

        holdingRegistersList = findViewById(ViewIds.holdingRegistersList);
        holdingRegistersList.setLayoutManager(new LinearLayoutManager(this));
        configureList(holdingRegistersList);

        inputRegistersList = findViewById(ViewIds.inputRegistersList);
        inputRegistersList.setLayoutManager(new LinearLayoutManager(this));
        configureList(inputRegistersList);

        manualRegisterList = findViewById(ViewIds.manualRegisterList);
        manualRegisterList.setLayoutManager(new LinearLayoutManager(this));
        configureList(manualRegisterList);

        // Each adapter starts with an empty list and gets its items only through the set...Items
        // methods.
        discreteInputsAdapter = new RegisterListAdapter(new ArrayList(), this);
        discreteInputsList.setAdapter(discreteInputsAdapter);

        coilsAdapter = new RegisterListAdapter(new ArrayList(), this);
        coilsList.setAdapter(coilsAdapter);

        holdingRegistersAdapter = new RegisterListAdapter(new ArrayList(), this);
        holdingRegistersList.setAdapter(holdingRegistersAdapter);

        inputRegistersAdapter = new RegisterListAdapter(new ArrayList(), this);
        inputRegistersList.setAdapter(inputRegistersAdapter);

        manualRegisterAdapter = new RegisterListAdapter(new ArrayList(), this);
        manualRegisterList.setAdapter(manualRegisterAdapter);

        confirmButton = findViewById(ViewIds.confirmButton);
        // Confirm and cancel both go through the presenter, which also closes the screen.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onConfirm();
            }
        });

        cancelButton = findViewById(ViewIds.cancelButton);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onCancel();
            }
        });
    }

    @Override
    protected void initContentView() {
        setContentView(LayoutIds.activityLoraPayloadRegisterSelect);
    }
}
