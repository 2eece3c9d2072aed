package app.config.save;

import logging.Logger;
import com.callenex.mytoollib.misc.exceptions.NotOptionValueException;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.SearchFilters.ParameterScreenItemMatchesAnyFilter;
import com.callenex.mytoollib.models.device.values.SearchFilters.ParameterScreenItemStrictFilter;
import com.callenex.mytoollib.models.device.values.Specifiers.ChannelSpecifiers.IntegerChannelSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.visibilityDefinitions.IOMeasurementVisibilityDefinition;

import java.util.ArrayList;
import java.util.List;

/**
 * An object that holds and contains rules for determining visibility of parameter screen items.
 */
public class MeasurementVisibilityRules {
    private DeviceContext context;

    /**
     * These lists are raw, but filterVisibleItems casts every element to
     * IOMeasurementVisibilityDefinition. Anything else added here fails with a ClassCastException
     * when measurements are requested.
     */
    protected List inputDefinitions;
    protected List outputDefinitions;
    protected List controllerDefinitions;
    protected List cascadeDefinitions;
    protected List roomUnitDefinitions;


    /**
     * Creates a rule set with no rules for given context {@code context}
     *
     * @param context Context to add rules to
     */
    public MeasurementVisibilityRules(DeviceContext context) {
        // The context is kept rather than a registry or counts, so channel counts and values are
        // read fresh on every getter call.
        this.context = context;

        this.inputDefinitions = new ArrayList();
        this.outputDefinitions = new ArrayList();
        this.controllerDefinitions = new ArrayList();
        this.cascadeDefinitions = new ArrayList();
        this.roomUnitDefinitions = new ArrayList();
    }


    /**
     * Returns parameter screen items that are visible according to the definitions.
     *
     * @param measurementType    I/O specifier type to look for
     * @param ioCount            IO count for which to get items
     * @param visibilityRules          Rules to search for items
     * @param activeSelectionType Selection type that must be active to show items
     * @return list of visible parameter screen items for given definitions
     */
    private List filterVisibleItems(
            ValueIOSpecifierType measurementType,
            int ioCount,
            List visibilityRules,
            ValueIOSpecifierType activeSelectionType) {

        // Channels are numbered 1 to ioCount inclusive, so a count of 0 yields an empty result.
        List allMeasurements = new ArrayList();
        List visibleScreenItems = new ArrayList();

        // Get device value registry
        DeviceValueRegistry registry = context.getDescription()
                .getDeviceValueHandler().getValueStore();

        // Get all measurements for all possible IOs
        for (int i = 1; i <= ioCount; i++) {
            // The measurements for every channel are collected once here, then narrowed per
            // channel for each definition below.
            IntegerChannelSpecifier specifier = new IntegerChannelSpecifier(new Integer[]{i});

            ParameterScreenItemStrictFilter filter = new ParameterScreenItemStrictFilter();

            filter.addExactChannelFilter(specifier);
            filter.addIOSpecifierTypeFilter(measurementType);

            // Find IO measurements
            allMeasurements.addAll(filter.filterParameterScreenItems(registry.getAllValues()));
        }

        // Each definition is checked against every channel independently and the results are not
        // deduplicated. Two definitions that match the same channel with overlapping measurement
        // types add those items twice.
        for (Object obj : visibilityRules) {
            IOMeasurementVisibilityDefinition definition = (IOMeasurementVisibilityDefinition) obj;

            // Find relevant screen items
            for (int i = 1; i <= ioCount; i++) {

                // For each allowable channel
                List<IntegerChannelSpecifier> allowedChannels = definition.getAllowedChannels();

                IntegerChannelSpecifier specifier = new IntegerChannelSpecifier(new Integer[]{i});

                // A new specifier is built for the lookup, so this match depends on
                // IntegerChannelSpecifier equality, not identity.
                if (allowedChannels.contains(specifier)) {
                    List<ValueOptionIdentifier> allowedSelectionTypes =
                            definition.getAllowedSelectionTypes();

                    DeviceValue value =
                            registry.getValueByChannel(activeSelectionType, i);

                    // Skip the channel when its active selection is not allowed
                    try {
                        // The continue moves to the next channel for this definition only; other
                        // definitions still get their chance at this channel.
                        if (!allowedSelectionTypes.contains(value.getSelectedValueOption()
                                .getIdentifier())) {
                            continue;
                        }
                    } catch (NotOptionValueException e) {
                        // When the selection is not an option value, the exception is only logged.
                        // The channel is then treated as allowed and its measurements are shown.
                        Logger.log(e);
                    }

                    List measurementsAtChannel = new ArrayList();
                    // See which measurements are allowed
                    ParameterScreenItemStrictFilter filter = new ParameterScreenItemStrictFilter();
                    // This narrows the precollected measurements to channel i, so
                    // registry.getAllValues() is not scanned again.
                    filter.addExactChannelFilter(new IntegerChannelSpecifier(new Integer[]{i}));

                    // Get measurements at channel
                    measurementsAtChannel.addAll(filter.filterParameterScreenItems(allMeasurements));

                    // Obtain visible default measurements
                    List<ValueTypeIdentifier> visibleMeasurements = definition.getVisibleMeasurements();

                    ParameterScreenItemMatchesAnyFilter anyFilter =
                            new ParameterScreenItemMatchesAnyFilter();

                    // An item is kept when its type matches any one of the definition's visible
                    // measurements.
                    anyFilter.addTypeIdentifierFilters(visibleMeasurements);

                    // Get specific measurements at channel (set point and actual etc)
                    visibleScreenItems
                            .addAll(anyFilter.filterParameterScreenItems(measurementsAtChannel));
                }
            }
        }

        return visibleScreenItems;
    }

    /**
     * Adds {@code definition} to cascade section of visibility rules
     *
     * @param definition Rules to add
     */
    public void addCascadeDefinition(IOMeasurementVisibilityDefinition definition) {
        cascadeDefinitions.add(definition);
    }

    /**
     * Adds {@code definition} to controller section of visibility rules
     *
     * @param definition Rules to add
     */
    public void addControllerDefinition(IOMeasurementVisibilityDefinition definition) {
        controllerDefinitions.add(definition);
    }

    /**
     * Adds {@code definition} to input section of visibility rules
     *
     * @param definition Rules to add for inputs
     */
    public void addInputDefinition(IOMeasurementVisibilityDefinition definition) {
        inputDefinitions.add(definition);
    }

    /**
     * Adds {@code definition} to output section of visibility rules
     *
     * @param definition Rules to add
     */
    public void addOutputDefinition(IOMeasurementVisibilityDefinition definition) {
        outputDefinitions.add(definition);
    }

    /**
     * Adds {@code definition} to room unit section of visibility rules
     *
     * @param definition Rules to add
     */
    public void addRoomUnitDefinition(IOMeasurementVisibilityDefinition definition) {
        roomUnitDefinitions.add(definition);
    }

    /**
     * Returns parameter screen items that are visible for cascade controllers
     *
     * @return parameter screen items for cascade controllers
     */
    public List getCascadeMeasurements() {
        // Each getter pairs a measurement type with its own channel count, definition list and
        // selection type. A mismatched pairing would filter against the wrong channels or
        // selections.
        List filteredList = filterVisibleItems(
                ValueIOSpecifierType.CASCADE_CONTROLLER_MEASUREMENT,
                context.getCascadeControllerCount(),
                cascadeDefinitions,
                ValueIOSpecifierType.CASCADE_CONTROLLER_TYPE_SELECTION);

        return filteredList;
    }

    /**
     * Returns parameter screen items that are visible for controllers
     *
     * @return visible parameter screen items for controllers
     */
    public List getControllerMeasurements() {
        List filteredList = filterVisibleItems(
                ValueIOSpecifierType.CONTROLLER_MEASUREMENT,
                context.getControllerChannelCount(),
                controllerDefinitions,
                ValueIOSpecifierType.CONTROLLER_TYPE_SELECTION);

        return filteredList;
    }

    /**
     * Returns parameter screen items that are visible for inputs
     *
     * @return visible parameter screen items for inputs
     */
    public List getInputMeasurements() {
        List filteredList = filterVisibleItems(
                ValueIOSpecifierType.INPUT_MEASUREMENT,
                context.getInputChannelCount(),
                inputDefinitions,
                ValueIOSpecifierType.INPUT_TYPE_SELECTION);

        return filteredList;
    }

    /**
     * Returns parameter screen items that are visible for outputs
     *
     * @return visible parameter screen items for outputs
     */
    public List getOutputMeasurements() {
        List filteredList = filterVisibleItems(
                ValueIOSpecifierType.OUTPUT_MEASUREMENT,
                context.getOutputChannelCount(),
                outputDefinitions,
                ValueIOSpecifierType.OUTPUT_TYPE_SELECTION);

        return filteredList;
    }

    /**
     * Returns parameter screen items that are visible for room units
     *
     * @return visible parameter screen items for room units
     */
    public List getRoomUnitMeasurements() {
        List filteredList = filterVisibleItems(
                ValueIOSpecifierType.ROOMUNIT_MEASUREMENT,
                context.getRoomUnitCount(),
                roomUnitDefinitions,
                ValueIOSpecifierType.ROOMUNIT_TYPE_SELECTION);

        return filteredList;
    }
}
