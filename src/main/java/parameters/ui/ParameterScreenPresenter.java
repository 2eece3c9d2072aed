/*
 * Runs the editing screen for device parameters. onCreate builds rows from the screen and row
 * stored in the config session, keeping every row in screenItems and the currently shown subset in
 * pendingValues. Each edit goes through the ValueDialogHelper adjuster. refreshPendingState then
 * works out which rows stay shown and pushes invisible plain values back to their device value,
 * after which related rows are refreshed, the view is redrawn and the confirm control is updated.
 * Leaving the screen either confirms or reverts pending values at the parameter level, or shows a
 * dialog while unconfirmed changes remain.
 */
package parameters.ui;

import app.config.save.ParameterScreenBuilder;
import app.mvp.MvpPresenter;
import app.devicevalues2.BaseValueRow;
import app.parameter.list.HeaderItem;
import app.parameter.list.ParameterItem;
import app.parameter.list.ParameterRowStore;
import app.parameter.list.SelectableRow;
import app.strings.PressDuration;

import parameters.ValueDialogHelper;

import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.NoMatchingParameterScreenFoundException;
import com.callenex.mytoollib.models.device.values.Adjustments.ValueAdjustmentStrategy;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.ParameterHeader;
import com.callenex.mytoollib.models.device.values.ParameterScreenItem;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.ValueInstance.DeviceDataPendingInstance;

import java.util.ArrayList;
import java.util.List;

public class ParameterScreenPresenter extends MvpPresenter {
    /**
     * Every header and parameter row built for the screen; replaced as a whole on each load.
     */
    private ParameterRowStore screenItems = new ParameterRowStore();
    /**
     * Rows actually shown; refilled in place from screenItems, so the view is always handed this
     * same store instance.
     */
    private final ParameterRowStore pendingValues = new ParameterRowStore();

    /**
     * Only values in shown rows are confirmed; values pruned for being invisible keep their
     * pending state.
     */
    private void confirmPendingChanges() {
        for (DeviceValue value : pendingValues.getValues()) {
            value.confirmPendingChangesAtParameterLevel();
        }
    }

    /**
     * Confirm is enabled as soon as one shown value differs from its default, e.g. one changed
     * value out of ten is enough.
     */
    private void updateConfirmState() {
        List<DeviceValue> nonDefaultValues = getNonDefaultValues();
        ((ParameterScreenView) getView()).setConfirmEnabled(nonDefaultValues.size() > 0);
    }

    /**
     * Scans all rows rather than the shown ones, since values picked here are invisible and so
     * already pruned from pendingValues.
     */
    private List<DeviceValue> getHiddenPendingValues() {
        List<DeviceValue> result = new ArrayList<>();
        for (DeviceValue value : screenItems.getValues()) {
            if (value.isUnconfirmedPendingValue(DeviceDataPendingInstance.ConfirmLevel.PARAMETER_CONFIGURE_LEVEL) && !value.isVisible() && value.getValueResetType() == DeviceValue.ValueResetType.SINGLE_HIDDEN_PENDING_VALUE_RESET_BEHAVIOUR_CHANGED) {
                result.add(value);
            }
        }
        return result;
    }

    private List<DeviceValue> getUnconfirmedPendingValues() {
        List<DeviceValue> result = new ArrayList<>();
        for (DeviceValue value : pendingValues.getValues()) {
            if (value.isUnconfirmedPendingValue(DeviceDataPendingInstance.ConfirmLevel.PARAMETER_CONFIGURE_LEVEL)) {
                result.add(value);
            }
        }
        return result;
    }

    private List<DeviceValue> getNonDefaultValues() {
        List<DeviceValue> result = new ArrayList<>();
        for (DeviceValue value : pendingValues.getValues()) {
            if (value.isNotDefaultValue())
                result.add(value);
        }
        return result;
    }

    private boolean hasHiddenPendingValues() {
        return getHiddenPendingValues().size() > 0;
    }

    /**
     * Rows are added in the order given; any item that is neither a value nor a header stops
     * loading with a RuntimeException.
     */
    private void loadParameterScreen(List<ParameterScreenItem> screenItems) {
        this.screenItems = new ParameterRowStore();

        for (ParameterScreenItem item : screenItems) {
            if (item instanceof DeviceValue) {
                this.screenItems.addParameter(new ParameterItem((DeviceValue) item));
            } else if (item instanceof ParameterHeader) {
                this.screenItems.addHeader(new HeaderItem((ParameterHeader) item));
            } else {
                throw new RuntimeException("Unhandled screenItem type!");
            }
        }

        // refreshPendingState repeats this fill before it prunes.
        this.pendingValues.clear();
        this.pendingValues.addAll(this.screenItems.getAllRows());
        this.refreshPendingState();
    }

    /**
     * Hidden values are taken from all rows and the rest from shown rows, so both kinds fall back
     * to their last assigned value.
     */
    private void revertPendingChanges() {
        for (DeviceValue value : getHiddenPendingValues()) {
            value.resetPendingToLastAssignedValue();
        }
        for (DeviceValue value : getUnconfirmedPendingValues()) {
            value.resetPendingToLastAssignedValue();
        }
    }

    private void updateView() {
        ((ParameterScreenView) getView()).showItems(this.pendingValues);
    }

    /**
     * Only related values that still have a shown row are refreshed; related values pruned from
     * the screen are skipped.
     */
    private void updateRelatedItems(DeviceValue ignored) {
        for (DeviceValue relatedValue : ignored.getRelatedValues()) {
            ParameterItem item = pendingValues.findParameter(relatedValue);
            if (item != null) {
                item.refresh();
            }
        }
    }

    /**
     * Pending state is refreshed first, so visibility changes caused by the edit are settled
     * before related rows refresh and the view redraws.
     */
    private void onValueChanged(DeviceValue value) {
        refreshPendingState();
        updateRelatedItems(value);
        updateView();
        updateConfirmState();
    }

    /**
     * Starts again from all rows each time, so a row hidden by an earlier edit comes back once its
     * value turns visible.
     */
    private void refreshPendingState() {
        this.pendingValues.clear();
        this.pendingValues.addAll(this.screenItems.getAllRows());

        for (SelectableRow screenItem : this.screenItems.getAllRows()) {
            if (!(screenItem instanceof ParameterItem)) {
                continue;
            }

            ParameterItem item = ((ParameterItem) screenItem);
            // A row's own value is checked together with its related values, so one row can reset
            // or prune another row's value.
            List<DeviceValue> combinedValues = new ArrayList<>(item.getValue().getRelatedValues());
            combinedValues.add(item.getValue());

            for (DeviceValue coupledValue : combinedValues) {
                boolean isVisible = coupledValue.isVisible();
                boolean isPolymorphic = coupledValue.isPolymorphicValue();
                boolean isHidden = coupledValue.isHiddenValue();
                boolean isValueResetTypeNormal = coupledValue.isValueResetTypeNormal();

                // Only invisible values that are neither polymorphic nor hidden and have the
                // normal reset type go back to the device value; other values keep their pending
                // edit.
                if (!isVisible && !isPolymorphic && !isHidden && isValueResetTypeNormal) {
                    coupledValue.setPendingValueToMatchDeviceValue();
                }

                if (!isVisible && this.pendingValues.containsValue(coupledValue)) {
                    this.pendingValues.removeParameter(coupledValue);
                }
            }
        }

        // Headers are pruned in a second pass by the visibility of their parameter group, not by
        // whether any of their rows remain.
        for (SelectableRow screenItem : this.screenItems.getAllRows()) {
            if (!(screenItem instanceof HeaderItem)) {
                continue;
            }

            HeaderItem headerItem = ((HeaderItem) screenItem);
            if (!headerItem.getHeader().getParameterGroupReference().isVisible()) {
                this.pendingValues.removeHeader(headerItem);
            }
        }
    }

    private boolean hasUnconfirmedPendingValues() {
        return getUnconfirmedPendingValues().size() > 0;
    }

    @Override
    public void onCreate() {
        // Both the screen type and the chosen row come from the config session; finding no
        // matching screen is treated as an error that ends creation.
        ParameterEditScreen parameterEditScreen = App.getInstance().getConfigSession().getLocalStore();
        BaseValueRow chosenRow = App.getInstance().getConfigSession().getCloudStore();
        try {
            ParameterScreenBuilder screenBuilder = new ParameterScreenBuilder(parameterEditScreen, chosenRow);
            List<ParameterScreenItem> parameterScreen = screenBuilder.getScreenItems();
            loadParameterScreen(parameterScreen);
            updateView();
            ((ParameterScreenView) getView()).showParameterScreen();
        } catch (NoMatchingParameterScreenFoundException ex) {
            throw new RuntimeException("Parameter screen should be valid at this point.");
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void destroy() {

    }

    public void refreshConfirmState() {
        updateConfirmState();
    }

    /**
     * While shown changes are unconfirmed, the dialog decides and the screen stays open; otherwise
     * hidden pending values are set back to the device value before finishing.
     */
    public void onExit() {
        if (hasUnconfirmedPendingValues()) {
            ((ParameterScreenView) getView()).showUnconfirmedDialog();
        } else {
            if (hasHiddenPendingValues()) {
                for (DeviceValue value : getHiddenPendingValues()) {
                    value.setPendingValueToMatchDeviceValue();
                }
            }
            getAppNavigator().finishCurrentActivity();
        }
    }

    /**
     * Takes the same steps as cancelChanges, just as onConfirmChanges matches applyChanges.
     */
    public void onDiscardChanges() {
        revertPendingChanges();
        getAppNavigator().finishCurrentActivity();
    }

    public void onConfirmChanges() {
        confirmPendingChanges();
        getAppNavigator().finishCurrentActivity();
    }

    public void setRawValue(DeviceValue value, ValueRawData data) {
        ValueDialogHelper.ValueAdjuster.applyRawData(value, data);
        onValueChanged(value);
    }

    /**
     * Also runs on every keystroke, so the view is redrawn only when the shown rows change: a
     * redraw rebinds the row being typed in and resets its text and cursor.
     */
    public void setValueFromString(DeviceValue value, String s, ValueAdjustmentStrategy strategy) {
        ValueDialogHelper.ValueAdjuster.applyStringData(value, s, strategy);
        // Copied before the refresh, because refreshPendingState refills this same store; List
        // equality then compares the old and new rows element by element.
        List<SelectableRow> shownRows = new ArrayList<>(this.pendingValues.getAllRows());
        refreshPendingState();
        updateRelatedItems(value);
        if (!shownRows.equals(this.pendingValues.getAllRows()))
            updateView();
        updateConfirmState();
    }

    /**
     * Uses the adjuster's decrementValue, while setValueWithAdjustment uses incrementValue; both
     * then run the full onValueChanged refresh.
     */
    public void setValueWithOption(DeviceValue value, PressDuration pressDuration, ValueAdjustmentStrategy strategy) {
        ValueDialogHelper.ValueAdjuster.decrementValue(value, pressDuration, strategy);
        onValueChanged(value);
    }

    public void setValueWithAdjustment(DeviceValue value, PressDuration pressDuration, ValueAdjustmentStrategy strategy) {
        ValueDialogHelper.ValueAdjuster.incrementValue(value, pressDuration, strategy);
        onValueChanged(value);
    }

    public void cancelChanges() {
        revertPendingChanges();
        getAppNavigator().finishCurrentActivity();
    }

    public void applyChanges() {
        confirmPendingChanges();
        getAppNavigator().finishCurrentActivity();
    }

    public void onResetRequested() {
        ((ParameterScreenView) getView()).showResetDialog();
    }

    /**
     * Shown values are reset first. The refresh can change which rows are shown, so values of the
     * single-hidden reset type in the new shown set are reset to default again.
     */
    public void resetToDefaults() {
        for (DeviceValue value : pendingValues.getValues())
            value.resetPendingToDefault();
        refreshPendingState();
        for (DeviceValue value : pendingValues.getValues()) {
            if (value.getValueResetType() == DeviceValue.ValueResetType.SINGLE_HIDDEN_PENDING_VALUE_RESET_BEHAVIOUR_CHANGED)
                value.resetPendingToDefault();
        }
        updateView();
        updateConfirmState();
    }
}
