/*
 * Screen for configuring payload settings. It shows three parameter lists, one row of top channel
 * buttons, two rows of bottom buttons, an edit-mode selector and four action buttons, and passes
 * every user action to a LoraPayloadConfigurePresenter. The presenter drives the screen back
 * through the public methods (button rows, list refreshes, panel visibility, save-button state and
 * dialogs). Value edits from list rows and from option dialogs all go through writeValue into
 * presenter.onRawDataChanged. Back presses first close any fragment on the back stack and only
 * then reach the presenter.
 */
package com.callenex.mytoollib.activities.deviceManagement.mlbConfigure.loraPayloadConfigure;

import app.dialog.BasicDialogItemV;

import app.parameter.list.ParameterActionListener;
import app.parameter.list.ParameterListAdapter;
import app.parameter.list.ParameterRowStore;

import app.res.ids.StringIds2;
import app.res.ids.ViewIds;
import app.res.ids.LayoutIds;

import app.ui.BaseActivity;

import app.ui.serial.ChannelValueSelection;
import app.ui.serial.ValueChangeListener;

import app.ui3.ButtonView;
import app.ui3.IconDialogBuilder;
import app.ui3.OnButtonClickListener;

import app.strings.AppUtils;
import app.strings.PressDuration;

import app.profile2.RegisterSource;

import parameters.ValueDialogHelper;

import paramedit.ParamEditListener;
import paramedit.ParamEditor;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.view.ViewCompat;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callenex.mytoollib.activities.deviceManagement.ioParameterConfigure.parameterEdit.OptionSelectDialog.OptionSelectDialogListener;
import com.callenex.mytoollib.customui.CallenexButton;
import com.callenex.mytoollib.customui.CallenexSelectionIndicator;
import com.callenex.mytoollib.customui.CallenexSmallHeader;
import com.callenex.mytoollib.customui.CallenexTitleHeader;
import com.callenex.mytoollib.customui.mlb.MlbRegisterEditModeSelectionView;
import com.callenex.mytoollib.models.device.values.Adjustments.ValueAdjustmentStrategy;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOption;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Implements four listener interfaces so that list rows, value buttons, action buttons and option
 * dialogs all call back into this one activity.
 */
public class LoraPayloadConfigureActivity extends BaseActivity implements ValueChangeListener,OnButtonClickListener, ParameterActionListener, OptionSelectDialogListener{

    /**
     * The same editor supplies the header title in initPresenter and opens the editor dialog in
     * showEditorDialog.
     */
    private ParamEditor dialogLauncher = new BasicDialogItemV();
    /**
     * Assigned in initLayout. Every listener and callback below dereferences it, so no callback
     * may fire before initLayout has run.
     */
    private LoraPayloadConfigurePresenter presenter;

    /**
     * Backing stores handed to the three adapters in initPresenter. The refresh methods copy rows
     * into these same instances rather than replacing them, so the adapters keep valid references.
     */
    private ParameterRowStore firstItems = new ParameterRowStore();
    private ParameterRowStore secondItems = new ParameterRowStore();
    private ParameterRowStore thirdItems = new ParameterRowStore();
    private RecyclerView firstList;
    private ParameterListAdapter firstAdapter;
    private RecyclerView secondList;
    private ParameterListAdapter secondAdapter;
    private RecyclerView thirdList;
    private ParameterListAdapter thirdAdapter;
    private CallenexButton primaryButton;
    private CallenexButton secondaryButton;
    private CallenexButton tertiaryButton;
    private CallenexButton quaternaryButton;
    private RelativeLayout emptyOverlay;
    private CallenexSmallHeader sectionHeader;
    private MlbRegisterEditModeSelectionView editModeSelector;

    /**
     * Hold the buttons made by the last showTopButtons or showBottomButtons call. The select
     * methods walk only these lists, so a select call before the first show call changes nothing.
     */
    private List<ButtonView> topButtons = new ArrayList<>();
    private List<ButtonView> bottomButtons = new ArrayList<>();

    /**
     * Rebuilds the top row from scratch: the container is emptied, one button and one spacer are
     * created per selection, and topButtons is replaced with the new buttons.
     */
    public void showTopButtons(List<ChannelValueSelection> valueSelections){
        LinearLayout cnr = this.findViewById(ViewIds.V6);
        cnr.removeAllViews();

        this.topButtons = createValueButtons(valueSelections, cnr);
    }

    public void selectTopButton(ChannelValueSelection selection) {
        // Every button is unselected first, and only buttons whose definition equals the selection
        // are then selected, so a selection that is not in the list leaves no button selected.
        for (ButtonView button:this.topButtons) {
            button.setSelectedState(false);
            if (button.getButtonDefinition().equals(selection))
                button.setSelectedState(true);
        }
    }

    /**
     * Splits the selections at index 4: the first four go into the first row and the rest into the
     * second. For example, 6 selections give rows of 4 and 2. A list with fewer than four entries
     * makes subList throw IndexOutOfBoundsException.
     */
    public void showBottomButtons(List<ChannelValueSelection> selections){
        LinearLayout firstRow = this.findViewById(ViewIds.m7);
        LinearLayout secondRow = this.findViewById(ViewIds.n7);
        firstRow.removeAllViews();
        secondRow.removeAllViews();

        List<ChannelValueSelection> firstCategory = selections.subList(0, 4);
        List<ChannelValueSelection> secondCategory = selections.subList(4, selections.size());

        bottomButtons = new ArrayList<>();
        bottomButtons.addAll(this.createValueButtons(firstCategory, firstRow));
        bottomButtons.addAll(this.createValueButtons(secondCategory, secondRow));
    }

    public void selectBottomButton(ChannelValueSelection selection) {
        for (ButtonView button:this.bottomButtons) {
            button.setSelectedState(false);
            // Both states are reset before they are reapplied, so no button keeps state from an
            // earlier selection.
            button.setGreyedState(false);

            if (button.getButtonDefinition().equals(selection))
                button.setSelectedState(true);

            // The greyed state of each button is taken from presenter.isButtonPayloadValid after
            // the reset above.
            button.setGreyedState(presenter.isButtonPayloadValid(button));
        }
    }

    /**
     * true shows the empty overlay and hides the selector and the second and third lists; false
     * reverses all three. The first list is never touched here.
     */
    public void showPanel(boolean status){
        this.emptyOverlay.setVisibility(status ? View.VISIBLE : View.GONE);
        this.editModeSelector.setVisibility(status ? View.GONE: View.VISIBLE);
        this.secondList.setVisibility(status ? View.GONE: View.VISIBLE);
        this.thirdList.setVisibility(status ? View.GONE: View.VISIBLE);
    }

    public void setSelectorState(RegisterSource source, CallenexSelectionIndicator.IndicatorStatus status){
        this.editModeSelector.setLabel(source);
        this.editModeSelector.setSelectionState(status);
    }



    @Override
    public void onButtonClicked(ChannelValueSelection selection) {
        // Buttons in both the top and bottom rows register this activity as their listener, so
        // clicks from any row arrive here.
        this.presenter.onChannelSelected(selection);
    }

    @Override
    public void onRowSelected(int position) {

    }

    @Override
    public void onValueTapped(DeviceValue value) {
        // Opens the option list dialog on the activity's fragment manager. A chosen option comes
        // back through onOptionSelected.
        ValueDialogHelper.showOptionListDialog(
                value,
                getFragmentManager()
        );
    }

    @Override
    public void onValueCleared(DeviceValue value) {
        // This screen does not expect rows to clear values, so any such call fails at once with a
        // RuntimeException.
        throw new RuntimeException("Should not happen in this view!");
    }

    @Override
    public void onRawDataChanged(DeviceValue value, ValueRawData data) {
        // Takes the same path as onOptionSelected: both reach presenter.onRawDataChanged through
        // writeValue.
        writeValue(value, data);
    }

    @Override
    public void onAdjustmentPreview(DeviceValue value, PressDuration dur, ValueAdjustmentStrategy strategy) {

    }

    @Override
    public void onAdjustmentApplied(DeviceValue value, PressDuration dur, ValueAdjustmentStrategy strategy) {

    }

    @Override
    public void onRawDataSet(DeviceValue value, ValueRawData data) {

    }

    @Override
    public void onValueEntered(DeviceValue value, String newCooked, ValueAdjustmentStrategy adjustmentStrategy)
    {
        this.presenter.onValueEntered(value, newCooked, adjustmentStrategy);
    }

    @Override
    public void onAdjustmentConfirmed(DeviceValue value, PressDuration dur, ValueAdjustmentStrategy strategy)
    {
        // A confirmed adjustment goes to presenter.onAdjustmentApplied, while onAdjustmentChosen
        // below goes to presenter.onAdjustmentPreview.
        this.presenter.onAdjustmentApplied(value, dur, strategy);
    }

    @Override
    public void onAdjustmentChosen(DeviceValue value, PressDuration dur, ValueAdjustmentStrategy strategy){
        this.presenter.onAdjustmentPreview(value, dur, strategy);
    }



    @Override
    public void onOptionSelected(DeviceValue value, ValueOption option) {
        // Writes the option's raw value first and then pops the top fragment back-stack entry.
        writeValue(value, option.getValue());
        getFragmentManager().popBackStack();
    }

    @Override
    public void onPrimaryButtonClicked(CallenexButton button) {
    }

    @Override
    public void onSecondaryButtonClicked(CallenexButton button) {

    }

    @Override
    public void onTertiaryButtonClicked(CallenexButton button) {

    }

    @Override
    public void onCancel(){
        // Goes through onBackPressed, so an open back-stack entry is popped if there is one, and
        // presenter.handleBack is reached only otherwise.
        onBackPressed();
    }


    /**************************************
     *   Public calls
     **************************************/


    public void showConfirmDialog(){
        String yes = AppUtils.getResString(StringIds2.k1);
        String no = AppUtils.getResString(StringIds2.a1);
        String title = AppUtils.getResString(StringIds2.T);
        String subTitle = AppUtils.getResString(StringIds2.Ya);

        // The positive button asks the presenter to reset and then closes the dialog. The negative
        // button only closes it. Both close through cancel.
        IconDialogBuilder dialog = new IconDialogBuilder(this);
        dialog.setTitle(title);
        dialog.setMessage(subTitle);
        dialog.setPositiveButton(yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                presenter.onResetClicked();
                dialogInterface.cancel();
            }
        });
        dialog.setNegativeButton(no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        });

        dialog.create().show();
    }

    public void showEditorDialog() {
        // Confirm maps to presenter.onDoneClicked and cancel maps to presenter.onCancelClicked.
        dialogLauncher.start(this, new ParamEditListener() {
            @Override
            public void onConfirm() {
                presenter.onDoneClicked();
            }

            @Override
            public void onCancel() {
                presenter.onCancelClicked();
            }
        });
    }

    public void enableSaveButton()
    {
        // The primary button is the one wired to presenter.onSaveClicked in initPresenter.
        this.primaryButton.setEnabled(true);
    }

    public void disableSaveButton(){
        this.primaryButton.setEnabled(false);
    }

    public void setSelectorEnabled(boolean status){
        this.editModeSelector.setEnabled(status);
    }

    public void setSelectorVisible(boolean status){
        this.editModeSelector.setVisibility(status ? View.VISIBLE : View.GONE);
    }

    public void refreshFirstList(ParameterRowStore rowStore){
        // Captured as final for the anonymous Runnable. The rows are read when the Runnable runs,
        // not when this method is called, so changes made to rowStore in between are picked up.
        final ParameterRowStore tempStore = rowStore;

        // post queues the update on the view's message queue. The store and the adapter therefore
        // change on the UI thread after the current work ends, even when this is called from
        // another thread.
        firstList.post(
                new Runnable() {
                    @Override
                    public void run() {
                        // clear followed by addAll keeps the same store instance the adapter was
                        // built with.
                        firstItems.clear();
                        firstItems.addAll(tempStore.getAllRows());
                        firstAdapter.updateRows(tempStore);
                    }
                }
        );
    }

    public void refreshSecondList(ParameterRowStore rowStore){
        final ParameterRowStore tempStore = rowStore;

        secondList.post(
                new Runnable() {
                    @Override
                    public void run() {
                        secondItems.clear();
                        secondItems.addAll(tempStore.getAllRows());
                        secondAdapter.updateRows(tempStore);
                    }
                }
        );
    }

    public void refreshThirdList(ParameterRowStore rowStore){
        final ParameterRowStore tempStore = rowStore;

        // Header visibility is set at once from the row count, while the rows themselves update
        // later in the posted Runnable. An empty store hides the header.
        boolean status = rowStore.size() > 0;
        sectionHeader.setVisibility(status ? View.VISIBLE: View.GONE);

        thirdList.post(
                new Runnable() {
                    @Override
                    public void run() {
                        thirdItems.clear();
                        thirdItems.addAll(tempStore.getAllRows());
                        thirdAdapter.updateRows(tempStore);
                    }
                }
        );
    }



    /**************************************
     *   Internal Methods
     **************************************/

    private List<ButtonView> createValueButtons(List<ChannelValueSelection> selections, LinearLayout cnr) {
        List<ButtonView> buttons = new ArrayList<ButtonView>();
        // Each selection yields one button and one spacer, so N selections add 2N child views, the
        // last of which is a spacer.
        for (ChannelValueSelection selection:selections) {
            ButtonView button = new ButtonView(this);
            button.setValueText(selection.describe());
            button.setButtonDefinition(selection);
            // The pending-changes mark follows selection.isEnabled().
            button.setHasPendingChanges(selection.isEnabled());
            // Clicks on the button come back through onButtonClicked.
            button.setCallbackListener(this);

            // The width is the button's own dip width converted to pixels and truncated to int.
            // The height fills the row.
            float widthInPx = AppUtils.dpToPx(button.getDipWidth());
            button.setLayoutParams(new LinearLayout.LayoutParams((int) widthInPx, LinearLayout.LayoutParams.MATCH_PARENT));
            cnr.addView(button);
            buttons.add(button);

            Space spacer = new Space(this);
            // Gives the spacer a floor of one pixel. If dpToPx(1) returns 0.75, the cast alone
            // would give 0 and the spacer would vanish; max raises the value to 1 first.
            int px = (int) Math.max(1, AppUtils.dpToPx(1));
            spacer.setLayoutParams(new LinearLayout.LayoutParams(px, LinearLayout.LayoutParams.MATCH_PARENT));
            cnr.addView(spacer);
        }
        return buttons;
    }

    private void setupRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ViewCompat.setNestedScrollingEnabled(recyclerView, false);
        // With no item animator, updateRows redraws rows without animation.
        recyclerView.setItemAnimator(null);
    }

    private void writeValue(DeviceValue value, ValueRawData newRawData)
    {
        // Single entry point for raw-data writes coming from list rows and option dialogs.
        this.presenter.onRawDataChanged(value, newRawData);
    }


    /**************************************
     *   Android Lifecycle Methods
     **************************************/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();

        FragmentManager fm = getFragmentManager();
        // Removes at most one back-stack entry on resume, even if several are stacked.
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 2 is handled. Other results, and non-OK result codes, are ignored.
        switch (requestCode)
        {
            case 2:
            {
                if (resultCode == Activity.RESULT_OK)
                {
                    // The intent must carry this extra as a UUID string. UUID.fromString throws
                    // IllegalArgumentException for a malformed value and NullPointerException if
                    // the extra is absent.
                    String registerUUIDString = data.getStringExtra("INTENT_RESULT_BUNDLE_EXTRA_SELECTED_REGISTER_UUID");
                    presenter.onRegisterSelected(UUID.fromString(registerUUIDString));
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        FragmentManager fm = getFragmentManager();

        // An open fragment is closed first. The presenter decides the back action only when the
        // back stack is empty.
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        }

        else{
            presenter.handleBack();
        }
    }


    /**************************************
     * SetUp methods
     **************************************/

    @Override
    protected void initLayout() {
        // Creates the presenter, stores it in the field and passes it to BaseActivity in one
        // expression.
        this.setPresenter(this.presenter = new LoraPayloadConfigurePresenter());
    }

    @Override
    protected void initPresenter() {
        // Needs the content view from initContentView to be set already, otherwise these findViewById
        // calls return null.
        CallenexTitleHeader tH = this.findViewById(ViewIds.O4);
        // The header text comes from the dialog launcher's title.
        tH.setText(dialogLauncher.getTitle());

        this.firstList = this.findViewById(ViewIds.l7);
        this.setupRecyclerView(firstList);

        this.secondList = this.findViewById(ViewIds.k7);
        this.setupRecyclerView(secondList);

        this.sectionHeader = this.findViewById(ViewIds.o7);

        this.thirdList = this.findViewById(ViewIds.j7);
        this.setupRecyclerView(thirdList);

        // Each adapter wraps the activity's own store, which the refresh methods fill later, and
        // sends its row callbacks to this activity.
        this.firstAdapter = new ParameterListAdapter(firstItems, this,false );
        firstList.setAdapter(firstAdapter);

        this.secondAdapter = new ParameterListAdapter(secondItems, this,false );
        secondList.setAdapter(secondAdapter);

        this.thirdAdapter = new ParameterListAdapter(thirdItems, this,false );
        thirdList.setAdapter(thirdAdapter);

        editModeSelector = this.findViewById(ViewIds.L7);
        // Tapping the edit-mode selector calls presenter.onEditRegisterClicked.
        editModeSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onEditRegisterClicked();
            }
        });

        // The action buttons map as follows: primary to save, secondary to handleBack, tertiary to
        // next and quaternary to onConfirmRequested. All four are shown in upper case.
        primaryButton = this.findViewById(ViewIds.Y);
        this.primaryButton.toUpperCaseText();
        this.primaryButton .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onSaveClicked();
            }
        });

        secondaryButton = this.findViewById(ViewIds.G);
        this.secondaryButton.toUpperCaseText();
        this.secondaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same presenter call as a back press with an empty back stack, but no fragment is
                // popped first.
                presenter.handleBack();
            }
        });

        this.tertiaryButton = this.findViewById(ViewIds.V);
        this.tertiaryButton.toUpperCaseText();
        this.tertiaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onNextClicked();
            }
        });
        this.quaternaryButton = this.findViewById(ViewIds.g1);
        this.quaternaryButton.toUpperCaseText();
        this.quaternaryButton .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onConfirmRequested();
            }
        });

        emptyOverlay = this.findViewById(ViewIds.g9);
        // The overlay starts hidden, and showPanel(true) reveals it.
        emptyOverlay.setVisibility(View.GONE);

    }

    @Override
    protected void initContentView() {
        setContentView( LayoutIds.G);
    }

}
