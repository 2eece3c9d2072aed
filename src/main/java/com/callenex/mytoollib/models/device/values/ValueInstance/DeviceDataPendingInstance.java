package com.callenex.mytoollib.models.device.values.ValueInstance;

import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * Writable copy of a value that records how far its current changes were confirmed and keeps the
 * value confirmed at each level.
 */
public class DeviceDataPendingInstance extends DeviceDataInstance {
    public enum ConfirmLevel {
        NONE(0),
        PARAMETER_CONFIGURE_LEVEL(1),
        FULLY_CONFIRMED(2);

        private final int levelRank;

        ConfirmLevel(int levelRank) {
            this.levelRank = levelRank;
        }

        /**
         *
         * @return List with higher ranked levels first, lower ranks later
         */
        public static List<ConfirmLevel> getRankOrderedLevelList() {
            // values() returns a new array each call, so sorting and reversing this fixed-size
            // list affects no other caller. Result: FULLY_CONFIRMED, PARAMETER_CONFIGURE_LEVEL,
            // NONE.
            List<ConfirmLevel> levels = Arrays.asList(ConfirmLevel.values());

            // order enum values based on custom rank number
            Collections.sort(levels, new Comparator<DeviceDataPendingInstance.ConfirmLevel>() {
                @Override
                public int compare(DeviceDataPendingInstance.ConfirmLevel levelA, DeviceDataPendingInstance.ConfirmLevel levelB) {
                    return Integer.compare(levelA.levelRank, levelB.levelRank);
                }
            });

            // Reverse the sorted list to have higher ranks first
            Collections.reverse(levels);

            return levels;
        }
    }

    private ConfirmLevel confirmLevel = ConfirmLevel.NONE;
    private HashMap<ConfirmLevel, ValueRawData> previouslyConfirmedValues = new HashMap<>();

    public DeviceDataPendingInstance(DeviceValue valueParent, ModbusUpdateListener allRegisterUpdateListener) {
        super(valueParent, allRegisterUpdateListener);
    }

    /**
     * Keep a copy of the current value under the current confirm level
     */
    private void cacheCurrentlyConfirmedValue() {
        // Overwrites the entry for this level, so only the latest confirmation per level is kept.
        previouslyConfirmedValues.put(confirmLevel, ValueRawData.createCopy(rawData));
    }

    private ConfirmLevel getConfirmLevel() {
        return confirmLevel;
    }

    /**
     * @param confirmLevelLookup Desired confirm level (ranking)
     * @return ValueRawData instance which was previously determined (set) as confirmed
     */
    public ValueRawData getPreviouslyConfirmedValue(ConfirmLevel confirmLevelLookup) {
        // Null for a level that was never confirmed since the last reset.
        return previouslyConfirmedValues.get(confirmLevelLookup);
    }

    @Override
    public Type getType() {
        return Type.PENDING;
    }

    public boolean isConfirmedAtLeastTo(ConfirmLevel neededLevel) {
        return getConfirmLevel().levelRank >= neededLevel.levelRank;
    }

    public void resetConfirmedChanges() {
        confirmLevel = ConfirmLevel.NONE;
        previouslyConfirmedValues.clear();
    }

    /**
     * Changes made since the last reset will be confirmed to the given level
     */
    public void setChangesConfirmed(ConfirmLevel newConfirmLevel) {
        // The level must change before caching, because the cache is keyed by the current level.
        // Lowering the level is allowed.
        confirmLevel = newConfirmLevel;
        cacheCurrentlyConfirmedValue();
    }

    /**
     * Changes made since the last reset will be confirmed to the FULLY_CONFIRMED level
     */
    public void setChangesConfirmedAtMenuLevel() {
        setChangesConfirmed(ConfirmLevel.FULLY_CONFIRMED);
    }

    /**
     * Changes made since the last reset will be confirmed to the PARAMETER_CONFIGURE_LEVEL level
     */
    public void setChangesConfirmedAtParameterLevel() {
        setChangesConfirmed(ConfirmLevel.PARAMETER_CONFIGURE_LEVEL);
    }

    @Override
    public void setData(ValueRawData newDataValue) {
        rawData = ValueRawData.createCopy(newDataValue);
        updateModbusRegistersBasedOnRawValue();
        // New data drops the confirm level but keeps earlier confirmed snapshots until
        // resetConfirmedChanges.
        confirmLevel = ConfirmLevel.NONE;
    }

    public void updateRawValueFromRegisters() {
        // Lets callers reparse registers on demand; the protected base method is otherwise run
        // only on the all-registers-updated callback.
        generateRawValueFromModbusRegisters();
    }
}
