/*
 * Builds the capabilities screen from the connected device's local description, without any
 * network call. On each resume the group list is emptied and refilled, then passed to the view in
 * one call. Groups are built only for the two wireless transmitter types, in this order:
 * temperature/humidity, measurement types, external inputs, optional. Any other device type, or no
 * associated device, leaves the list empty. The view still receives the empty list.
 */
package velrira;

import app.config.save.DeviceValueRegistry;
import app.mvp.MvpPresenter;
import app.measurement.channel.ExternalChannel;
import app.measurement.channel.InternalChannel;
import app.measurement.channel.MeasurementChannel;
import app.measurement.channel.XmtrSpecificChannel;
import app.res.ids.StringIds2;
import app.strings.AppUtils;
import app.wtr.TransmitterInputReader;
import logging.Logger;

import com.callenex.mytoollib.activities.deviceManagement.wtrVelriRa.VelriRaActivity;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.NotAssociatedWithDeviceException;
import com.callenex.mytoollib.models.device.capabilities.TransmitterHardwareFeature;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.WtrExternalInputType;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.WtrMeasurementValueType;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueUniqueIdentifier;

import java.util.ArrayList;
import java.util.List;

/*
 * No API calls here since we simply show information that is known
 * in the local device software.
 * 
 * The presenter asks the app for the currently selected device.
 */
public class MeasurementCapabilitiesPresenter extends MvpPresenter {

	/**
	 * Rebuilt from empty on every resume. updateView passes this same list to the view.
	 */
	private List groups = new ArrayList();
	
	private void updateView () {
		((VelriRaActivity)this.getView()).addGroups(groups);
	}
	
	
	private void loadDescription() {
		
		try {

			CallenexDeviceDescription desc = App.getInstance().getDeviceConnectionManager().getConnectedDescription();
			addCapabilities(desc);
			
		} catch (NotAssociatedWithDeviceException e) {
			// The error is only logged. onResume still calls updateView, which shows whatever
			// groups exist, here none.
			Logger.error(e, "Not associated with a device, this shouldn't happen.");
		}
		
	}
	

	private void addCapabilities(CallenexDeviceDescription desc) {
		
		// Other device types fall through to default and add no groups.
		switch ( desc.getDeviceTypeVariant().getType() ) {
			case PROXIMA_WIRELESS_TRANSMITTER:
			case PROXIMA_WIRELESS_TRANSMITTER_IM:
				addDeviceCapabilities(desc);
			break;
			default:
			break;
		}
		
	}
	

	private void addExternalInputGroup(CallenexDeviceDescription desc) {
		
		CapabilityGroup group = new CapabilityGroup(AppUtils.getResString(StringIds2.STRING_CAPABILITIES_GROUP_EXTERNAL_INPUTS));
		TransmitterInputReader inputReader = new TransmitterInputReader(desc);
		
		// Every external channel gets an entry. A channel with no supported input types is shown
		// as DISABLED rather than left out.
		for ( ExternalChannel ch : ExternalChannel.values()) {
			List types = inputReader.getSupportedInputTypes(ch);
			if ( types.size() == 0 )
				group.addItem(new ExternalInputCapability(ch, WtrExternalInputType.DISABLED));
			else
				group.addItem(new ExternalInputCapability(ch, types));
		}
		
		groups.add(group);
		
	}

	private void addOptionalGroup(CallenexDeviceDescription desc) {
		
		CapabilityGroup group = new CapabilityGroup(AppUtils.getResString(StringIds2.STRING_CAPABILITIES_GROUP_OPTIONAL));
		// A group with no items is left out of the screen. Nothing is added to this one before the
		// check.
		if ( !group.isEmpty() )
			groups.add(group);
		
		
	}


	private void addTemperatureHumidityGroup(CallenexDeviceDescription desc) {
		
		CapabilityGroup group = new CapabilityGroup(AppUtils.getResString(StringIds2.STRING_CAPABILITIES_GROUP_TEMPERATURE_HUMIDITY));
		
		{
			// Internal channel 0 is always listed as temperature, whatever the device reports.
			MeasurementChannel ch0 = new InternalChannel(0);
			group.addItem(new MeasurementTypeCapability(ch0, WtrMeasurementValueType.TEMPERATURE));

		}

		
		// Internal channel 1 is listed as humidity only when the transmitter reports the RH
		// hardware feature.
		if ( new TransmitterInputReader(desc).hasFeature(TransmitterHardwareFeature.RH)) {
			MeasurementChannel ch1 = new InternalChannel(1);
			group.addItem(new MeasurementTypeCapability(ch1, WtrMeasurementValueType.HUMIDITY));
		}
		
		groups.add(group);
		
	}


	private void addMeasurementTypeGroup(CallenexDeviceDescription desc) {
		
		CapabilityGroup group = new CapabilityGroup(AppUtils.getResString(StringIds2.STRING_CAPABILITIES_GROUP_MEASUREMENT_TYPES));
		DeviceValueRegistry regs = desc.getDeviceValueHandler().getValueStore();

		DeviceValue value;
		WtrMeasurementValueType wtrValueType;
		
		// For each transmitter-specific channel, its measurement value type is read from the
		// device value registry and parsed from the stored integer.
		for (MeasurementChannel ch : (Iterable<XmtrSpecificChannel>) XmtrSpecificChannel.values()) {

			value = regs.getValueByIdentifier(new ValueUniqueIdentifier(
					ValueTypeIdentifier.WTR_TRANSMITTER_SPECIFIC_VALUE_TYPE,
					ValueIOSpecifier.instantiateChannelSpecifier(
							ValueIOSpecifierType.WTR_VALUE_TYPE,
							ch.getChannelNumber())));

			if ( value != null ){
				wtrValueType = WtrMeasurementValueType.parseDeviceIntegerValue(value.getRawDeviceValue().getIntegerData());
				group.addItem(new MeasurementTypeCapability(ch, wtrValueType));
			} else {
				// A channel with no stored value is logged and skipped. The group is still added
				// even if every channel is skipped.
				Logger.warning("Could not determine WTR specific measurement value type %s!", ch);
			}

		}
		
		groups.add(group);
		
	}

	
	private void addDeviceCapabilities(CallenexDeviceDescription desc) {

		
		addTemperatureHumidityGroup(desc);
		addMeasurementTypeGroup(desc);
		addExternalInputGroup(desc);
		addOptionalGroup(desc);
		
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
	public void onStart() {
		
	}


	@Override
	public void onResume() {
		
		// Clearing first keeps groups from piling up across repeated resumes.
		groups.clear();
		loadDescription();
		updateView();
		
	}


	@Override
	public void onCreate() {
		
	}
	
	

}
