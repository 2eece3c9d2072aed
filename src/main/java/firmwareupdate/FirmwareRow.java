/*
 * Wraps one firmware list entry from the server as a row on the choose-update screen. Its getters
 * read straight through to the entry. The selected flag is set and cleared by the presenter, and a
 * row is handed to the navigator when confirmed.
 */
package firmwareupdate;

import app.util.bits.UInt32;

import com.callenex.mytoollib.models.network.replies.objects.FirmwareUpdate.FirmwareUpdateAPIEntry;
import com.callenex.mytoollib.models.network.replies.objects.ListFirmwares.ListFirmwaresAPIEntry;

import java.io.Serializable;

/**
 * List item containing a found updatable firmware.
 */
public class FirmwareRow implements Serializable {

    /**
     * The server entry backing this row. Every getter reads from it, so the row holds no copies of
     * its values.
     */
    private ListFirmwaresAPIEntry entry;
	/**
	 * Only ChooseUpdatePresenter toggles this flag; the view reads it when drawing rows.
	 */
	private boolean selected = false;

    public FirmwareRow(ListFirmwaresAPIEntry entry){
        this.entry = entry;
    }

    public String getCreatedTimestamp() {
        return entry.getTimestamp_created();
    }
    public UInt32 getUnitType(){
        return entry.getUnitType();
    }
    public String getFirmwareName() {
        return entry.getFirmwareName();
    }
    public UInt32 getFirmwareVersion(){
        return entry.getFirmwareVersionUInt32();
    }
    public FirmwareUpdateAPIEntry getUpdateEntry(){
        return entry.getAsUpdateAPIEntry();
    }
    public boolean isSelected() {
    	return selected;
    }
    public void setSelected(boolean selected) {
    	this.selected = selected;
    }

}
