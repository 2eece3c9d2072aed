/*
 * Holds a profile's registers split into four lists by Modbus type (holding, input, coil, discrete
 * input) and offers lookup by UUID through a map that Realm does not store. The network
 * constructor parses each reply list with its matching type and fills the map at once; a copy
 * loaded from the database starts with an empty map that getRegister fills on first use.
 * cascadeDelete removes every register and its translations and is called by the owning profile
 * before the dictionary itself is deleted.
 */
package com.callenex.mytoollib.models.localdata.realm.mlbprofiles;

import com.callenex.mytoollib.models.network.replies.objects.MlbDeviceProfiles.MlbProfileRegisterDictionaryDto;
import com.callenex.mytoollib.models.network.replies.objects.MlbDeviceProfiles.MlbProfileRegisterDto;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import app.modbus2.ModbusType;

public class RealmMlbRegistersDictionary extends RealmObject {

    private RealmList<RealmMlbRegister> holdingRegisters;
    private RealmList<RealmMlbRegister> inputRegisters;
    private RealmList<RealmMlbRegister> coils;
    private RealmList<RealmMlbRegister> discreteInputs;

    // In-memory lookup of all registers by UUID; not persisted.
    @Ignore
    private Map<UUID, RealmMlbRegister> registerMap;

    public RealmList<RealmMlbRegister> getHoldingRegisters() {
        return holdingRegisters;
    }

    public RealmList<RealmMlbRegister> getInputRegisters() {
        return inputRegisters;
    }

    public RealmList<RealmMlbRegister> getCoils() {
        return coils;
    }

    public RealmList<RealmMlbRegister> getDiscreteInputs() {
        return discreteInputs;
    }

    /**
     * Returns a new unmanaged list in a fixed order, holding, input, coils, then discrete inputs;
     * the four stored lists are not changed.
     */
    public RealmList<RealmMlbRegister> getAllRegisters() {
        RealmList<RealmMlbRegister> registersAggregate = new RealmList<>();
        registersAggregate.addAll(getHoldingRegisters());
        registersAggregate.addAll(getInputRegisters());
        registersAggregate.addAll(getCoils());
        registersAggregate.addAll(getDiscreteInputs());
        return registersAggregate;
    }

    /**
     * Translations are deleted per register before the lists are cleared, because a register
     * deleted from Realm can no longer reach its name and description lists.
     */
    public void cascadeDelete() {
        for(RealmMlbRegister register: holdingRegisters) {
            register.cascadeDelete();
        }
        for(RealmMlbRegister register: inputRegisters) {
            register.cascadeDelete();
        }
        for(RealmMlbRegister register: coils) {
            register.cascadeDelete();
        }
        for(RealmMlbRegister register: discreteInputs) {
            register.cascadeDelete();
        }
        holdingRegisters.deleteAllFromRealm();
        inputRegisters.deleteAllFromRealm();
        coils.deleteAllFromRealm();
        discreteInputs.deleteAllFromRealm();
    }

    public RealmMlbRegistersDictionary() {
        holdingRegisters = new RealmList<>();
        inputRegisters = new RealmList<>();
        coils = new RealmList<>();
        discreteInputs = new RealmList<>();
        registerMap = new HashMap<>();
        // With all lists empty this adds nothing; getRegister builds the map once the lists are
        // filled.
        populateRegisterMap();
    }

    /**
     * HashMap.put overwrites, so if two registers share a UUID the later one in getAllRegisters
     * order wins, for example a discrete input over a holding register.
     */
    private void populateRegisterMap() {
        RealmList<RealmMlbRegister> allRegisters = getAllRegisters();
        for(RealmMlbRegister register: allRegisters) {
            registerMap.put(register.getUuid(), register);
        }
    }

    /**
     * The map is filled only while empty, so registers added to the lists after it is built are
     * not found here.
     */
    public RealmMlbRegister getRegister(UUID uuid) {
        // A copy taken from the database ran its constructor with empty lists, so its map is
        // built on first use. Null for a UUID that none of the lists holds.
        if (registerMap.isEmpty()) {
            populateRegisterMap();
        }
        return registerMap.get(uuid);
    }

    /**
     * Every register in the returned list gets the given type as its stored register type, one
     * register per dto in reply order.
     */
    private RealmList<RealmMlbRegister> initRegisterListFromNetworkSource(
            List<MlbProfileRegisterDto> networkRegisterList, ModbusType modbusRegsiterEndpoint) {
        RealmList<RealmMlbRegister> registerList = new RealmList<>();
        for(MlbProfileRegisterDto networkRegisterDto: networkRegisterList) {
            registerList.add(new RealmMlbRegister(networkRegisterDto, modbusRegsiterEndpoint));
        }
        return registerList;
    }

    public RealmMlbRegistersDictionary(MlbProfileRegisterDictionaryDto profileRegisterDictionary) {
        holdingRegisters = new RealmList<>();
        inputRegisters = new RealmList<>();
        coils = new RealmList<>();
        discreteInputs = new RealmList<>();
        registerMap = new HashMap<>();
        // Each reply list must be non-null; an empty one gives an empty register list.
        holdingRegisters = initRegisterListFromNetworkSource(
                profileRegisterDictionary.getHoldingRegistersList(), ModbusType.HOLDING_REGISTER);
        inputRegisters = initRegisterListFromNetworkSource(
                profileRegisterDictionary.getInputRegistersList(), ModbusType.INPUT_REGISTER);
        coils = initRegisterListFromNetworkSource(
                profileRegisterDictionary.getCoilRegistersList(), ModbusType.COIL);
        discreteInputs = initRegisterListFromNetworkSource(
                profileRegisterDictionary.getDiscreteRegistersList(), ModbusType.DISCRETE_INPUT);
        populateRegisterMap();
    }

}
