/*
 * Shows the current device's output channels as a selectable list and, for a chosen channel, one
 * option category built from that channel's output type value. setupListeners builds one selection
 * per output channel and passes the filtered output values as pending values. updateViews reruns
 * setupListeners, so each refresh rebuilds the list from the device's channel count.
 * getScreenItems turns the chosen selection into the categories shown for it.
 */
package app.outputs;

import logging.Logger;
import app.res.ids.StringIds2;
import app.strings.AppUtils;
import app.ui.serial.ChannelValueSelection;
import app.ui.serial.SerialScanView;
import app.ui.serial.ValueScreenPresenter;

import com.callenex.mytoollib.misc.exceptions.MissingDeviceValueException;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.SearchFilters.ParameterScreenItemMatchesAnyFilter;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.Range;

import parameters.ParameterSetBuilder;
import parameters3.OptionListCategory;

public class OutputParameterFragment extends ValueScreenPresenter {

    /**
     * Keeps only stored device values matched by a filter set up with two IO specifier types,
     * output configuration parameters and output type selections.
     */
    private List loadFilteredItems(){
        List allParameterScreenItems = deviceDescription.getDeviceValueHandler().getValueStore().getAllValues();
        ParameterScreenItemMatchesAnyFilter filter = new ParameterScreenItemMatchesAnyFilter();

        filter.addIOSpecifierTypeFilter(ValueIOSpecifierType.OUTPUT_CONF_PARAMETER);
        filter.addIOSpecifierTypeFilter(ValueIOSpecifierType.OUTPUT_TYPE_SELECTION);

        return filter.filterParameterScreenItems(allParameterScreenItems);
     }

    @Override
    protected void initComponents() {
        selection = new ChannelValueSelection(ChannelValueSelection.IoType.OUTPUT, 1, new Integer[]{1});
    }

    @Override
    public void pause() {
        super.pause();
    }

    @Override
    protected void updateViews() {
        setupListeners();
    }

    @Override
    protected void setupListeners() {
        int numOfOutputs = deviceDescription.getModbusHandler().getOutputChannelCount();

        channelSelections = new ArrayList<>();
        // With zero outputs no range is built and the view receives an empty list; with four
        // outputs the range passed on is 1 to 4.
        if (numOfOutputs > 0) {
            channelSelections.addAll(ParameterSetBuilder.createItemsForRange(
                    ChannelValueSelection.IoType.OUTPUT, Range.between(1, numOfOutputs), getPendingValues()));
        }

        ((SerialScanView) getView()).showDevices(channelSelections);
    }

    @Override
    protected List getScreenItems(ChannelValueSelection selection) {
        // A null selection yields no categories instead of failing in the lookup below.
        if(selection == null){
            return new ArrayList();
        }

        List categories = new ArrayList();

        try{
            // Only the selection's first channel is looked up; a missing value throws
            // MissingDeviceValueException, which is logged and leaves the returned list empty.
            DeviceValue sourcesValue = deviceDescription.getDeviceValueHandler().getValueStore().findFirstValue(
                    ValueIOSpecifier.instantiateChannelSpecifier(
                            selection.getIoType().getTypeSelectionType(), selection.getFirstChannel()));

            String header = AppUtils.getResString(StringIds2.outputTypeTitle).toUpperCase();
            OptionListCategory category = new OptionListCategory(header, "-", sourcesValue);

            categories.add(category);
        } catch (MissingDeviceValueException e){
            Logger.logError(e, "Could not initiate category model!");
        }
        return categories;
    }

    @Override
    public void stop() {
        super.stop();
    }

    @Override
    protected List getPendingValues() {
        // Recomputed from the value store on every call, so it reflects the store's contents at
        // that moment.
        return loadFilteredItems();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void destroy() {
        super.destroy();
    }

}
