/*
 * Edits the transmit settings of four channels on the connected device, where each channel has a
 * type selection and, for types 1 and 3, an interval parameter. The presenter keeps the current
 * channel in group, that channel's category models in valueList, and a value row built from them
 * in pendingChange. setSelection, onRawDataSet and onResetToDefault rebuild these through
 * rebuildItems, updateCombination and updateScreen. Every channel list refresh also recomputes the
 * per-channel interval flags and shows either a warning or the scanner. onBack and onDone confirm
 * the pending changes at menu level, applyConfirmedValues resets them to device values, and
 * onApply pushes the row to the config session's cloud store.
 */
package app.transmit.screen;

import app.config.save.DeviceValueRegistry;
import app.config.save.ParameterScreenBuilder;

import app.devicevalues2.BaseValueRow;
import app.devicevalues2.MultiValueRow;
import app.devicevalues2.OptionValueRow;
import app.devicevalues2.SingleValueRow;

import app.res.ids.StringIds2;

import app.strings.AppUtils;
import app.strings.PressDuration;

import app.ui.serial.ChannelValueSelection;
import app.ui.serial.SerialScanView;
import app.ui.serial.ValueScreenPresenter;

import parameters.ParameterSetBuilder;
import parameters.ValueDialogHelper;

import parameters3.CategoryModel;
import parameters3.OptionListCategory;
import parameters3.ParameterEditCategory;

import logging.Logger;

import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.MissingDeviceValueException;
import com.callenex.mytoollib.misc.exceptions.NoMatchingParameterScreenFoundException;
import com.callenex.mytoollib.misc.exceptions.NotAssociatedWithDeviceException;
import com.callenex.mytoollib.misc.exceptions.NotOptionValueException;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.values.Adjustments.ValueAdjustmentStrategy;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.SearchFilters.ParameterScreenItemMatchesAnyFilter;
import com.callenex.mytoollib.models.device.values.SearchFilters.ParameterScreenItemStrictFilter;
import com.callenex.mytoollib.models.device.values.Specifiers.ChannelSpecifiers.IntegerChannelSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.device.values.ValueInstance.DeviceDataPendingInstance;
import com.callenex.mytoollib.models.device.values.ValueOptions.modifiers.ValueOptionModifierType;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueUniqueIdentifier;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.Range;

public class TransmitSettingsScreen extends ValueScreenPresenter {
    /**
     * Set in onCreate from the connection manager and left null when the lookup fails; every value
     * lookup goes through it, so the other methods need onCreate to have succeeded.
     */
    protected CallenexDeviceDescription device;
    /**
     * Channel selection items last shown in the list; setupListeners replaces them and
     * applyConfirmedValues walks them.
     */
    protected List items = new ArrayList();
    protected ChannelValueSelection group = null;
    /**
     * Minimum interval that buildIntervalItems checks, both per channel and per active-channel
     * share.
     */
    private int intervalLimit = 3;
    private Boolean dirty = Boolean.FALSE;
    /**
     * Category models for group. rebuildItems clears the old list before replacing it, so the list
     * must be non-null, which onCreate ensures.
     */
    private List valueList;
    /**
     * Row built from group's categories by updateCombination. It is null when there are no
     * categories or a lone edit category has no value, and in that case onApply does nothing.
     */
    private BaseValueRow pendingChange;

    private void resetValuesNotIn(ChannelValueSelection selection, ParameterScreenBuilder screenBuilder) {
        List<DeviceValue> allowedValues = screenBuilder.getDeviceValues();
        List<DeviceValue> checkValues = new ArrayList<>(getConfParameterValues(selection));

        // removeAll drops every value the builder lists, by equals, so only the channel's conf
        // parameters that the new screen does not show are reset to their device values.
        checkValues.removeAll(allowedValues);

        for (DeviceValue next : checkValues) {
            next.resetPendingToDevice();
        }
    }

    private void resetValuesFor(ChannelValueSelection selection, BaseValueRow valueRow) {
        try {
            // The builder is made from the local store and the row; when no screen matches, the
            // exception is swallowed and nothing is reset.
            ParameterScreenBuilder newScreen = new ParameterScreenBuilder(App.getInstance().getConfigSession().getLocalStore(), valueRow);
            resetValuesNotIn(selection, newScreen);
        } catch (NoMatchingParameterScreenFoundException e) {
        }
    }

    private void updateScreen() {
        // Refreshes each model and registers it with the view, then rebuilds the channel list and
        // interval flags and re-evaluates whether saving is enabled.
        for (CategoryModel model : (List<CategoryModel>) this.valueList) {
            model.refresh();
            ((SerialScanView) getView()).setResultHandler(model);
        }

        updateViews();
        ((SerialScanView) getView()).showFirmwareDetails(group);
        updateSaveState();
    }

    private void rebuildItems() {
        // Clears the previous list, then replaces it with fresh categories for group; a null
        // valueList here would throw, so this needs onCreate to have run.
        this.valueList.clear();
        this.valueList = getScreenItems(group);
        updateViews();
        ((SerialScanView) getView()).showVersions(this.valueList);
    }

    public void refreshScreen() {
        // Rebuilds the categories and the channel list, then refreshState rebuilds pendingChange
        // and refreshes the models.
        rebuildItems();
        ((SerialScanView) getView()).showFirmwareDetails(group);
        refreshState();
    }

    private List buildIntervalItems() {
        List<Boolean> states = new ArrayList<>();
            int activeCount = 0;
            boolean intervalViolation = false;
            // Five slots, so channels 1 to 4 index directly and slot 0 stays unused.
            boolean[] channelActive = new boolean[5];

            DeviceValueRegistry valueHandler = this.device.getDeviceValueHandler().getValueStore();
            // The first pass counts the active channels, so the second pass can divide each
            // interval by the final count.
            for (int i = 1; i <= 4; i++) {
                ValueIOSpecifier typeSelection = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.MLM_TRANSMIT_SETTING_TYPE_SELECTION, i);
                DeviceValue value = valueHandler.findFirstValue(typeSelection);
                int activeTypeSet = value.getRawPendingValue().getIntegerValue();

                // A pending type value of 1 or 3 marks a channel active; any other value leaves it
                // inactive.
                if ((activeTypeSet == 1) || (activeTypeSet == 3)) {
                    activeCount++;
                    channelActive[i] = true;
                    ValueUniqueIdentifier intervalIdentifier = new ValueUniqueIdentifier(new ValueTypeIdentifier("MLM_TRANSIT_INTERVAL"), ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.MLM_TRANSMIT_SETTING_CONF_PARAMETER, i));
                    DeviceValue intervalValue = valueHandler.getValueByIdentifier(intervalIdentifier);
                    intervalValue.getRawPendingValue().getIntegerValue();
                }
            }

            // activeCount is at least 1 whenever a channel is active, so the division below never
            // divides by zero.
            for (int i = 1; i <= 4; i++) {
                boolean active = false;

                // Only active channels are checked. With no active channel, every flag is false and
                // the scanner is shown.
                if (channelActive[i]) {
                    ValueUniqueIdentifier intervalIdentifier = new ValueUniqueIdentifier(new ValueTypeIdentifier("MLM_TRANSIT_INTERVAL"), ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.MLM_TRANSMIT_SETTING_CONF_PARAMETER, i));
                    DeviceValue intervalValue = valueHandler.getValueByIdentifier(intervalIdentifier);
                    int selectedInterval = intervalValue.getRawPendingValue().getIntegerValue();

                    // A channel is flagged if its interval, or its share after integer division,
                    // is below the limit. Example: limit 3, two active channels, interval 5 gives
                    // 5/2 = 2, so it is flagged.
                    if (selectedInterval < this.intervalLimit || (selectedInterval / activeCount) < this.intervalLimit) {
                        intervalViolation = true;
                        active = true;
                    }
                }

                // One flag per channel in order, so the list always holds four entries, with index
                // 0 for channel 1.
                states.add(active);
            }
            // This runs on every list refresh, so the view switches between the warning and the
            // scanner as intervals change.
            if(intervalViolation){
                ((SerialScanView)getView()).showMessage(AppUtils.getResString(StringIds2.INTERVAL_TOO_SHORT_WARNING));
            }else{
                ((SerialScanView)getView()).showScanner();
            }

        return states;
    }

    private List getTransmitValues() {
        DeviceValueRegistry valueHandler = this.device.getDeviceValueHandler().getValueStore();
        // Starts from the store's unsaved values and keeps those of the two transmit setting
        // types; getPendingValues returns this list.
        List<DeviceValue> transmitValues = valueHandler.getUnsavedValues();

        ParameterScreenItemMatchesAnyFilter parameterFilter = new ParameterScreenItemMatchesAnyFilter();
        parameterFilter.addIOSpecifierTypeFilter(ValueIOSpecifierType.MLM_TRANSMIT_SETTING_CONF_PARAMETER);
        parameterFilter.addIOSpecifierTypeFilter(ValueIOSpecifierType.MLM_TRANSMIT_SETTING_TYPE_SELECTION);

        return parameterFilter.filterParameterScreenItems(transmitValues);
    }

    private void handleOptionChange(ChannelValueSelection selection, DeviceValue value, BaseValueRow valueRow) {
        try {
            // If the selected option carries the channel-not-in-use modifier, all of the channel's
            // conf parameters are reset; otherwise only those outside the new row's screen are
            // reset. A value without options throws NotOptionValueException, which is ignored, so
            // then nothing is reset.
            if (value.getSelectedValueOption().hasModifier(ValueOptionModifierType.CHANNEL_NOT_IN_USE)) {
                resetChannelValues(selection);
            } else {
                resetValuesFor(selection, valueRow);
            }
        } catch (NotOptionValueException e) {
        }
    }

    private void confirmPendingChanges() {
        for (DeviceValue value : (List<DeviceValue>) getPendingValues()) {
            // Every pending transmit value is confirmed at menu level; onBack and onDone call this
            // before finishing.
            value.confirmPendingChangesAtMenuLevel();
        }
    }

    private void updateCombination() {
        this.pendingChange = createCombination(group);
    }

    private void updateSaveState() {
        // Saving is enabled when any of group's type selection or conf parameter values differs
        // from its default.
        boolean hasChanges = getChangedValues().size() > 0;
        ((SerialScanView) getView()).setScanEnabled(hasChanges);
    }

    private BaseValueRow createCombination(ChannelValueSelection selection) {
        List<CategoryModel> models = getScreenItems(selection);
        // Example: a channel with type 1 yields two categories, so a MultiValueRow holding both
        // values is returned. Any other type yields only the option list, which gives an
        // OptionValueRow on the first channel. No categories at all gives null.
        if (models.size() == 1) {
            CategoryModel model = models.get(0);

            if (model instanceof OptionListCategory) {
                return createRangeCombination(selection.getFirstChannel(), model.getDeviceValue());
            } else if (model instanceof ParameterEditCategory) {
                DeviceValue value = model.getDeviceValue();
                if(value != null){
                    return createChannelCombination(selection.getFirstChannel(), value);
                }
            }
        } else if (models.size() > 1) {
            MultiValueRow multiValueRow = new MultiValueRow(selection.createChannelSpecifier());
            for (CategoryModel model : models) {
                multiValueRow.addValue(model.getDeviceValue());
            }

            return multiValueRow;
        }

        return null;
    }

    private List filterConfParameters(List valueSet, ChannelValueSelection.IoType selectionType, int rangeStart) {
        ParameterScreenItemStrictFilter screenItemFilter = new ParameterScreenItemStrictFilter();
        // Strict filter on the exact single-channel specifier {rangeStart} and the IO type's conf
        // parameter type; filterTypeSelections does the same with the type selection type.
        screenItemFilter.addExactChannelFilter(new IntegerChannelSpecifier(new Integer[]{rangeStart}));
        screenItemFilter.addIOSpecifierTypeFilter(selectionType.getConfParameterType());

        return screenItemFilter.filterParameterScreenItems(valueSet);
    }

    private List filterTypeSelections(List valueSet, ChannelValueSelection.IoType selectionType, int rangeStart) {

        ParameterScreenItemStrictFilter screenItemFilter = new ParameterScreenItemStrictFilter();
        screenItemFilter.addExactChannelFilter(new IntegerChannelSpecifier(new Integer[]{rangeStart}));
        screenItemFilter.addIOSpecifierTypeFilter(selectionType.getTypeSelectionType());

        return screenItemFilter.filterParameterScreenItems(valueSet);
    }

    private BaseValueRow createChannelCombination(int rangeStart, DeviceValue value) {
        IntegerChannelSpecifier channelSpecifier = new IntegerChannelSpecifier(new Integer[]{rangeStart});

        return new SingleValueRow(channelSpecifier, value);
    }

    private BaseValueRow createRangeCombination(int channelNumber, DeviceValue value) {
        IntegerChannelSpecifier channelSpecifier = new IntegerChannelSpecifier(new Integer[]{channelNumber});

        return new OptionValueRow(channelSpecifier, value);
    }

    private List getConfParameterValues(ChannelValueSelection selection) {
        DeviceValueRegistry valueHandler = this.device.getDeviceValueHandler().getValueStore();
        // Draws on all values in the store, not only the unsaved ones.
        List allValues = valueHandler.getAllValues();

        return filterConfParameters(allValues, selection.getIoType(), selection.getFirstChannel());
    }

    private List getTypeSelectionValues(ChannelValueSelection selection) {
        DeviceValueRegistry valueHandler = this.device.getDeviceValueHandler().getValueStore();
        List allValues = valueHandler.getAllValues();

        return filterTypeSelections(allValues, selection.getIoType(), selection.getFirstChannel());
    }

    private List getValuesOf(ChannelValueSelection selection) {
        List<DeviceValue> values = new ArrayList<>();
        // Calling getScreenItems here also triggers its reset of an inactive channel's interval.
        for (CategoryModel model : (List<CategoryModel>) getScreenItems(selection)) {
            values.add(model.getDeviceValue());
        }
        return values;
    }

    private List getChangedValues() {
        List values = getAllValues();
        List changedValues = new ArrayList();

        for (Object obj : values) {
            DeviceValue value = (DeviceValue) obj;
            // Only values that are not at their default count; getAllValues lists the type
            // selections first, then the conf parameters.
            if (value.isNotDefaultValue()) {
                changedValues.add(value);
            }
        }
        return changedValues;
    }

    private List getAllValues() {
        List values = new ArrayList();
        List selectionValues = getTypeSelectionValues(group);
        List confValues = getConfParameterValues(group);
        values.addAll(selectionValues);
        values.addAll(confValues);

        return values;
    }

    @Override
    protected void applyCombination(BaseValueRow combination){
        // The row becomes the config session's cloud store; onApply calls this before opening
        // parameter editing.
        App.getInstance().getConfigSession().setCloudStore(combination);
    }

    @Override
    protected void initComponents() {
        // Starts on channel 1 of the transmit settings group.
        this.group = new ChannelValueSelection(ChannelValueSelection.IoType.MLM_TRANSMIT_SETTINGS_GROUP, 1, new Integer[]{1});
    }

    @Override
    protected void updateViews() {
        setupListeners();
    }

    @Override
    protected void setupListeners() {
        this.items = new ArrayList();
        // The pending values and flags are computed afresh on each call, and buildIntervalItems
        // also updates the view. Range.between is inclusive, so items are built for channels 1 to
        // 4.
        List PVs = getPendingValues();
        List Flags = buildIntervalItems();
        List<ChannelValueSelection> selectionItems = ParameterSetBuilder.createItemsForRangeWithFlags(ChannelValueSelection.IoType.MLM_TRANSMIT_SETTINGS_GROUP, Range.between(1, 4), PVs, Flags);

        this.items.addAll(selectionItems);
        ((SerialScanView) getView()).showDevices(this.items);
    }

    @Override
    protected List getScreenItems(ChannelValueSelection selection) {
        if (selection == null) {
            return new ArrayList();
        }
        List categories = new ArrayList();
        DeviceValueRegistry valueHandler = this.device.getDeviceValueHandler().getValueStore();

        ValueIOSpecifier specifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.MLM_TRANSMIT_SETTING_TYPE_SELECTION, selection.getFirstChannel());
        DeviceValue typeSelection = valueHandler.findFirstValue(specifier);
        int activeTypeSet = typeSelection.getRawPendingValue().getIntegerValue();

        ValueUniqueIdentifier intervalIdentifier = new ValueUniqueIdentifier(new ValueTypeIdentifier("MLM_TRANSIT_INTERVAL"), ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.MLM_TRANSMIT_SETTING_CONF_PARAMETER, selection.getFirstChannel()));
        DeviceValue intervalValue = valueHandler.getValueByIdentifier(intervalIdentifier);

        // The type selection category comes first whenever its display name resolves; a missing
        // value is logged and skipped.
        try {
            String name = typeSelection.getDisplayName(App.getDefaultLanguage()).toUpperCase();
            categories.add(new OptionListCategory(name, "-", typeSelection));
        } catch (MissingDeviceValueException e) {
            Logger.error(e, "Could not initiate category model!");
        }
        try{
            // Types 1 and 3 add an editable interval category. Any other type resets the
            // interval's pending value to the device value, so each call for an inactive channel
            // discards an edited interval.
            if ((activeTypeSet == 1) || (activeTypeSet == 3)) {
                String intervalName = intervalValue.getDisplayName(App.getDefaultLanguage()).toUpperCase();
                categories.add(new ParameterEditCategory(intervalName, "-", intervalValue));
            } else {
                intervalValue.resetPendingToDevice();
            }
        }
        catch (Exception e){
            Logger.error(e, "Could not initiate category model!");
        }

        return categories;
    }

    @Override
    protected List getConfirmedValues() {
        // Keeps the pending values for which isUnconfirmedPendingValue at the FULLY_CONFIRMED
        // level returns true; onConfirm and applyConfirmedValues work from this list.
        List<DeviceValue> confirmedValues = new ArrayList<>();

        for (DeviceValue value : (List<DeviceValue>) getPendingValues()) {
            if (value.isUnconfirmedPendingValue(DeviceDataPendingInstance.ConfirmLevel.FULLY_CONFIRMED)) {
                confirmedValues.add(value);
            }
        }

        return confirmedValues;
    }

    @Override
    protected List getPendingValues() {
        return getTransmitValues();
    }

    @Override
    public void onCreate() {
        try{
            // If no connected device is found, the activity is finished and setup stops here,
            // leaving device null.
            this.device = App.getInstance().getDeviceConnectionManager().getConnectedDescription();
        }
        catch(NotAssociatedWithDeviceException nawde){
            this.device = null;
            Logger.error(nawde, "No connected device!");
            getAppNavigator().finishCurrentActivity();
            return;
        }
        // valueList must exist before rebuildItems clears it.
        this.valueList = new ArrayList();
        this.pendingChange = null;

        ((SerialScanView) getView()).setLoading(false);
        // setupListeners needs only device, while initComponents must set group before
        // rebuildItems and refreshState build from it.
        setupListeners();
        initComponents();
        rebuildItems();
        ((SerialScanView) getView()).showFirmwareDetails(group);
        refreshState();
        ((SerialScanView) getView()).showProgress();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void stop() {
        super.stop();
    }

    @Override
    public void onConfirm() {
        // With no confirmed values the screen finishes; otherwise the progress indicator is hidden
        // and the screen stays open.
        if (getConfirmedValues().size() == 0) {
            getAppNavigator().finishCurrentActivity();
        } else {
            ((SerialScanView) getView()).hideProgress();
        }
    }

    @Override
    public void pause() {
        super.pause();
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    @Override
    public void onResume() {
        // Refreshes the channel list, firmware details and save state without rebuilding the
        // categories or pendingChange.
        updateViews();
        ((SerialScanView) getView()).showFirmwareDetails(group);
        updateSaveState();
    }

    @Override
    public void onRawDataSet(DeviceValue value, ValueRawData newRawData) {
        ValueDialogHelper.ValueAdjuster.applyRawData(value, newRawData);
        // pendingChange is rebuilt after the raw data is applied, so handleOptionChange works with
        // a row that reflects the new value.
        updateCombination();
        handleOptionChange(group, value, pendingChange);
        updateScreen();

        // A change to the transit mode can add or remove the interval category, so the categories
        // are rebuilt and the screen and row are refreshed again.
        if(value.getTypeIdentifier().getIDString().equals("MLM_TRANSIT_MODE")){
            rebuildItems();
            updateScreen();
            refreshState();
        }
    }

    @Override
    public void setSelection(ChannelValueSelection selection) {
        // Replacing group and then refreshing rebuilds the categories, the row and the flags for
        // the new channel.
        group = selection;
        refreshScreen();
    }

    @Override
    public void onApply() {
        BaseValueRow change = this.pendingChange;

        // A null row means group had no usable categories, so nothing is applied and no navigation
        // happens.
        if(change == null){
            return;
        }

        applyCombination(change);

        getAppNavigator().openParameterEdit();
    }

    @Override
    public void onBack() {
        confirmPendingChanges();
        getAppNavigator().finishCurrentActivity();
    }

    @Override
    public void applyConfirmedValues() {
        List<DeviceValue> confirmedValues = getConfirmedValues();

        // Confirmed values are first reset to their device values; then every channel holding one
        // of them has its related parameters reset through handleOptionChange, using a row built
        // fresh for that channel.
        for (DeviceValue value : confirmedValues) {
            value.resetPendingToDevice();
        }

        for (ChannelValueSelection selection : (List<ChannelValueSelection>) this.items) {
            // getValuesOf rebuilds each channel's categories, so every inactive channel's interval
            // is reset as well.
            List<DeviceValue> ranges = getValuesOf(selection);
            for (DeviceValue value : confirmedValues) {
                if (ranges.contains(value)) {
                    handleOptionChange(selection, value, createCombination(selection));
                }
            }
        }

        getAppNavigator().finishCurrentActivity();
    }

    @Override
    public void onDone() {
        confirmPendingChanges();
        getAppNavigator().finishCurrentActivity();
    }

    private void resetChannelValues(ChannelValueSelection selection) {
        // Resets every conf parameter of the selection's channel, drawn from the whole store, to
        // its device value.
        for (DeviceValue value : (List<DeviceValue>) getConfParameterValues(selection)) {
            value.resetPendingToDevice();
        }
    }

    @Override
    public void onAdjustmentApplied(DeviceValue value, PressDuration duration, ValueAdjustmentStrategy adjustmentStrategy) {
        // Increments the value, then runs the same path as a direct edit with its new pending raw
        // data.
        ValueDialogHelper.ValueAdjuster.incrementValue(value, duration, adjustmentStrategy);
        onRawDataSet(value, value.getRawPendingValue());
    }

    @Override
    public void onAdjustmentPreview(DeviceValue value, PressDuration duration, ValueAdjustmentStrategy adjustmentStrategy) {
        // Decrements the value, then runs the same path as a direct edit with its new pending raw
        // data.
        ValueDialogHelper.ValueAdjuster.decrementValue(value, duration, adjustmentStrategy);
        onRawDataSet(value, value.getRawPendingValue());
    }

    @Override
    public void onResetToDefault() {
        // Every type selection and conf parameter of group goes back to its default before the
        // full refresh; the other channels are untouched.
        for (Object obj : getAllValues()) {
            DeviceValue value = (DeviceValue) obj;
            value.resetPendingToDefault();
        }
        refreshScreen();
    }

    @Override
    public void showHelp() {
        ((SerialScanView)getView()).showRetry();
    }

    private void refreshState() {
        // Rebuilds pendingChange from the current categories before the models and the list are
        // refreshed.
        updateCombination();
        updateScreen();
    }
}
