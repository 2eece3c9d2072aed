/*
 * Groups Modbus registers into clusters that each become one read or write request. Registers come
 * from the pending data of device values, are split by Modbus type in order of first appearance,
 * sorted by address and cut down to one register per address. Each group is then split into runs
 * of consecutive addresses spanning fewer than MAX_REGISTERS addresses. The static methods work
 * only on the lists passed to them, while an instance keeps its own registry of registers, filled
 * through getOrAddRegister and clustered by type through clusterRegistersOfType.
 */
package app.config.save;

import app.modbus2.ModbusAddress;
import app.modbus2.ModbusType;
import app.mvp.DeviceFirmwarePair;
import com.callenex.mytoollib.models.device.modbus.ModbusRegister;
import com.callenex.mytoollib.models.device.modbus.ModbusRegisterCluster;
import com.callenex.mytoollib.models.device.modbus.RegisterAddressComparator;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import modbus.request.ModbusRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

public class ModbusRegisterClusterer {
    /**
     * Maps each address to the single register created for it, so repeated lookups of one address
     * share one instance.
     */
    private Hashtable registersByAddress;
    /**
     * Holds the same registers as registersByAddress, in the order they were first added.
     */
    private List registers;

    //two registers should be in the same ModbusRequest if "registerB.address < registerA.address + this.MAX_REGISTERS"
    private final static int MAX_REGISTERS = 100;


    /**
     * Expects registers of one type, sorted by address with no address repeated. Each cluster
     * records its first and last protocol address and the sub-list view of its registers. Example:
     * addresses 10, 11, 12, 15 give one cluster from 10 to 12 and another from 15 to 15. An empty
     * list gives no clusters.
     */
    private static List buildClusters(List registers, ModbusType modbusType) {
        List modbusRegisterClusters = new ArrayList();
        int registerClusterStartAddress = 0;
        int lastFoundAddress = 0;
        int registerClusterFirstListIndex = 0;
        int registerClusterLastListIndex = 0;
        boolean clusterIsOpen = false;
        int registerAddress;
        // A cluster is closed only on the register that fails to fit, which then opens the next
        // cluster on its second pass.
        for (int i = 0; i != registers.size(); i++) {
            ModbusRegister currentRegister = (ModbusRegister) registers.get(i);
            registerAddress = currentRegister.getModbusAddress().getProtocolAddress().getAddress();

            if (!clusterIsOpen) {
                registerClusterStartAddress = registerAddress;
                lastFoundAddress = registerAddress;
                registerClusterFirstListIndex = i;
                registerClusterLastListIndex = i;
                clusterIsOpen = true;
            } else {
                //first part of the condition says a register has a gap > 1 if register(i) - 1 > last address found
                //second part of condition says the registers CANNOT be aggregated into the same request!
                // condition for aggregation: registerB.address < registerA.address + this.MAX_REGISTERS
                boolean hasGap1OrHigher = (registerAddress - 1 > lastFoundAddress);
                // True once the register lies MAX_REGISTERS or more past the cluster start. With
                // contiguous addresses 0 to 150, the first cluster closes as 0 to 99, holding
                // exactly 100 registers, and the next one runs from 100 to 150.
                boolean startAddressTooFarAway = (registerAddress - MAX_REGISTERS >= registerClusterStartAddress);

                if (hasGap1OrHigher || startAddressTooFarAway) {
                    modbusRegisterClusters.add(new ModbusRegisterCluster(modbusType,
                            registerClusterStartAddress,
                            lastFoundAddress,
                            registers.subList(registerClusterFirstListIndex, registerClusterLastListIndex + 1)));
                    clusterIsOpen = false;
                    // the current register starts the next cluster, so process it again
                    i--;
                } else {
                    // The register fits, so the cluster grows by one and the gap check now
                    // measures from this address.
                    lastFoundAddress = registerAddress;
                    registerClusterLastListIndex = i;
                }
            }
        }
        // The last cluster is never closed inside the loop, so it is added here.
        if (clusterIsOpen) {
            modbusRegisterClusters.add(new ModbusRegisterCluster(modbusType,
                    registerClusterStartAddress,
                    lastFoundAddress,
                    registers.subList(registerClusterFirstListIndex, registerClusterLastListIndex + 1)));
        }
        return modbusRegisterClusters;
    }

    /**
     * The value's registers must form exactly one cluster, because one request has to carry them
     * all. Zero or several clusters throw.
     */
    public static ModbusRequest createReadRequest(DeviceValue deviceValue) {
        if (deviceValue == null) {
            throw new NullPointerException("Invalid device value provided to clustering request");
        }
        List modbusRegisters = deviceValue.getPendingDataInstance().getRegisterCompositionList();
        List clusters = clusterRegisters(modbusRegisters);
        ModbusRegisterCluster receivedRequest;
        if (clusters.size() == 0) {
            throw new RuntimeException("Cannot generate read request, clustering did not result in any ModbusRequests ?!?");
        }
        if (clusters.size() == 1) {
            receivedRequest = (ModbusRegisterCluster) clusters.get(0);
            return receivedRequest.generateReadRequest();
        } else {
            throw new RuntimeException("Cannot generate read request, clustering will result in more than one ModbusRequest!");
        }
    }

    /**
     * Makes one read request per cluster, so registers that are shared or adjacent across values
     * are read together.
     */
    public static List createReadRequests(List deviceValues) {
        List clusters = clusterValueRegisters(deviceValues);
        List toSend = new ArrayList();
        Iterator clusteriterator = clusters.iterator();
        while (clusteriterator.hasNext()) {
            ModbusRegisterCluster cluster = (ModbusRegisterCluster) clusteriterator.next();
            toSend.add(cluster.generateReadRequest());
        }
        return toSend;
    }

    /**
     * Pools the registers of every value before clustering, so a register used by several values
     * appears only once and neighbouring registers merge into one cluster.
     */
    public static List clusterValueRegisters(List deviceValues) {
        List allModbusregisters = new ArrayList();
        Iterator iterator = deviceValues.iterator();
        while (iterator.hasNext()) {
            DeviceValue deviceValue = (DeviceValue) iterator.next();
            List modbusRegisters = deviceValue.getPendingDataInstance().getRegisterCompositionList();
            allModbusregisters.addAll(modbusRegisters);
        }

        return clusterRegisters(allModbusregisters);
    }

    public static List createWriteRequests(List deviceValues) {
        List clusters = clusterValueRegisters(deviceValues);
        List toSend = new ArrayList();
        Iterator clusteriterator = clusters.iterator();
        while (clusteriterator.hasNext()) {
            ModbusRegisterCluster cluster = (ModbusRegisterCluster) clusteriterator.next();
            toSend.add(cluster.generateWriteRequest());
        }
        return toSend;
    }

    // Groups the registers by modbus type, then clusters each group by address
    public static List clusterRegisters(List modbusRegisters) {
        List allClusters = new ArrayList();
        Iterator iterator = groupRegistersByType(modbusRegisters).iterator();
        while (iterator.hasNext()) {
            DeviceFirmwarePair pair = (DeviceFirmwarePair) iterator.next();
            ModbusType type = (ModbusType) pair.first;
            List allregisters = (List) pair.second;
            // Sorting must come before removeDuplicateRegisters and buildClusters, which rely on
            // ascending addresses. It reorders only the group list built by groupRegistersByType,
            // not the caller's list.
            Collections.sort(allregisters, new RegisterAddressComparator());
            List cleanregisters = removeDuplicateRegisters(allregisters);
            allClusters.addAll(buildClusters(cleanregisters, type));
        }
        return allClusters;
    }

    /**
     * Keeps the first register seen for each address, judged by ModbusAddress equality, and keeps
     * the input order, so sorted input stays sorted.
     */
    private static List removeDuplicateRegisters(List list) {
        List cleanedList = new ArrayList();
        HashSet hashSet = new HashSet();
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            ModbusRegister register = (ModbusRegister) iterator.next();
            ModbusAddress modbusAddress = register.getModbusAddress();
            if (!hashSet.contains(modbusAddress)) {
                cleanedList.add(register);
                hashSet.add(modbusAddress);
            }
        }
        return cleanedList;
    }

    /**
     * Works on a copy, so the caller's list is left untouched. Each pass takes the type of the
     * first remaining register and moves every register of that type into a new group, until the
     * copy is empty. Groups come out in order of first appearance, each paired with its type as
     * first and its list as second.
     */
    private static List groupRegistersByType(List allModbusRegisters) {
        List listByUniqueType = new ArrayList();
        List list = new ArrayList();
        list.addAll(allModbusRegisters);
        while (list.size() > 0) {
            ModbusRegister regSample = (ModbusRegister) list.get(0);
            Iterator i = list.iterator();
            ModbusType type = regSample.getModbusType();
            List registersSameType = new ArrayList();
            while (i.hasNext()) {
                ModbusRegister reg = (ModbusRegister) i.next();
                if (reg.getModbusType().equals(type)) {
                    registersSameType.add(reg);
                    i.remove();
                }
            }
            listByUniqueType.add(new DeviceFirmwarePair(type, registersSameType));
        }
        return listByUniqueType;
    }

    public ModbusRegisterClusterer() {
        registersByAddress = new Hashtable();
        registers = new ArrayList();
    }

    /**
     * As with createReadRequest, the value's registers must form exactly one cluster, or this
     * throws.
     */
    public ModbusRequest createWriteRequest(DeviceValue deviceValue) {
        List modbusRegisters = deviceValue.getPendingDataInstance().getRegisterCompositionList();
        List clusters = clusterRegisters(modbusRegisters);
        if (clusters.size() > 1 || clusters.size() < 1) {
            throw new RuntimeException("Cannot generate write request, clustering will result in more than one ModbusRequest!");
        } else {
            ModbusRegisterCluster modbusRegisterCluster = (ModbusRegisterCluster) clusters.get(0);
            return modbusRegisterCluster.generateWriteRequest();
        }
    }

    /**
     * Filters this instance's own registry by type rather than a passed-in list, then clusters the
     * result.
     */
    public List clusterRegistersOfType(ModbusType modbusType) {
        List typeBasedRegisters = new ArrayList();
        Iterator registerIterator = this.registers.iterator();
        while (registerIterator.hasNext()) {
            ModbusRegister register = (ModbusRegister) registerIterator.next();
            if (register.getModbusType() == modbusType) {
                typeBasedRegisters.add(register);
            }
        }
        return clusterRegisters(typeBasedRegisters);
    }

    /**
     * Returns the one register for an address, creating and recording it on first use. A repeated
     * address throws unless allowDuplicates is true, in which case the existing register is
     * returned and shared.
     */
    public ModbusRegister getOrAddRegister(ModbusAddress address, boolean allowDuplicates) {
        if (registersByAddress.containsKey(address)) {
            if (!allowDuplicates) {
                throw new RuntimeException("Modbus description address needs to be unique. Duplicate at: " + address);
            }
            return (ModbusRegister) registersByAddress.get(address);
        } else {
            ModbusRegister register = new ModbusRegister(address);
            registersByAddress.put(address, register);
            registers.add(register);
            return register;
        }
    }

}
