/*
 * Reads and writes firmware records in the app's local firmware repository. findFirmware looks up
 * one stored firmware by device type, id and version. saveFirmware stores each requirement of a
 * list and reports a date to a listener. Both get the repository from the app's database manager
 * and call init on it before use.
 */
package device.firmware;

import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.models.device.firmwareUpdate.FirmwareUpdateRequirement;
import com.callenex.mytoollib.models.device.firmwareUpdate.FirmwareUpdateRequirementList;
import com.callenex.mytoollib.models.localdata.realm.firmwares.FirmwareItem;

import app.database.FirmwareRepository;
import devices.DeviceType;

import java.util.Date;

public class FirmwareLookup {

    /**
     * A null result also stands for any RuntimeException thrown while getting, initialising or
     * querying the repository.
     */
    public FirmwareItem findFirmware(DeviceType deviceType, long firmwareId, long firmwareVersion){
        try {
            FirmwareRepository fwRepo = App.getInstance().getDatabaseManager().getFirmwareRepository();
            fwRepo.init();
            return fwRepo.findFirmware(deviceType, firmwareId, firmwareVersion);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Stores each requirement's firmware on the phone and reports only the expiry date of the last
     * requirement, and an empty list reports null. A RuntimeException thrown by onDate also ends
     * in onError.
     */
    public void saveFirmware(FirmwareUpdateRequirementList firmwareUpdateRequirementList, DateListener dateListener) {
        try {
            Date returnDate = null;
            for (FirmwareUpdateRequirement firmwareUpdateRequirement : firmwareUpdateRequirementList.getItems()) {
                // The repository is fetched and initialised again on every pass, and an exception
                // on any item skips onDate for the whole list.
                FirmwareRepository fwRepo = App.getInstance().getDatabaseManager().getFirmwareRepository();
                fwRepo.init();
                Date date = fwRepo.saveFirmwareRequirement(firmwareUpdateRequirement);
                returnDate = date;
            }
            dateListener.onDate(returnDate);
        } catch (RuntimeException e) {
            dateListener.onError();
        }
    }

    public interface DateListener {
        public void onDate(Date date);
        public void onError();
    }
}
