/*
 * Presents the VOB channel configuration screen on top of ValueScreenPresenter. setupListeners,
 * which updateViews calls, builds channel selections for the inclusive range 1 to 3 from the
 * device's unsaved values, filtered by the WBU VOB filter, and hands them to the view.
 * initComponents takes the first selection, if there is one, as the current selection. For a given
 * selection, getScreenItems builds up to three option categories for its first channel from the
 * device value registry: type selection, value type and value scaler.
 */
package app.solnetra;

import app.config.save.DeviceValueRegistry;
import app.config.save.ParameterScreenFilters;

import logging.Logger;

import app.res.ids.StringIds2;

import app.strings.AppUtils;

import app.ui.serial.ChannelValueSelection;
import app.ui.serial.SerialScanView;
import app.ui.serial.ValueScreenPresenter;

import parameters.ParameterSetBuilder;

import parameters3.OptionListCategory;

import com.callenex.mytoollib.misc.exceptions.MissingDeviceValueException;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueUniqueIdentifier;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.Range;

public class VobChannelPresenter extends ValueScreenPresenter {

    @Override
    protected void initComponents() {
        // selection is only assigned when the list is non-empty; otherwise it keeps its previous
        // value. The list is filled by setupListeners, so entries are found here only if that ran
        // earlier.
        if(channelSelections.size() > 0) {
            selection = (ChannelValueSelection) channelSelections.get(0);
        }
    }

    @Override
    protected void updateViews() {
        // Each view update rebuilds the channel selections from the current pending values and
        // pushes them to the view again.
        setupListeners();
    }

    @Override
    public void stop() {
        super.stop();
    }

    /**
     * Assigns a fresh list to channelSelections on every call instead of editing the old one.
     * Range.between is inclusive, so channels 1, 2 and 3 are covered.
     */
    @Override
    protected void setupListeners() {
        // Selections for VOB channels 1 to 3
        channelSelections = new ArrayList<>(
                ParameterSetBuilder.createItemsForRange(ChannelValueSelection.IoType.VOB_CHANNEL,
                        Range.between(1, 3), getPendingValues())
        );
        ((SerialScanView) getView()).showDevices(channelSelections);
    }

    /**
     * Reads every unsaved value from the registry and keeps only those that the WBU VOB screen
     * filter accepts.
     */
    private List getFilteredItems() {
        // Pending values from local device value registry
        List allValues = deviceDescription.getDeviceValueHandler().getValueStore().getUnsavedValues();

        return ParameterScreenFilters.wbuVobFilter().filterParameterScreenItems(allValues);
    }

    @Override
    protected List getScreenItems(ChannelValueSelection channelSelection) {

        // A null selection yields an empty list, so no categories are shown.
        if(channelSelection == null) {
            return new ArrayList();
        }

        List<OptionListCategory> items = new ArrayList<>();
        DeviceValueRegistry reg = deviceDescription.getDeviceValueHandler().getValueStore();

        // Type selection:
        ValueIOSpecifier s = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.WBU_VOB_TYPE_SELECTION, channelSelection.getFirstChannel()); // Type selection
        // Type selection is found by specifier alone. The two lookups below share the same
        // WBU_VOB_CONF_PARAMETER specifier, so each needs its own value type identifier to pick
        // the right value.
        DeviceValue typeSelection = reg.findFirstValue(s);
        s = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.WBU_VOB_CONF_PARAMETER, channelSelection.getFirstChannel()); // Type of sensor
        DeviceValue sensorType = reg.getValueByIdentifier(new ValueUniqueIdentifier(new ValueTypeIdentifier("VOB_BUS_COMMON_VALUE_TYPE_SELECTION"), s));
        s = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.WBU_VOB_CONF_PARAMETER, channelSelection.getFirstChannel()); // Value scaler
        DeviceValue signalValue = reg.getValueByIdentifier(new ValueUniqueIdentifier(new ValueTypeIdentifier("VOB_VALUE_SCALER"), s));

        // Each category is built in its own try block. If one constructor throws
        // MissingDeviceValueException, only that category is logged and skipped, and the other
        // categories are still added.
        try {
            // Category titles are resource strings converted to upper case.
            items.add(new OptionListCategory(AppUtils.getResString(StringIds2.vob_type_selection).toUpperCase(), "-", typeSelection));
        } catch (MissingDeviceValueException e) {
            Logger.logError(e, "Could not initiate category model!");
        }

        try {
            items.add(new OptionListCategory(AppUtils.getResString(StringIds2.vob_value_type).toUpperCase(), "-", sensorType));
        } catch (MissingDeviceValueException e) {
            Logger.logError(e, "Could not initiate category model!");
        }

        try {
            items.add(new OptionListCategory(AppUtils.getResString(StringIds2.vob_value_scaler).toUpperCase(), "-", signalValue));
        } catch (MissingDeviceValueException e) {
            Logger.logError(e, "Could not initiate category model!");
        }
        // Categories keep a fixed order (type selection, value type, value scaler) with any failed
        // ones left out.
        return items;
    }

    @Override
    public void pause() {
        super.pause();
    }

    @Override
    public void onCreate() {
        // Base creation runs first, and then the view is switched to its progress state.
        super.onCreate();
        ((SerialScanView) getView()).showProgress();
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
    protected List getPendingValues() {
        // setupListeners passes these to createItemsForRange, so the channel selections are built
        // from the VOB-filtered subset only.
        return getFilteredItems();
    }

    @Override
    public void destroy() {
        super.destroy();
    }

}
