/*
 * Drives an abstract channel value screen. onCreate looks up the connected device description,
 * builds screen items for the current ChannelValueSelection through subclass hooks, and derives a
 * pending BaseValueRow combination from them. Each edit passes through onRawDataSet, which applies
 * the data, rebuilds the combination, resets pending values that the new option leaves irrelevant,
 * and then refreshes items, option availability, the loading flag and the scan button. The shared
 * state is selection, screenItems and pendingSelection; updateScreen and OptionEnabler read
 * pendingSelection, so updateCombination has to run before them. The exits either confirm pending
 * changes, discard confirmed ones, or hand the combination to the config session.
 */
package app.ui.serial;

import app.config.save.ParameterScreenBuilder;
import app.devicevalues2.BaseValueRow;
import app.devicevalues2.MultiValueRow;
import app.devicevalues2.OptionValueRow;
import app.devicevalues2.SingleValueRow;
import app.mvp.MvpPresenter;
import app.strings.PressDuration;
import parameters.ValueDialogHelper.ValueAdjuster;
import parameters3.CategoryModel;
import parameters3.OptionItem;
import parameters3.OptionListCategory;
import parameters3.ParameterEditCategory;
import parameters.ui.ParameterEditScreen;

import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.NoMatchingParameterScreenFoundException;
import com.callenex.mytoollib.misc.exceptions.NotAssociatedWithDeviceException;
import com.callenex.mytoollib.misc.exceptions.NotOptionValueException;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.values.Adjustments.ValueAdjustmentStrategy;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.SearchFilters.ParameterScreenItemStrictFilter;
import com.callenex.mytoollib.models.device.values.Specifiers.ChannelSpecifiers.IntegerChannelSpecifier;
import com.callenex.mytoollib.models.device.values.ValueInstance.DeviceDataPendingInstance;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOption;
import com.callenex.mytoollib.models.device.values.ValueOptions.modifiers.ValueOptionModifierType;
import com.callenex.mytoollib.models.device.visibilityDefinitions.IOScreenCombinationDefinition;

import java.util.ArrayList;
import java.util.List;

public abstract class ValueScreenPresenter extends MvpPresenter implements ValueChangeListener {

    /**
     * Raw list of ChannelValueSelection; applyConfirmedValues walks it to redo option resets for
     * each selection.
     */
    protected List channelSelections = new ArrayList<>();
    /**
     * Set to an empty list in onCreate and replaced by rebuildItems, which clears the old list
     * first, so rebuildItems must not run before onCreate.
     */
    private List screenItems;
    /**
     * Helpers such as getAllValues and getConfParameterValues dereference it, so it has to be set
     * before they run.
     */
    protected ChannelValueSelection selection = null;
    private OptionEnabler enabler = new OptionEnabler();
    /**
     * Built by createCombination from the current items; it is null when there are no items or
     * when a lone item cannot form a row, and onApply does nothing while it is null.
     */
    private BaseValueRow pendingSelection;
    protected CallenexDeviceDescription deviceDescription;


    /**
     * Resets every configuration parameter on the selection's first channel that the new screen
     * does not show; e.g. channel values {A,B,C} with screen values {A,C} resets only B, because
     * removeAll matches by equals.
     */
    private void resetValuesNotIn(ChannelValueSelection selection, ParameterScreenBuilder newBuilder){
        List newScreenValues = newBuilder.getDeviceValues();
        List allChannelValues = getConfParameterValues(selection);

        List changedValues = new ArrayList<>(allChannelValues);

        changedValues.removeAll(newScreenValues);

        //values that are not part of the new screen are reset to the device value
        for(DeviceValue changedValue : (List<DeviceValue>) changedValues){
            changedValue.resetPendingToDevice();
        }
    }

    /**
     * Rebuilds items first so refreshState works on the new list; refreshState then recomputes the
     * combination before updating the screen.
     */
    public void refreshScreen(){
        rebuildItems();
        ((SerialScanView) getView()).showFirmwareDetails(selection);
        refreshState();
    }

    /**
     * Builds the screen the combination would open; when no matching screen exists the exception
     * is swallowed and nothing is reset.
     */
    private void resetValuesFor(ChannelValueSelection selection, BaseValueRow combination) {
        try {
            ParameterEditScreen correctScreen = App.getInstance().getConfigSession().getLocalStore();
            ParameterScreenBuilder newBuilder = new ParameterScreenBuilder(correctScreen,combination);
            resetValuesNotIn(selection,newBuilder);
        } catch (NoMatchingParameterScreenFoundException ignored){
        }
    }

    /**
     * Order matters: items refresh and register with the view, then OptionEnabler uses
     * pendingSelection, then subclass views update, then the save state follows the values.
     */
    private void updateScreen() {
        //refresh every item
        for (Object screenItemData:screenItems){
            CategoryModel itemData = (CategoryModel) screenItemData;

            itemData.refresh();
            ((SerialScanView) getView()).setResultHandler(itemData);
        }

        enabler.updateEditState();

        updateViews();

        ((SerialScanView) getView()).showFirmwareDetails(selection);
        updateSaveState();
    }

    /**
     * Clears the old list object before swapping in the new one, so any other holder of the old
     * list sees it emptied.
     */
    private void rebuildItems(){
        screenItems.clear();

        screenItems=getScreenItems(selection);
        updateViews();
        ((SerialScanView) getView()).showVersions(screenItems);
    }

    /**
     * An option marked CHANNEL_NOT_IN_USE resets all of the channel's configuration parameters;
     * any other option resets only those off the new screen. A value without options throws
     * NotOptionValueException, which is ignored, so nothing is reset.
     */
    private void handleOptionChange(ChannelValueSelection selection, DeviceValue changedValue, BaseValueRow combination){
        try {
            ValueOption currentOption = changedValue.getSelectedValueOption();

            if (currentOption.hasModifier(ValueOptionModifierType.CHANNEL_NOT_IN_USE)){
                resetChannelValues(selection);
            } else {
                resetValuesFor(selection, combination);
            }

        } catch (NotOptionValueException ignored){

        }
    }

    /**
     * Confirms at menu level only the values the subclass reports as pending.
     */
    private void confirmPendingChanges(){
        for (DeviceValue confirmedValue : (List<DeviceValue>) getPendingValues()){
            confirmedValue.confirmPendingChangesAtMenuLevel();
        }
    }

    private void updateCombination(){
        pendingSelection=createCombination(selection);
    }

    /**
     * Enables the scan action when any type-selection or configuration value of the current
     * selection differs from its default.
     */
    private void updateSaveState() {
        boolean enableSaveAction = getChangedValues().size()>0;
        ((SerialScanView) getView()).setScanEnabled(enableSaveAction);
    }

    /**
     * One item gives an OptionValueRow for an option list or a SingleValueRow for an edit category
     * with a value, both on the first channel only; several items give a MultiValueRow over all
     * channels; no item, or an unsupported single item, gives null.
     */
    private BaseValueRow createCombination(ChannelValueSelection selection) {
        BaseValueRow result;

        List usedParameterScreenItems = getScreenItems(selection);

        if (usedParameterScreenItems.size() == 1){
            CategoryModel item = (CategoryModel)usedParameterScreenItems.get(0);

            if (item instanceof OptionListCategory) {
                result = createRangeCombination(selection.getFirstChannel(), item.getDeviceValue());

            } else if (item instanceof ParameterEditCategory) {
                DeviceValue affectedDeviceValue = item.getDeviceValue();

                if (affectedDeviceValue != null){
                    result = createChannelCombination(selection.getFirstChannel(),affectedDeviceValue);
                } else {
                    result = null;
                }
            } else {
                result =null;
            }

        } else if (usedParameterScreenItems.size()>1){
            //we have multiple
            MultiValueRow multiCombination = new MultiValueRow(selection.createChannelSpecifier());

            for (Object parameterScreenItem:usedParameterScreenItems){
                multiCombination.addValue(((CategoryModel) parameterScreenItem).getDeviceValue());
            }

            result= multiCombination;
         }else {
            result=null;
        }

        return result;
    }

    /**
     * Keeps only items whose channel is exactly [i] and whose specifier type is the kind's
     * configuration type; e.g. INPUT with i=2 keeps INPUT_CONF_PARAMETER items on channel 2.
     */
    private List filterConfParameters(List items, ChannelValueSelection.IoType selection, int i){
        ParameterScreenItemStrictFilter filter = new ParameterScreenItemStrictFilter();

        filter.addExactChannelFilter(new IntegerChannelSpecifier(new Integer[]{i}));
        filter.addIOSpecifierTypeFilter(selection.getConfParameterType());

        items=filter.filterParameterScreenItems(items);

        return items;
    }

    /**
     * Same exact-channel filter as filterConfParameters, but matching the kind's type-selection
     * specifier.
     */
    private List filterTypeSelections(List items, ChannelValueSelection.IoType selection, int i){
        ParameterScreenItemStrictFilter filter = new ParameterScreenItemStrictFilter();

        filter.addExactChannelFilter(new IntegerChannelSpecifier(new Integer[]{i}));
        filter.addIOSpecifierTypeFilter(selection.getTypeSelectionType());
        items=filter.filterParameterScreenItems(items);

        return items;
    }

    private BaseValueRow createChannelCombination(int number, DeviceValue value) {
        IntegerChannelSpecifier channelCombination = new IntegerChannelSpecifier(new Integer[]{number});
        return new SingleValueRow(channelCombination,value);
    }

    /**
     * Builds an OptionValueRow without a specific option; createOptionCombination below adds the
     * option under test.
     */
    private BaseValueRow createRangeCombination(int from, DeviceValue deviceValue){
        IntegerChannelSpecifier channelCombination = new IntegerChannelSpecifier(new Integer[]{from});
        return new OptionValueRow(channelCombination,deviceValue);
    }

    private BaseValueRow createOptionCombination(int from, DeviceValue deviceValue, OptionItem itemData){
        IntegerChannelSpecifier channelCombination = new IntegerChannelSpecifier(new Integer[]{from});
        ValueOption option = itemData.getOption();
        return new OptionValueRow(channelCombination,option,deviceValue);
    }

    /**
     * Filters the device's whole value store on every call; nothing is cached.
     */
    private List getConfParameterValues(ChannelValueSelection selection ){
        return filterConfParameters(deviceDescription.getDeviceValueHandler().getValueStore().getAllValues(), selection.getIoType(), selection.getFirstChannel());
    }

    private List getTypeSelectionValues(ChannelValueSelection selection ){
        return filterTypeSelections(deviceDescription.getDeviceValueHandler().getValueStore().getAllValues(), selection.getIoType(), selection.getFirstChannel());
    }

    protected abstract List getScreenItems(ChannelValueSelection selection);
    protected abstract List getPendingValues();

    /**
     * Collects the device value of each screen item the subclass builds for the given selection,
     * not only the current one.
     */
    private List getValuesOf(ChannelValueSelection selection){
        List values = new ArrayList();

        for (Object itemData:getScreenItems(selection)){
            values.add(((CategoryModel) itemData).getDeviceValue());
        }

        return values;
    }

    /**
     * Keeps pending values for which isUnconfirmedPendingValue(FULLY_CONFIRMED) is true.
     */
    protected List getConfirmedValues(){
        List values = new ArrayList();

        for (DeviceValue value:(List<DeviceValue>) getPendingValues()){
            if (value.isUnconfirmedPendingValue(DeviceDataPendingInstance.ConfirmLevel.FULLY_CONFIRMED)){
                values.add(value);
            }
        }

        return values;
    }

    //returns all values of the current selection that differ from their default
    private List getChangedValues(){
        List changedValues = new ArrayList();
        List allValues = getAllValues();

        for (DeviceValue value:(List<DeviceValue>) allValues){
            if (value.isNotDefaultValue()){
                changedValues.add(value);
            }
        }

        return changedValues;
    }
    //returns the type selection and configuration values of the current selection
    private List getAllValues(){
        List allItems = new ArrayList();

        List typeSelectionItems = getTypeSelectionValues(selection);
        List confParameterItems = getConfParameterValues(selection);

        allItems.addAll(typeSelectionItems);
        allItems.addAll(confParameterItems);

        return allItems;
    }

    /**
     * updateCombination must come first because updateScreen reads pendingSelection.
     */
    private void refreshState(){
        updateCombination();
        updateScreen();
    }

    /**
     * Leaves type-selection values untouched and resets only configuration parameters.
     */
    private void resetChannelValues(ChannelValueSelection selection){
        List confParameterValues = getConfParameterValues(selection);

        for (DeviceValue value : (List<DeviceValue>) confParameterValues){
            value.resetPendingToDevice();
        }
    }

    @Override
    public void onRawDataSet(DeviceValue value, ValueRawData rawData) {
        ValueAdjuster.applyRawData(value,rawData);

        updateCombination();
        handleOptionChange(selection,value,pendingSelection);
        updateScreen();
    }

    @Override
    public void destroy() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void onAdjustmentApplied(DeviceValue value, PressDuration pressDuration, ValueAdjustmentStrategy strategy) {
        ValueAdjuster.incrementValue(value,pressDuration,strategy);

        onRawDataSet(value, value.getRawPendingValue());
    }

    @Override
    public void onAdjustmentPreview(DeviceValue value, PressDuration pressDuration, ValueAdjustmentStrategy strategy) {
        ValueAdjuster.decrementValue(value,pressDuration,strategy);

        onRawDataSet(value, value.getRawPendingValue());
    }

    @Override
    public void onCreate() {
        try {
            deviceDescription = App.getInstance().getDeviceConnectionManager().getConnectedDescription();
        } catch (NotAssociatedWithDeviceException ex){
            deviceDescription=null;
            getAppNavigator().finishCurrentActivity();
            return;
        }

        screenItems =new ArrayList();
        pendingSelection=null;

        ((SerialScanView) getView()).setLoading(false);

        setupListeners();

        initComponents();
        rebuildItems();

        ((SerialScanView) getView()).showFirmwareDetails(selection);
        refreshState();

    }

    /**
     * Stores the combination in the config session; onApply then opens parameter edit, which can
     * read it there.
     */
    protected void applyCombination(BaseValueRow combination){
        App.getInstance().getConfigSession().setCloudStore(combination);
    }

    @Override
    public void onResume() {
        updateViews();
        ((SerialScanView) getView()).showFirmwareDetails(selection);
        updateSaveState();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void stop() {

    }

    protected abstract void initComponents();

    protected abstract void updateViews();

    protected abstract void setupListeners();

    /**
     * A new selection triggers the full rebuild: items, combination, option availability and save
     * state.
     */
    public void setSelection(ChannelValueSelection selection){
        this.selection=selection;
        refreshScreen();
    }

    /**
     * With no confirmed values the screen closes; otherwise it stays open and only the progress is
     * hidden.
     */
    public void onConfirm() {
        List confirmedValues = getConfirmedValues();

        if (confirmedValues.size()==0){
            getAppNavigator().finishCurrentActivity();
        } else {
            ((SerialScanView) getView()).hideProgress();
        }
    }

    public void onApply(){
        BaseValueRow pendingCombination = pendingSelection;
        if (pendingCombination == null){
            return;
        }

        applyCombination(pendingCombination);

        getAppNavigator().openParameterEdit();
    }

    /**
     * Behaves the same as onDone: confirm at menu level, then finish.
     */
    public void onBack(){
        confirmPendingChanges();
        getAppNavigator().finishCurrentActivity();
    }

    /**
     * First reverts the confirmed values to the device values, then for each selection whose items
     * include a reverted value reruns the option resets with that selection's own combination, so
     * dependent values follow the reverted option.
     */
    public void applyConfirmedValues(){
        List confirmedValues = getConfirmedValues();

        //discard confirmed value changes
        for (DeviceValue value:(List<DeviceValue>) confirmedValues){
            value.resetPendingToDevice();
        }

        //perform option resets if necessary
        for (ChannelValueSelection valueSelection:(List<ChannelValueSelection>) channelSelections){
            List itemsOfSelection = getValuesOf(valueSelection);

            for (DeviceValue value:(List<DeviceValue>) confirmedValues){
                if (itemsOfSelection.contains(value)){
                    handleOptionChange(valueSelection,value, createCombination(valueSelection));
                }
            }
        }

        getAppNavigator().finishCurrentActivity();
    }

    public void onDone() {
        confirmPendingChanges();
        getAppNavigator().finishCurrentActivity();
    }

    /**
     * Resets both type-selection and configuration values of the current selection to their
     * defaults, then runs a full refresh.
     */
    public void onResetToDefault() {
        List allValues = getAllValues();

        for (DeviceValue value:(List<DeviceValue>) allValues){
            value.resetPendingToDefault();
        }

        refreshScreen();
    }

    public void showHelp(){
        ((SerialScanView) getView()).showRetry();
    }

    /**
     * Decides which options of a lone option list stay selectable and sets the view's loading flag
     * from the pending combination's definition.
     */
    private class OptionEnabler{

        private void enableOptions(OptionListCategory category){
            for (OptionItem option:(List<OptionItem>) category.getOptions()){
                option.setSelected(true);
            }
        }

        /**
         * Casts every item to OptionListCategory, so callers must pass only option lists, as
         * updateEditState does.
         */
        private void enableAll(List filteredItems){
            for (Object itemData:filteredItems){
                OptionListCategory optionItem = (OptionListCategory) itemData;

                enableOptions(optionItem);
            }
        }

        /**
         * Each option is tested as a one-channel combination; without a matching definition it is
         * deselected unless it is CHANNEL_NOT_IN_USE or FREELY_SELECTABLE, and ALWAYS_DISABLED
         * deselects it in every case, even when a definition exists.
         */
        private void updateOptionAvailability(List filteredItems){
            for (Object itemData:filteredItems){
                OptionListCategory optionItem = (OptionListCategory) itemData;

                for (OptionItem option:(List<OptionItem>) optionItem.getOptions()){
                    BaseValueRow possibleCombination = createOptionCombination(selection.getFirstChannel(),optionItem.getDeviceValue(),option);

                    if (!hasDefinition(possibleCombination)){
                        option.setSelected(false);

                        //if not in use -> always enabled
                        if (option.getOption().hasModifier(ValueOptionModifierType.CHANNEL_NOT_IN_USE)){
                            option.setSelected(true);
                        }

                        //even unsupported
                        if (option.getOption().hasModifier(ValueOptionModifierType.FREELY_SELECTABLE)){
                            option.setSelected(true);
                        }
                    }


                    if (option.getOption().hasModifier(ValueOptionModifierType.ALWAYS_DISABLED)){
                        option.setSelected(false);
                    }
                }

            }
        }

        /**
         * Selecting every option first clears deselections from earlier passes before availability
         * is recomputed.
         */
        private void refreshOptions(List filteredItems) {
            enableAll(filteredItems);
            updateOptionAvailability(filteredItems);
        }

        /**
         * Returns null instead of propagating when no screen combination matches.
         */
        private IOScreenCombinationDefinition findCombinationDefinition(BaseValueRow combination){
            try {
                return deviceDescription.getModbusHandler().getScreenCombinations().findMatchingCombination(combination);
            } catch (NoMatchingParameterScreenFoundException ex){
                return null;
            }
        }

        private boolean hasDefinition(BaseValueRow combination) {
            return findCombinationDefinition(combination)!=null;
        }

        /**
         * Options are refreshed only when exactly one screen item exists. The loading flag is true
         * only when the pending combination has a definition listing at least one editable value
         * type.
         */
        public void updateEditState() {
            if (screenItems.size()==1){
                List filteredItems = new ArrayList();

                for (Object itemData: screenItems){
                    if (itemData instanceof OptionListCategory){
                        filteredItems.add((OptionListCategory) itemData);
                    }
                }

                refreshOptions(filteredItems);
            }


            boolean hasDefinition = hasDefinition(pendingSelection);

            if (hasDefinition){
                int editableFamiliesCount = findCombinationDefinition(pendingSelection).getEditableValueTypes().size();
                ((SerialScanView) getView()).setLoading(editableFamiliesCount > 0);
            } else {
                ((SerialScanView) getView()).setLoading(false);
            }
        }
    }
}
