/*
 * Drives the output configuration screen for the connected device's wireless input/output
 * channels: it builds the category models for the selected channel, applies the rules that tie one
 * value to others when the user edits them, and decides which options stay selectable. onCreate
 * loads the device description, and most other methods read the device's value store through it.
 * Edits arrive through onRawDataSet or the adjustment callbacks. Each edit recomputes
 * pendingCombination, resets the dependent pending values, and then refreshes the categories,
 * option selectability and scan button. Shared state is the selected channel, categoryItems,
 * pendingCombination and deviceValues, a per-channel list of source-selection values indexed by
 * channel minus one.
 */
package app.wbu.output;

import app.config.save.DeviceValueRegistry;
import app.config.save.ParameterScreenBuilder;

import app.ui.serial.ChannelValueSelection;
import app.ui.serial.ChannelValueSelection.IoType;
import app.ui.serial.SerialScanView;
import app.ui.serial.ValueScreenPresenter;

import app.res.ids.StringIds2;

import app.devicevalues2.BaseValueRow;
import app.devicevalues2.MultiValueRow;
import app.devicevalues2.OptionValueRow;
import app.devicevalues2.SingleValueRow;

import logging.Logger;

import parameters.ParameterSetBuilder;
import parameters.ValueDialogHelper;

import parameters3.CategoryModel;
import parameters3.OptionItem;
import parameters3.OptionListCategory;
import parameters3.ParameterEditCategory;

import app.strings.AppUtils;
import app.strings.PressDuration;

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
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.modifiers.ValueOptionModifierType;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueUniqueIdentifier;
import com.callenex.mytoollib.models.device.visibilityDefinitions.IOScreenCombinationDefinition;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.Range;

public class WbuOutputPresenter extends ValueScreenPresenter {

    /**
     * Set in onCreate. The value-store lookups in the other methods dereference it, so they depend
     * on onCreate having found a connected device.
     */
    protected CallenexDeviceDescription device;
    /**
     * Channel selections shown in the list; setupListeners replaces the list on every updateViews,
     * and applyConfirmedValues walks it.
     */
    protected List channels = new ArrayList<>();
    /**
     * Currently selected channel; initComponents sets it to channel 1 and setSelection replaces
     * it.
     */
    protected ChannelValueSelection channel = null;
    /**
     * Category models of the selected channel, replaced by rebuildItems and read by updateScreen
     * and the visibility updater.
     */
    private List categoryItems;
    private OptionVisibilityUpdater visibilityUpdater = new OptionVisibilityUpdater();

    /**
     * Source-selection value of each channel, entry channel-1 for each channel; getScreenItems,
     * getFilteredValues, applyOptionRestrictions and onResetToDefault all index it this way.
     */
    List deviceValues;

    /**
     * Stores the list as given; device, categories and channel stay unset until onCreate.
     */
    public WbuOutputPresenter(List deviceValues){
        this.deviceValues = deviceValues;
    }

    /**
     * Reverts to the device value each conf parameter of the channel that the screen builder does
     * not list for the pending selection. Pending edits then survive only on parameters that still
     * belong to the chosen combination. Example: conf parameters {A, B, C} with the builder
     * providing {A, C} resets only B.
     */
    private void resetValuesNotIn(ChannelValueSelection channel, ParameterScreenBuilder parameterScreenBuilder) {
        List providedValues = parameterScreenBuilder.getDeviceValues();
        List confParameterValues = getConfParameterValues(channel);
        // A new list, so removeAll leaves the provided and channel lists untouched.
        List invalidItems = new ArrayList(confParameterValues);
        invalidItems.removeAll(providedValues);

        for(DeviceValue invalidValue: (List<DeviceValue>)invalidItems){
            invalidValue.resetPendingToDevice();
        }
    }

    /**
     * Rebuilds the category models first, then refreshState computes the combination from them and
     * refreshes the rest of the screen.
     */
    public void refreshScreen(){
        rebuildItems();
        ((SerialScanView) getView()).showFirmwareDetails(channel);
        refreshState();
    }

    /**
     * When the local store has no screen for pendingSelection, the builder constructor throws and
     * no value is reset.
     */
    private void resetValuesFor(ChannelValueSelection channel, BaseValueRow pendingSelection){
        try {
            ParameterScreenBuilder screenBuilder = new ParameterScreenBuilder(App.getInstance().getConfigSession().getLocalStore(), pendingSelection);
            resetValuesNotIn(channel, screenBuilder);
        } catch(NoMatchingParameterScreenFoundException e){

        }
    }

    /**
     * Refreshes each category and registers it as result handler, then recomputes option
     * selectability, the channel list, the firmware details and the scan state.
     */
    private void updateScreen(){
        for(CategoryModel categoryModel : (List<CategoryModel>)categoryItems){
            categoryModel.refresh();
            ((SerialScanView) getView()).setResultHandler(categoryModel);
        }

        // The updater reads categoryItems and pendingCombination, so both must already reflect the
        // current channel; refreshState therefore calls updateCombination before this method.
        visibilityUpdater.refresh();
        updateViews();

        ((SerialScanView) getView()).showFirmwareDetails(channel);

        updateSaveState();
    }

    /**
     * categoryItems must be non-null here, which is why onCreate gives it an empty list before its
     * first call.
     */
    private void rebuildItems() {
        categoryItems.clear();

        categoryItems = getScreenItems(channel);
        updateViews();
        ((SerialScanView) getView()).showDevices(categoryItems);
    }

    /**
     * Collects the store's unsaved values plus every channel's source selection not yet saved to
     * the device. It then keeps only values whose IO specifier type is one of the four added
     * below.
     */
    private List getFilteredValues(){
        List deviceChangedValues = device.getDeviceValueHandler().getValueStore()
                .getUnsavedValues();

        // deviceValues holds one source-selection value per channel, entry i-1 for channel i, so
        // it needs at least getOutputChannelCount() entries.
        for(int i = 1; i <= device.getModbusHandler().getOutputChannelCount(); i++){

            if(!((DeviceValue) deviceValues.get(i-1)).isSavedToDevice()){
                deviceChangedValues.add((DeviceValue) deviceValues.get(i-1));
            }
        }

        ParameterScreenItemMatchesAnyFilter filter = new ParameterScreenItemMatchesAnyFilter();
        filter.addIOSpecifierTypeFilter(ValueIOSpecifierType.OUTPUT_TYPE_SELECTION);
        filter.addIOSpecifierTypeFilter(ValueIOSpecifierType.WBU_WIRELESS_INPUT_OUTPUT_TYPE_SELECTION);
        filter.addIOSpecifierTypeFilter(ValueIOSpecifierType.WBU_WIRELESS_INPUT_OUTPUT_CONF_PARAMETER);
        filter.addIOSpecifierTypeFilter(ValueIOSpecifierType.WBU_WIRELESS_INPUT_OUTPUT_SPECIAL_PARAMETER);

        return filter.filterParameterScreenItems(deviceChangedValues);
    }

    /**
     * Keeps the channel's output type, transmitter, value type and gateway source type in line
     * with a new source selection. 0 resets all four to defaults. 1 sets output type to 1 only
     * when it is 0 and sets transmitter and gateway source type to 0. 2 forces output type to 1
     * and resets the gateway source type. Any other value changes nothing. Example: source 1 with
     * output type 4 keeps 4.
     */
    private void applySourceSelection(ValueRawData value) {
        DeviceValueRegistry deviceValueRegistry = device.getDeviceValueHandler().getValueStore();

        // The first three values share the type-selection specifier on the selected channel and
        // differ only in value type; the gateway source type uses the special-parameter specifier.
        DeviceValue outType = deviceValueRegistry.getValueByIdentifier(new ValueUniqueIdentifier(new ValueTypeIdentifier("OUT_TYPE"),
                ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.WBU_WIRELESS_INPUT_OUTPUT_TYPE_SELECTION, channel.getFirstChannel())));

        DeviceValue inTransmitter = deviceValueRegistry.getValueByIdentifier(new ValueUniqueIdentifier(ValueTypeIdentifier.WIRELESS_INPUT_TRANSMITTER_SELECT,
                ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.WBU_WIRELESS_INPUT_OUTPUT_TYPE_SELECTION, channel.getFirstChannel())));

        DeviceValue inValueTye = deviceValueRegistry.getValueByIdentifier(new ValueUniqueIdentifier(ValueTypeIdentifier.WIRELESS_INPUT_VALUE_TYPE_SELECT,
                ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.WBU_WIRELESS_INPUT_OUTPUT_TYPE_SELECTION, channel.getFirstChannel())));

        DeviceValue outSourceTypeGw  = deviceValueRegistry.getValueByIdentifier(new ValueUniqueIdentifier(new ValueTypeIdentifier("OUT_SOURCE_TYPE_GW"),
                ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.WBU_WIRELESS_INPUT_OUTPUT_SPECIAL_PARAMETER, channel.getFirstChannel())));

        int rawValue = value.getIntegerValue();

        switch (rawValue){
            case 0:
                outType.resetPendingToDefault();
                inTransmitter.resetPendingToDefault();
                inValueTye.resetPendingToDefault();
                outSourceTypeGw.resetPendingToDefault();
                break;
            case 1:
                // Only a zero output type is overwritten, so an output type the user already chose
                // is kept.
                if(outType.getRawPendingValue().getIntegerValue() == 0){
                    outType.updatePendingValue(ValueRawData.instantiateSigned16(1));
                }
                inTransmitter.updatePendingValue(ValueRawData.instantiateSigned16(0));
                outSourceTypeGw.updatePendingValue(ValueRawData.instantiateSigned16(0));
                break;
            case 2:
                if(outType.getRawPendingValue().getIntegerValue() != 1){
                    outType.updatePendingValue(ValueRawData.instantiateSigned16(1));
                }
                outSourceTypeGw.resetPendingToDefault();
                break;
        }
    }



    /**
     * Sets the channel's PWM period from the new output type: 1 restores the register default and
     * 4 sets 90. Any other value throws a RuntimeException, which propagates out of onRawDataSet
     * after the screen has already been updated.
     */
    private void applyPwmPeriod(ValueRawData value) {
        DeviceValue outPwmPeriod = device.getDeviceValueHandler().getValueStore()
                .getValueByIdentifier(new ValueUniqueIdentifier(new ValueTypeIdentifier("OUT_PWM_PERIOD"),
                        ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.WBU_WIRELESS_INPUT_OUTPUT_SPECIAL_PARAMETER, channel.getFirstChannel())));

        switch (value.getIntegerValue()){
            case 1:
                outPwmPeriod.updatePendingValue(outPwmPeriod.getDefaultValue());
                break;
            case 4:
                outPwmPeriod.updatePendingValue(ValueRawData.instantiateSigned16(90));
                break;
            default:
                throw new RuntimeException("Unhandled WBU Output Type. Can not set OUT_PWM_PERIOD register value reliably!");
        }
    }

    /**
     * When the newly selected option carries CHANNEL_NOT_IN_USE, every conf parameter of the
     * channel reverts to the device value; otherwise only those outside pendingSelection do. For a
     * value that is not an option value, getSelectedValueOption throws and nothing is reset, so
     * plain numeric edits leave other parameters alone.
     */
    private void handleOptionChange(ChannelValueSelection channel, DeviceValue deviceValue, BaseValueRow pendingSelection){
        try {
            if (deviceValue.getSelectedValueOption().hasModifier(ValueOptionModifierType.CHANNEL_NOT_IN_USE)) {
                resetChannelValues(channel);
            } else {
                resetValuesFor(channel, pendingSelection);
            }
        } catch(NotOptionValueException e){

        }
    }

    /**
     * Reverts every conf parameter of the given channel, not only the shown ones, to its device
     * value.
     */
    private void resetChannelValues(ChannelValueSelection channel){
        for(DeviceValue deviceValue : (List<DeviceValue>)getConfParameterValues(channel)){
            deviceValue.resetPendingToDevice();
        }
    }

    /**
     * Confirms at menu level every value getPendingValues returns, which covers the filtered
     * unsaved values of all channels; onDone and onBack call it before closing.
     */
    private void confirmPendingChanges(){
        for(DeviceValue dv : (List<DeviceValue>)getPendingValues()){
            dv.confirmPendingChangesAtMenuLevel();
        }
    }

    /**
     * Marks each option of the option categories as selectable or not through
     * OptionItem.setSelected. It reads the outer class's channel, device, deviceValues,
     * categoryItems and pendingCombination.
     */
    private class OptionVisibilityUpdater {

        private void enableOptions(OptionListCategory optionsModel) {

            for (OptionItem optionItem : (List<OptionItem>) optionsModel.getOptions()) {
                optionItem.setSelected(true);
            }
        }

        private void enableAllCategories(List<OptionListCategory> categories) {

            for (OptionListCategory category : categories) {
                enableOptions(category);
            }
        }

        /**
         * Only options that have no matching screen combination on this channel are re-examined;
         * options with one keep the true set by enableAllCategories. Modifiers apply in order, so
         * FREELY_SELECTABLE, checked last, wins. Example: an option with ALWAYS_DISABLED and
         * FREELY_SELECTABLE ends selected.
         */
        private void applyOptionRestrictions(List<OptionListCategory> optionCategories) {

            for (OptionListCategory optionCategory : optionCategories) {
                for (OptionItem item : (List<OptionItem>) optionCategory.getOptions()) {
                    if (!hasScreenDefinition(createOptionCombination(channel.getFirstChannel(), optionCategory.getDeviceValue(), item))) {

                        // Starts from selectable so that only the checks below can clear it.
                        item.setSelected(true);

                        // 24 V AC is not offered for source selection 2 or for channels above 4
                        if(item.getOption().getIdentifier().equals(new ValueOptionIdentifier("OUTPUT_TYPE_VOLTAGE_24_AC"))){
                            // The source selection read here is the selected channel's entry in
                            // deviceValues.
                            if(((DeviceValue) deviceValues.get(channel.getFirstChannel()-1)).getRawPendingValue().getIntegerValue() == 2
                                    || channel.getFirstChannel() > 4){
                                item.setSelected(false);
                            }
                        }

                        if (item.getOption().hasModifier(ValueOptionModifierType.ALWAYS_DISABLED)) {

                            item.setSelected(false);
                        }
                        if (item.getOption().hasModifier(ValueOptionModifierType.CHANNEL_NOT_IN_USE)) {
                            item.setSelected(false);
                        }
                        if (item.getOption().hasModifier(ValueOptionModifierType.FREELY_SELECTABLE)) {

                            item.setSelected(true);
                        }
                    }
                }
            }
        }

        /**
         * Everything is enabled first so that restrictions left from an earlier selection are
         * cleared before the new ones are applied.
         */
        private void updateOptions(List<OptionListCategory> optionModels) {

            enableAllCategories(optionModels);
            applyOptionRestrictions(optionModels);
        }

        /**
         * Turns the no-match exception into null, which hasScreenDefinition relies on.
         */
        private IOScreenCombinationDefinition findScreenDefinition(BaseValueRow combination) {

            try {
                return device.getModbusHandler().getScreenCombinations().findMatchingCombination(combination);
            } catch(NoMatchingParameterScreenFoundException e){
                return null;
            }
        }

        private boolean hasScreenDefinition(BaseValueRow combination) {

            return findScreenDefinition(combination) != null;
        }

        /**
         * Gathers the option categories from categoryItems and updates their options. The loading
         * indicator then turns on only when pendingCombination matches a definition with at least
         * one editable value type.
         */
        public void refresh() {
            List<OptionListCategory> models = new ArrayList<>();

            for (CategoryModel model : (List<CategoryModel>) categoryItems) {
                if (model instanceof OptionListCategory) {
                    models.add((OptionListCategory) model);
                }
            }

            updateOptions(models);

            // The definition is looked up a second time here; requireNonNull throws
            // NullPointerException if that lookup returns null.
            if(hasScreenDefinition(pendingCombination)){
                IOScreenCombinationDefinition screenDefinition = findScreenDefinition(pendingCombination);
                Objects.requireNonNull(screenDefinition);
                int size = screenDefinition.getEditableValueTypes().size();

                ((SerialScanView) getView()).setLoading(size > 0);
            } else {
                ((SerialScanView) getView()).setLoading(false);
            }

        }
    }

    /**
     * Combination for the selected channel, recomputed by updateCombination; while it is null,
     * onApply does nothing.
     */
    private BaseValueRow pendingCombination;

    private void updateCombination(){
        pendingCombination = createCombination(channel);
    }

    /**
     * Scan stays enabled while any type selection or conf parameter of the selected channel
     * differs from its default.
     */
    private void updateSaveState(){
        boolean hasChanges = getChangedValues().size() > 0;
        ((SerialScanView) getView()).setScanEnabled(hasChanges);
    }

    /**
     * One option category gives an option row, and one parameter category with a non-null value
     * gives a single-value row. Several models give a multi-value row holding each model's value.
     * No models, or one model of another kind or with a null value, give null. Example: source
     * selection 0 yields only the source category, so an option row for that channel.
     */
    private BaseValueRow createCombination(ChannelValueSelection target) {

        List models = getScreenItems(target);

        if (models.size() == 1) {
            CategoryModel model = (CategoryModel) models.get(0);

            if (model instanceof OptionListCategory) {
                return createRangeCombination(target.getFirstChannel(), model.getDeviceValue());
            }

            if (model instanceof ParameterEditCategory) {
                DeviceValue parameter = model.getDeviceValue();

                if (parameter != null) {
                    return createChannelCombination(target.getFirstChannel(), parameter);
                }
            }
        } else if (models.size() > 1) {
            MultiValueRow combination = new MultiValueRow(target.createChannelSpecifier());

            for (CategoryModel model : (List<CategoryModel>) models) {
                combination.addValue(model.getDeviceValue());
            }

            return combination;
        }

        return null;
    }

    /**
     * Narrows the values with a strict filter on exactly this channel number and the IO type's
     * conf-parameter specifier type.
     */
    private List filterConfParameters(List values, IoType type, int channel){
        ParameterScreenItemStrictFilter filter = new ParameterScreenItemStrictFilter();
        filter.addExactChannelFilter(new IntegerChannelSpecifier(channel));
        filter.addIOSpecifierTypeFilter(type.getConfParameterType());

        return filter.filterParameterScreenItems(values);
    }

    /**
     * Same as filterConfParameters, but with the IO type's type-selection specifier type.
     */
    private List filterTypeSelections(List values, IoType type, int channel){
        ParameterScreenItemStrictFilter filter = new ParameterScreenItemStrictFilter();
        filter.addExactChannelFilter(new IntegerChannelSpecifier(channel));
        filter.addIOSpecifierTypeFilter(type.getTypeSelectionType());

        return filter.filterParameterScreenItems(values);
    }

    private BaseValueRow createChannelCombination(int channelId, DeviceValue parameter) {

        return new SingleValueRow(new IntegerChannelSpecifier(channelId), parameter);
    }

    private BaseValueRow createRangeCombination(int channelId, DeviceValue range) {

        return new OptionValueRow(new IntegerChannelSpecifier(channelId), range);
    }

    /**
     * Row for one specific option, used to ask whether choosing that option would lead to a known
     * screen definition.
     */
    private BaseValueRow createOptionCombination(int channelId, DeviceValue range, OptionItem item) {
        return new OptionValueRow(new IntegerChannelSpecifier(channelId), item.getOption(), range);
    }

    /**
     * Scans every value in the store on each call; the selection's IO type and first channel pick
     * the result.
     */
    private List getConfParameterValues(ChannelValueSelection channel){
        return filterConfParameters(device.getDeviceValueHandler().getValueStore().getAllValues(), channel.getIoType(), channel.getFirstChannel());
    }

    private List getTypeSelectionValues(ChannelValueSelection channel){
        return filterTypeSelections(device.getDeviceValueHandler().getValueStore().getAllValues(), channel.getIoType(), channel.getFirstChannel());
    }

    /**
     * Values behind the category models that getScreenItems would build, so the result depends on
     * the selection's pending source selection.
     */
    private List getValuesOf(ChannelValueSelection channel){
        List values = new ArrayList<>();

        for(CategoryModel categoryModel : (List<CategoryModel>)getScreenItems(channel)){
            values.add(categoryModel.getDeviceValue());
        }

        return values;
    }

    /**
     * Counts values that differ from their defaults, not values that differ from the device.
     */
    private List getChangedValues(){
        List values = getAllValues();
        List changedValues = new ArrayList();

        for(DeviceValue deviceValue : (List<DeviceValue>)values){
            if(deviceValue.isNotDefaultValue()){
                changedValues.add(deviceValue);
            }
        }

        return changedValues;
    }

    /**
     * Type selections first, then conf parameters, of the selected channel. The channel's source
     * selection in deviceValues is not among them, so onResetToDefault adds it separately.
     */
    private List getAllValues(){
        List values = new ArrayList();
        List typeSelections = getTypeSelectionValues(channel);
        List confParameters = getConfParameterValues(channel);

        values.addAll(typeSelections);
        values.addAll(confParameters);

        return values;
    }

    private void refreshState(){
        updateCombination();
        updateScreen();
    }

    /**
     * The raw data is applied first and the combination recomputed, so that handleOptionChange
     * resets values against the new selection before the screen refresh.
     */
    @Override
    public void onRawDataSet(DeviceValue deviceValue, ValueRawData value) {
        ValueDialogHelper.ValueAdjuster.applyRawData(deviceValue, value);

        updateCombination();
        handleOptionChange(channel, deviceValue, pendingCombination);
        updateScreen();

        // The source selection decides which categories getScreenItems builds, so dependent values
        // are set first, then items are rebuilt and the combination and screen refreshed again.
        if(deviceValue.getTypeIdentifier().getIDString().equals("WBU_OUT_SOURCE_SELECTION")){
            applySourceSelection(value);
            rebuildItems();
            updateScreen();
            refreshState();
        }

        // Runs after the screen updates, so an unhandled output type throws only once the screen
        // already shows the new value.
        if(deviceValue.getTypeIdentifier().getIDString().equals("OUT_TYPE")){
            applyPwmPeriod(value);
        }
    }

    @Override
    protected void initComponents() {
        // Starts on wireless input/output channel 1, so getScreenItems has a channel on the first
        // rebuild.
        channel = new ChannelValueSelection(IoType.WIRELESS_INPUT_OUTPUT, 1, new Integer[]{1});
    }

    @Override
    protected void applyCombination(BaseValueRow combination) {
        // Hands the combination to the config session; onApply then opens the parameter edit
        // screen for it.
        App.getInstance().getConfigSession().setCloudStore(combination);
    }

    /**
     * Only rebuilds the channel list; category models are left as they are.
     */
    @Override
    protected void updateViews() {
        setupListeners();
    }

    @Override
    protected void setupListeners() {
        // The channel count comes from the Modbus handler's output channel count.
        int inputCount = device.getModbusHandler().getOutputChannelCount();

        channels = new ArrayList();

        // Channels run from 1 to the output channel count inclusive, so a count of 8 gives
        // channels 1 to 8, and a count of 0 gives none.
        if (inputCount > 0) {
            channels.addAll(ParameterSetBuilder.createItemsForRange(
                    IoType.WIRELESS_INPUT_OUTPUT,
                    Range.between(1, inputCount),
                    getPendingValues()));
        }

        ((SerialScanView) getView()).showDevices(channels);
    }

    @Override
    public void onAdjustmentPreview(DeviceValue deviceValue, PressDuration pressDuration, ValueAdjustmentStrategy incrementAdjustment) {
        ValueDialogHelper.ValueAdjuster.decrementValue(deviceValue, pressDuration, incrementAdjustment);
        onRawDataSet(deviceValue, deviceValue.getRawPendingValue());
    }

    @Override
    public void onAdjustmentApplied(DeviceValue deviceValue, PressDuration pressDuration, ValueAdjustmentStrategy incrementAdjustment) {
        ValueDialogHelper.ValueAdjuster.incrementValue(deviceValue, pressDuration, incrementAdjustment);
        onRawDataSet(deviceValue, deviceValue.getRawPendingValue());
    }

    @Override
    protected List getScreenItems(ChannelValueSelection selection) {
        if (selection == null) {
            return new ArrayList();
        }

        List models = new ArrayList();
        DeviceValueRegistry deviceValueHandler = device.getDeviceValueHandler().getValueStore();

        // The selection's first channel must lie between 1 and the size of deviceValues, or the
        // get throws.
        DeviceValue st = (DeviceValue) deviceValues.get(selection.getFirstChannel() -1 );
        DeviceValue ot = deviceValueHandler.getValueByIdentifier(new ValueUniqueIdentifier(new ValueTypeIdentifier("OUT_TYPE"),
                ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.WBU_WIRELESS_INPUT_OUTPUT_TYPE_SELECTION, selection.getFirstChannel())));

        DeviceValue it = deviceValueHandler.getValueByIdentifier(new ValueUniqueIdentifier(ValueTypeIdentifier.WIRELESS_INPUT_TRANSMITTER_SELECT,
                ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.WBU_WIRELESS_INPUT_OUTPUT_TYPE_SELECTION, selection.getFirstChannel())));

        DeviceValue in = deviceValueHandler.getValueByIdentifier(new ValueUniqueIdentifier(ValueTypeIdentifier.WIRELESS_INPUT_VALUE_TYPE_SELECT,
                ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.WBU_WIRELESS_INPUT_OUTPUT_TYPE_SELECTION, selection.getFirstChannel())));


        try {
            models.add(new OptionListCategory(AppUtils.getResString(StringIds2.wbu_output_source).toUpperCase(), "-", st));
        } catch(MissingDeviceValueException e){
            Logger.logException(e,"Could not initiate wbu output source category model!");
        }

        if(st.getRawPendingValue().getIntegerValue() == 0){
            return models;
        }

        try {
            models.add(new OptionListCategory(AppUtils.getResString(StringIds2.output_type).toUpperCase(), "-", ot));
        } catch(MissingDeviceValueException e){
            Logger.logException(e,"Could not initiate category model!");
        }

        if(st.getRawPendingValue().getIntegerValue() == 2)
            models.add(new ParameterEditCategory(AppUtils.getResString(StringIds2.transmitter).toUpperCase(), "-", it));

        try {
            models.add(new OptionListCategory(AppUtils.getResString(StringIds2.value_type).toUpperCase(), "-", in));
        } catch(MissingDeviceValueException e){
            Logger.logException(e,"Could not initiate category model!");
        }

        return models;
    }

    @Override
    protected List getPendingValues(){
        return getFilteredValues();
    }

    @Override
    protected List getConfirmedValues(){
        List confirmedValues = new ArrayList();

        for(DeviceValue value : (List<DeviceValue>)getPendingValues()){
            if(value.isUnconfirmedPendingValue(DeviceDataPendingInstance.ConfirmLevel.FULLY_CONFIRMED)){
                confirmedValues.add(value);
            }
        }

        return confirmedValues;
    }

    @Override
    public void onCreate() {
        try {
            device = App.getInstance().getDeviceConnectionManager().getConnectedDescription();
        } catch(NotAssociatedWithDeviceException e){
            device = null;
            getAppNavigator().finishCurrentActivity();
            return;
        }

        // categoryItems must exist before rebuildItems clears it; pendingCombination stays null
        // until refreshState builds it.
        this.categoryItems = new ArrayList();
        this.pendingCombination = null;
        ((SerialScanView) getView()).setLoading(false);

        // setupListeners needs only the device. initComponents must run before rebuildItems,
        // because getScreenItems returns an empty list for a null channel.
        setupListeners();
        initComponents();
        rebuildItems();
        ((SerialScanView) getView()).showFirmwareDetails(channel);
        refreshState();
    }

    @Override
    public void onResume() {
        updateViews();
        ((SerialScanView) getView()).showFirmwareDetails(channel);
        updateSaveState();
    }

    @Override
    public void onConfirm() {
        if(getConfirmedValues().size() == 0){
            getAppNavigator().finishCurrentActivity();
        } else {
            ((SerialScanView) getView()).hideProgress();
        }
    }

    @Override
    public void setSelection(ChannelValueSelection ioInputSelection) {
        this.channel = ioInputSelection;
        refreshScreen();
    }

    @Override
    public void onApply() {
        if (pendingCombination == null) {
            return;
        }

        applyCombination(pendingCombination);

        getAppNavigator().openParameterEdit();
    }

    @Override
    public void onDone() {
        confirmPendingChanges();
        getAppNavigator().finishCurrentActivity();
    }

    @Override
    public void applyConfirmedValues() {
        List unconfirmedValues = getConfirmedValues();

        for(DeviceValue deviceValue : (List<DeviceValue>)unconfirmedValues){
            deviceValue.resetPendingToDevice();
        }

        // Re-apply the channel rules for every channel whose values were reverted
        for(ChannelValueSelection selection : (List<ChannelValueSelection>)channels){
            List selectionValues = getValuesOf(selection);

            for(DeviceValue deviceValue : (List<DeviceValue>)unconfirmedValues){
                if(selectionValues.contains(deviceValue)){
                    // A fresh combination is built for that channel, since pendingCombination only
                    // covers the selected one.
                    handleOptionChange(selection, deviceValue, createCombination(selection));
                }
            }
        }

        getAppNavigator().finishCurrentActivity();
    }

    @Override
    public void onBack() {
        confirmPendingChanges();
        getAppNavigator().finishCurrentActivity();
    }

    @Override
    public void onResetToDefault() {
        List values = getAllValues();
        values.add(deviceValues.get(channel.getFirstChannel()-1));

        for(DeviceValue deviceValue : (List<DeviceValue>)values){
            deviceValue.resetPendingToDefault();
        }

        refreshScreen();
    }

    @Override
    public void showHelp() {
        ((SerialScanView) getView()).showRetry();
    }

}
