/*
 * Shows the average-group settings of the connected device. setupListeners builds the selection
 * items for groups 1 to 5 from the pending values and hands them to the view, and getScreenItems
 * turns one selection into a single option-list category for that group's type selection value.
 * The pending values are the store's unsaved values narrowed to the two measurement-group types.
 * updateViews only re-runs setupListeners, so each refresh rebuilds the list from scratch. The
 * lifecycle methods defer to the superclass.
 */
package app.average.screen;

import app.config.save.DeviceValueRegistry;
import app.res.ids.StringIds2;
import app.strings.AppUtils;
import app.ui.serial.ChannelValueSelection;
import app.ui.serial.SerialScanView;
import app.ui.serial.ValueScreenPresenter;

import logging.Logger;

import parameters.ParameterSetBuilder;

import parameters3.CategoryModel;
import parameters3.OptionListCategory;

import com.callenex.mytoollib.misc.exceptions.MissingDeviceValueException;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.SearchFilters.ParameterScreenItemMatchesAnyFilter;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.Range;

public class AverageSettingsScreen extends ValueScreenPresenter {

    /**
     * Starts from the unsaved values of the connected device description's store and gives the
     * filter both measurement-group types, the configuration parameter and the type selection;
     * getPendingValues returns this result directly.
     */
    private List getAverageParameters() {
        DeviceValueRegistry valueHandler = deviceDescription.getDeviceValueHandler().getValueStore();
        List<DeviceValue> averageValues = valueHandler.getUnsavedValues();

        ParameterScreenItemMatchesAnyFilter parameterFilter = new ParameterScreenItemMatchesAnyFilter();
        parameterFilter.addIOSpecifierTypeFilter(ValueIOSpecifierType.MEASUREMENT_GROUP_CONF_PARAMETER);
        parameterFilter.addIOSpecifierTypeFilter(ValueIOSpecifierType.MEASUREMENT_GROUP_TYPE_SELECTION);

        return parameterFilter.filterParameterScreenItems(averageValues);
    }

    @Override
    protected void initComponents() {
        // Starts on group 1 of the average IO type, with channel list {1}.
        this.selection = new ChannelValueSelection(ChannelValueSelection.IoType.AVERAGE_GROUP, 1, new Integer[]{1});
    }

    @Override
    protected void updateViews() {
        setupListeners();
    }

    @Override
    protected void setupListeners() {
        this.channelSelections = new ArrayList<>();
        // Range.between is inclusive, so items are created for groups 1 to 5, and the pending
        // values are fetched afresh on every call.
        this.channelSelections.addAll(ParameterSetBuilder.createItemsForRange(ChannelValueSelection.IoType.AVERAGE_GROUP, Range.between(1, 5), getPendingValues()));
        ((SerialScanView)getView()).showDevices(this.channelSelections);
    }

    @Override
    protected List getScreenItems(ChannelValueSelection selection) {
        // A null selection yields an empty list, so the view gets no categories.
        if (selection == null) {
            return new ArrayList<>();
        }
        List<CategoryModel> categories = new ArrayList<>();

        try {
            // The specifier combines the IO type's type-selection type with the selection's first
            // channel, so only that channel's value is looked up.
            ValueIOSpecifier specifier =
                    ValueIOSpecifier.instantiateChannelSpecifier(
                    selection.getIoType().getTypeSelectionType(),
                    selection.getFirstChannel()
            );

            DeviceValue typeSelection = deviceDescription.getDeviceValueHandler().getValueStore().findFirstValue(specifier);
            categories.add(new OptionListCategory(AppUtils.getResString(StringIds2.AVERAGE_GROUP).toUpperCase(), "-", typeSelection));
        } catch (MissingDeviceValueException e) {
            // On a missing value the error is logged and the list comes back empty.
            Logger.error(e, "Could not initiate category model!");
        }

        return categories;
    }

    @Override
    protected List getPendingValues() {
        return getAverageParameters();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void stop() {
        super.stop();
    }

    @Override
    public void pause() {
        super.pause();
    }

    @Override
    public void destroy() {
        super.destroy();
    }
}
