package com.callenex.mytoollib.models.device.values;

import com.callenex.mytoollib.models.device.modbus.ModbusRegister;

import java.util.Comparator;
import java.util.List;

public interface ParameterScreenSortable {
    int getListDisplayPriority();
    void setListDisplayPriority(int priority);

    /**
     * Orders by ascending priority first. On a tie, headers go first, then DeviceValues by the
     * absolute address of their first register; any other pairs compare equal.
     */
    Comparator<? super ParameterScreenItem> comparator = new Comparator<ParameterScreenItem>() {
        @Override
        public int compare(ParameterScreenItem a, ParameterScreenItem b) {

            // Display-modes with lower priority will be sorted ahead
            int aDisplayMode = a.getListDisplayPriority();
            int bDisplayMode = b.getListDisplayPriority();

            if(aDisplayMode == bDisplayMode) {
                return compareDetailed(a, b);
            }

            // The conditional avoids the overflow that subtracting extreme priorities could cause.
            return aDisplayMode < bDisplayMode ? -1 : 1;
        }

        private int compareDetailed(ParameterScreenItem a, ParameterScreenItem b) {

            // Detailed sorting is only possible between DeviceValues
            if(a instanceof DeviceValue && b instanceof DeviceValue) {
                return compareRegisterRanges((DeviceValue) a, (DeviceValue) b);
            }
            else if(a instanceof ParameterHeader) {
                // a before b
                return b instanceof ParameterHeader ? 0 : -1;
            }
            else if(b instanceof ParameterHeader) {
                // b before a
                return 1;
            }

            return 0;
        }

        // Values without registers sort after those with registers. Both values must return a
        // non-null pending data instance.
        private int compareRegisterRanges(DeviceValue a, DeviceValue b) {
            // Values with lower absolute modbus address should be sorted ahead
            List<ModbusRegister> registersA = a.getPendingDataInstance().getRegisterCompositionList();
            List<ModbusRegister> registersB = b.getPendingDataInstance().getRegisterCompositionList();

            if(registersA.size() == 0) {
                return registersB.size() == 0 ? 0 : 1;
            }

            if(registersB.size() == 0) {
                return -1;
            }

            // Only the first register of each list is compared.
            int valueA = registersA.get(0).getModbusAddress().getAbsoluteAddress();
            int valueB = registersB.get(0).getModbusAddress().getAbsoluteAddress();

            if(valueA == valueB) {
                // Equal start registers, order doesn't matter
                return 0;
            }
            else if (valueA < valueB) {
                // Lower modbus absolute address should be ahead
                return -1;
            }
            else {
                // Lower modbus absolute address should be at the back
                return 1;
            }
        }
    };
}
