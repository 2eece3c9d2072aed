package com.callenex.mytoollib.activities.deviceManagement.mlbConfigure.loraPayloadRegisterSelect;

import app.res.ids.StringIds2;

import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.mlb.MlbConstants;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.localdata.realm.mlbprofiles.RealmMlbRegister;
import com.callenex.mytoollib.models.localdata.realm.mlbprofiles.RealmMlbRegistersDictionary;

import app.strings.AppUtils;

import io.realm.Realm;
import io.realm.RealmList;

import app.mvp.MvpPresenter;

import profile.ProfileValue;
import profile.ProfileValueFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Keeps the loaded profile and the current selection. Every change rebuilds all lists from the
 * profile instead of updating single items.
 */
class RegisterSelectPresenter extends MvpPresenter {

    //The profile that is currently loaded.
    private ProfileValue profile;

    //The UUID of the currently selected register.
    private UUID selectedUuid;

    //Whether the selection should allow 32 bit registers.
    private boolean allow32BitRegisters;

    /**
     * Get the list with the manual register item.
     * @return The list with the manual register item.
     */
    private List manualRegisterItems() {
        List manualRegisterItems = new ArrayList();
        // The manual register is a fixed entry with a constant UUID. It is always offered and
        // never disabled by the 32 bit rule.
        UUID currentUuid = MlbConstants.MLB_DEVICE_PROFILE_MANUAL_REGISTER_UUID;
        manualRegisterItems.add(new RegisterItem(currentUuid, AppUtils.getResString(StringIds2.manualRegister), currentUuid.equals(selectedUuid)));
        return manualRegisterItems;
    }

    /**
     * Converts a list of registers to register items.
     * @param registers The list with registers.
     * @return The list with register items.
     */
    private List toRegisterItems(RealmList<RealmMlbRegister> registers) {
        List inputRegisterItems = new ArrayList();
        for (RealmMlbRegister inputRegister : registers) {
            UUID currentUuid = inputRegister.getUuid();
            // An item is checked when its UUID equals the selection. With a null selection no item
            // is checked.
            RegisterItem inputRegisterItem = new RegisterItem(currentUuid, inputRegister.getName(App.getDefaultLanguage()), currentUuid.equals(selectedUuid));
            //Disable 32 bit registers when they are not allowed.
            if (!allow32BitRegisters && is32Bit(inputRegister)) {
                inputRegisterItem.setEnabled(false);
            }
            inputRegisterItems.add(inputRegisterItem);
        }
        return inputRegisterItems;
    }

    /**
     * Check whether a specific register holds a 32 bit value.
     * @param register The register to check.
     * @return Whether the register is 32 bit or not.
     */
    private boolean is32Bit(RealmMlbRegister register) {
        ValueDataType registerDataType = register.getDataType();
        // Only SINT_32 and UINT_32 count as 32 bit; every other data type is treated as allowed.
        return registerDataType == ValueDataType.SINT_32 || registerDataType == ValueDataType.UINT_32;
    }

    /**
     * Load a profile and show the registers to select from on the screen, followed by the manual register.
     * @param profileValue The MLB profile with the registers to show.
     */
    private void loadRegisters(ProfileValue profileValue) {
        RealmMlbRegistersDictionary registersDictionary = profileValue.getRegisters();
        RealmList<RealmMlbRegister> discreteInputs = registersDictionary.getDiscreteInputs();
        RealmList<RealmMlbRegister> coils = registersDictionary.getCoils();
        RealmList<RealmMlbRegister> holdingRegisters = registersDictionary.getHoldingRegisters();
        RealmList<RealmMlbRegister> inputRegisters = registersDictionary.getInputRegisters();
        // All five lists are built first, then handed to the screen in a fixed order, with the
        // manual register last.
        List discreteInputItems = toRegisterItems(discreteInputs);
        List coilItems = toRegisterItems(coils);
        List holdingRegisterItems = toRegisterItems(holdingRegisters);
        List inputRegisterItems = toRegisterItems(inputRegisters);
        List manualRegisterItems = manualRegisterItems();
        ((LoraPayloadRegisterSelectActivity) getView()).setDiscreteInputItems(discreteInputItems);
        ((LoraPayloadRegisterSelectActivity) getView()).setCoilItems(coilItems);
        ((LoraPayloadRegisterSelectActivity) getView()).setHoldingRegisterItems(holdingRegisterItems);
        ((LoraPayloadRegisterSelectActivity) getView()).setInputRegisterItems(inputRegisterItems);
        ((LoraPayloadRegisterSelectActivity) getView()).setManualRegisterItems(manualRegisterItems);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {
        // profile stays null until loadProfile has run. A resume before that leaves the lists as
        // they are.
        if (profile != null) {
            loadRegisters(profile);
        }
    }

    @Override
    public void pause() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void onCreate() {

    }

    /**
     * Called when the user presses the cancel button.
     */
    public void onCancel() {
        // No result is set here, so the caller gets the platform default, RESULT_CANCELED.
        getAppNavigator().finishCurrentActivity();
    }

    /**
     * Called when the user presses the confirm button.
     */
    public void onConfirm() {
        ((LoraPayloadRegisterSelectActivity) getView()).returnSelectedRegister(selectedUuid);
        // The result was set just before this, so it goes back with the closing screen.
        getAppNavigator().finishCurrentActivity();
    }

    /**
     * Load a profile and set the currently selected register.
     * @param profileDbId The DB id (primary key in the database) of the profile to load.
     * @param selectedRegisterUuid The UUID of the currently selected register.
     * @param allow32BitRegisters Whether 32 bit registers should be allowed in the selection.
     */
    public void loadProfile(String profileDbId, UUID selectedRegisterUuid, boolean allow32BitRegisters) {
        // The repository reads through this Realm, which is closed when the block ends, so both
        // the lookup and the conversion happen inside it.
        try(Realm realm = Realm.getDefaultInstance()) {
            profile = ProfileValueFactory.fromProfile(App.getInstance().getDatabaseManager().getMlbProfileRepository().findProfileById(realm, profileDbId));
        }
        // The selection and the 32 bit flag are only stored here; nothing reaches the screen until
        // loadRegisters runs.
        selectedUuid = selectedRegisterUuid;
        this.allow32BitRegisters = allow32BitRegisters;
    }

    /**
     * Changes the currently selected register and updates the screen.
     * @param selectedRegisterUuid The UUID of the newly selected register.
     */
    public void selectRegister(UUID selectedRegisterUuid) {
        selectedUuid = selectedRegisterUuid;
        // Expects loadProfile to have set profile already.
        loadRegisters(profile);
    }
}
