/*
 * Holds the latest known state of one wireless transmitter, updated from the message compositions
 * passed to handleMessage. A transmitter data message first runs each packet through
 * handlePacketData, which fills the address, parent, connection state, signal, three counter-based
 * values and battery level. Then handleMeasurementPacket builds per-channel DeviceValues from the
 * five-packet set. Battery debug, RSSI, short info and common info messages each fill their own
 * fields. Values sit in OptionalValues that start empty until their message arrives. isActive
 * depends on the connection state taken from the last transmitter data packet.
 */
package app.wireless.wtr;

import app.device.wireless.WirelessMessageType;
import app.packets.ShortWirelessInfoPayloadPacket;
import app.packets.WirelessCommonInfoPacket;
import app.packets.WirelessCommonInfoThirdPacket;
import app.packets.WirelessWtrRssiInfoPacket;
import app.packets.WtrBatteryDebugInfoMessage;
import app.packets.WtrEnclosureMessage;
import app.packets.WtrMeasurementSourcesMessage;
import app.packets.WtrMeasurementTypesMessage;
import app.packets.WtrStatusFlagsMessage;
import app.packets.WtrTransmitterDataMessage;
import app.modbus2.ModbusAddress;
import app.modbus2.ModbusType;
import app.modbus2.ProtocolAddress;
import app.scan.MiraNetState;
import app.scan.PacketComposition;
import app.scan.StatusDevice;
import app.util.bits.UInt16;
import app.util.bits.UInt32;
import app.util.bits.UInt8;
import bits.BitFields;

import com.callenex.mytoollib.models.device.descriptions.modbusmaps.WtrMeasurementValueType;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.WirelessMeasurementDeviceValueBuilder;
import com.callenex.mytoollib.models.device.modbus.ModbusRegister;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;

import optional.OptionalValue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WtrDevice extends BaseDevice {
   /**
    * The counts 4, 4 and 3 match the sizes the constructor gives the primary, secondary and
    * tertiary lists and the loop bounds in handleMeasurementPacket. Those places use the literals,
    * so a change must be made in every one of them.
    */
   private final int channelCount = 4;
   private final int secondaryChannelCount = 4;
   private final int phaseCount = 3;
   /**
    * Starts UNKNOWN and is replaced by getTransmitterType() of each transmitter data packet;
    * isActive is true only while it equals MIRA_NET_STATE_JOINED.
    */
   private MiraNetState connectionState;
   /**
    * Set from the packet's getMode(). getDeviceAddressValue casts the value to UInt16, so it must
    * be a UInt16.
    */
   private OptionalValue deviceAddress;
   /**
    * Filled from getParentId() and read back through getWtrVersion.
    */
   private OptionalValue parentId;
   private OptionalValue signalLevel;
   private OptionalValue temperatureValue;
   private OptionalValue humidityValue;
   private OptionalValue co2Value;
   private OptionalValue batteryLevel;
   /**
    * Replaced by the status-flags OptionalValue of a full measurement message only when that value
    * is present, so an absent flag set keeps the earlier state.
    */
   private OptionalValue wtrState;
   /**
    * Replaced wholesale by the packet's own OptionalValue from getNetRate(), and returned by
    * getSensorFlags.
    */
   private OptionalValue netRate;
   /**
    * Holds the enclosure color from the last five-packet measurement message.
    */
   private OptionalValue wtrIdInfo;
   private OptionalValue onlineBitfield = new OptionalValue();
   /** The label and the identifier (serial number) that a scan result gave this transmitter. */
   private String label;
   /**
    * Set both by setPrimaryValue and by frame 0 of a common info message, so whichever runs last
    * wins; getOptionalIdentifier returns it.
    */
   private OptionalValue primaryValue = new OptionalValue();
   /** The serial number and the firmware id and version that the common info message gives. */
   private OptionalValue deviceSuffix = new OptionalValue();
   private OptionalValue firmwareId = new OptionalValue();
   private OptionalValue firmwareVersion = new OptionalValue();
   /**
    * Type and value lists are parallel: slot i of a type list describes slot i of its value list.
    * Each slot is an OptionalValue created once in the constructor and then set in place, so the
    * list sizes stay fixed.
    */
   private List primaryTypes;
   private List primaryValues;
   private List secondaryTypes;
   private List secondaryValues;
   private List tertiaryTypes;
   private List tertiaryValues;
   /**
    * RSSI slots 1–18 are all set together from one RSSI info packet.
    */
   private OptionalValue rssi1;
   private OptionalValue rssi2;
   private OptionalValue rssi3;
   private OptionalValue rssi4;
   private OptionalValue rssi5;
   private OptionalValue rssi6;
   private OptionalValue rssi7;
   private OptionalValue rssi8;
   private OptionalValue rssi9;
   private OptionalValue rssi10;
   private OptionalValue rssi11;
   private OptionalValue rssi12;
   private OptionalValue rssi13;
   private OptionalValue rssi14;
   private OptionalValue rssi15;
   private OptionalValue rssi16;
   private OptionalValue rssi17;
   private OptionalValue rssi18;
   /**
    * These battery fields are all set together from one battery debug packet by
    * handleBatteryDebugInfo.
    */
   private OptionalValue batteryTemperature;
   private OptionalValue batteryCurrent;
   private OptionalValue batteryVoltage;
   private OptionalValue batteryStatus;
   private OptionalValue maxVoltage;
   private OptionalValue capacity;
   private OptionalValue remainingCapacity;
   private OptionalValue minVoltage;
   private OptionalValue maxCurrent;
   private OptionalValue ratedCapacity;
   private OptionalValue fullChargeCapacity;
   private OptionalValue designCapacity;
   private OptionalValue chargeCycles;

   public WtrDevice(StatusDevice statusDevice) {
      super(statusDevice);
      this.connectionState = MiraNetState.UNKNOWN;
      this.deviceAddress = new OptionalValue();
      this.parentId = new OptionalValue();
      this.signalLevel = new OptionalValue();
      this.temperatureValue = new OptionalValue();
      this.humidityValue = new OptionalValue();
      this.co2Value = new OptionalValue();
      this.batteryLevel = new OptionalValue();
      this.wtrState = new OptionalValue();
      this.netRate = new OptionalValue();
      this.wtrIdInfo = new OptionalValue();
      int index;
      this.primaryTypes = new ArrayList();
      this.primaryValues = new ArrayList();

      // Each list gets its slots up front, so handleMeasurementPacket can fetch slot 0–3 (0–2 for
      // tertiary) and set it without growing the list.
      for(index = 0; index < 4; ++index) {
         this.primaryValues.add(new OptionalValue());
         this.primaryTypes.add(new OptionalValue());
      }

      this.secondaryTypes = new ArrayList();
      this.secondaryValues = new ArrayList();

      for(index = 0; index < 4; ++index) {
         this.secondaryValues.add(new OptionalValue());
         this.secondaryTypes.add(new OptionalValue());
      }

      this.tertiaryTypes = new ArrayList();
      this.tertiaryValues = new ArrayList();

      for(index = 0; index < 3; ++index) {
         this.tertiaryValues.add(new OptionalValue());
         this.tertiaryTypes.add(new OptionalValue());
      }

      this.rssi1 = new OptionalValue();
      this.rssi2 = new OptionalValue();
      this.rssi3 = new OptionalValue();
      this.rssi4 = new OptionalValue();
      this.rssi5 = new OptionalValue();
      this.rssi6 = new OptionalValue();
      this.rssi7 = new OptionalValue();
      this.rssi8 = new OptionalValue();
      this.rssi9 = new OptionalValue();
      this.rssi10 = new OptionalValue();
      this.rssi11 = new OptionalValue();
      this.rssi12 = new OptionalValue();
      this.rssi13 = new OptionalValue();
      this.rssi14 = new OptionalValue();
      this.rssi15 = new OptionalValue();
      this.rssi16 = new OptionalValue();
      this.rssi17 = new OptionalValue();
      this.rssi18 = new OptionalValue();
      this.batteryTemperature = new OptionalValue();
      this.batteryCurrent = new OptionalValue();
      this.batteryVoltage = new OptionalValue();
      this.maxVoltage = new OptionalValue();
      this.capacity = new OptionalValue();
      this.remainingCapacity = new OptionalValue();
      this.minVoltage = new OptionalValue();
      this.maxCurrent = new OptionalValue();
      this.ratedCapacity = new OptionalValue();
      this.fullChargeCapacity = new OptionalValue();
      this.designCapacity = new OptionalValue();
      this.chargeCycles = new OptionalValue();
      this.batteryStatus = new OptionalValue();
   }

   /**
    * Turns a five-packet transmitter data message into per-channel measurement values. Packet
    * positions are fixed: 0 transmitter data, 1 measurement types, 2 sources, 3 enclosure and 4
    * status flags, and each cast requires that order. Any other packet count returns at once and
    * leaves every channel, wtrState and wtrIdInfo as they were.
    */
   private void handleMeasurementPacket(PacketComposition packetComposition) {
      List<StatusDevice> packets = packetComposition.sortedByIndex();
      int listSize = packets.size();
      if (listSize != 5) {
         return;
      }

      WtrTransmitterDataMessage msg0 = (WtrTransmitterDataMessage)packets.get(0);
      WtrMeasurementTypesMessage msg1 = (WtrMeasurementTypesMessage)packets.get(1);
      WtrMeasurementSourcesMessage msg2 = (WtrMeasurementSourcesMessage)packets.get(2);
      WtrEnclosureMessage msg3 = (WtrEnclosureMessage)packets.get(3);
      WtrStatusFlagsMessage msg4 = (WtrStatusFlagsMessage)packets.get(4);

      for(int index = 0; index < 4; ++index) {
         // The type slot is set even for NONE, but the value slot is set only for a real type. A
         // channel that switches to NONE therefore keeps the value it held before.
         WtrMeasurementValueType valueType = msg1.getSpecificMeasurementType(index);
         OptionalValue optionalType = (OptionalValue)this.primaryTypes.get(index);
         optionalType.set(valueType);
         if (valueType != WtrMeasurementValueType.NONE) {
            BitFields bitFields = msg2.getSpecificSource(index);
            // The same input register at address 999 is first linked to the value and then used to
            // feed in the source bits, so the linkage and updateWithModbusData must name the same
            // address.
            ModbusAddress modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(999));
            DeviceValue measurement = WirelessMeasurementDeviceValueBuilder.buildFullRangeValue(new ValueTypeIdentifier("WTR_MEASUREMENT"), ValueIOSpecifier.instantiateMeasurementChannelSpecifier(ValueIOSpecifierType.WTR_MEASUREMENT, index), valueType);
            measurement.addModbusRegisterLinkage(new ModbusRegister(modbusAddress));
            measurement.getPhysicalDataInstance().updateWithModbusData(modbusAddress, bitFields);
            measurement.setPendingValueToMatchDeviceValue();
            OptionalValue optionalValue = (OptionalValue)this.primaryValues.get(index);
            optionalValue.set(measurement);
         }
      }

      for(int index = 0; index < 4; ++index) {
         // External channels reuse indexes 0–3 in their specifiers, so external channel i and
         // specific channel i carry the same channel index and differ only in the list they land
         // in.
         WtrMeasurementValueType valueType = msg1.getExternalMeasurementType(index);
         OptionalValue optionalType = (OptionalValue)this.secondaryTypes.get(index);
         optionalType.set(valueType);
         if (valueType != WtrMeasurementValueType.NONE) {
            BitFields bitFields = msg2.getExternalSource(index);
            ModbusAddress modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(999));
            DeviceValue measurement = WirelessMeasurementDeviceValueBuilder.buildFullRangeValue(new ValueTypeIdentifier("WTR_MEASUREMENT"), ValueIOSpecifier.instantiateMeasurementChannelSpecifier(ValueIOSpecifierType.WTR_MEASUREMENT, index), valueType);
            measurement.addModbusRegisterLinkage(new ModbusRegister(modbusAddress));
            measurement.getPhysicalDataInstance().updateWithModbusData(modbusAddress, bitFields);
            measurement.setPendingValueToMatchDeviceValue();
            OptionalValue optionalValue = (OptionalValue)this.secondaryValues.get(index);
            optionalValue.set(measurement);
         }
      }

      for(int index = 0; index < 3; ++index) {
         // The three tertiary channels take their types from the enclosure packet and their bits
         // from the status flags packet, not from packets 1 and 2.
         WtrMeasurementValueType valueType = msg3.getMeasurementType(index);
         OptionalValue optionalType = (OptionalValue)this.tertiaryTypes.get(index);
         optionalType.set(valueType);
         if (valueType != WtrMeasurementValueType.NONE) {
            BitFields bitFields = msg4.getSource(index);
            ModbusAddress modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(999));
            DeviceValue measurement = WirelessMeasurementDeviceValueBuilder.buildFullRangeValue(new ValueTypeIdentifier("WTR_MEASUREMENT"), ValueIOSpecifier.instantiateMeasurementChannelSpecifier(ValueIOSpecifierType.WTR_MEASUREMENT, index), valueType);
            measurement.addModbusRegisterLinkage(new ModbusRegister(modbusAddress));
            measurement.getPhysicalDataInstance().updateWithModbusData(modbusAddress, bitFields);
            measurement.setPendingValueToMatchDeviceValue();
            OptionalValue optionalValue = (OptionalValue)this.tertiaryValues.get(index);
            optionalValue.set(measurement);
         }
      }

      OptionalValue tempState = msg4.getStatusFlags();
      if (tempState.isPresent()) {
         this.wtrState = tempState;
      }

      this.wtrIdInfo.set(msg3.getEnclosureColor());
   }

   /**
    * Each call builds a new CO2 value on input measurement channel 1, with the address-999
    * register linked but no data yet; handlePacketData fills it through updatePendingValue.
    * Because each packet gets a new object, a caller that kept the previous DeviceValue keeps the
    * old reading.
    */
   private DeviceValue createCo2Value() {
      DeviceValue baseValue = WirelessMeasurementDeviceValueBuilder.buildFullRangeValue(new ValueTypeIdentifier("CO2"), ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, 1), WtrMeasurementValueType.CO2);
      ModbusAddress modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(999));
      baseValue.addModbusRegisterLinkage(new ModbusRegister(modbusAddress));
      return baseValue;
   }

   /**
    * Works like createCo2Value, but with the HUMIDITY identifier and value type.
    */
   private DeviceValue createHumidityValue() {
      DeviceValue baseValue = WirelessMeasurementDeviceValueBuilder.buildFullRangeValue(new ValueTypeIdentifier("HUMIDITY"), ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, 1), WtrMeasurementValueType.HUMIDITY);
      ModbusAddress modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(999));
      baseValue.addModbusRegisterLinkage(new ModbusRegister(modbusAddress));
      return baseValue;
   }

   /**
    * Works like createCo2Value, but with the TEMP identifier and the TEMPERATURE value type.
    */
   private DeviceValue createTemperatureValue() {
      DeviceValue baseValue = WirelessMeasurementDeviceValueBuilder.buildFullRangeValue(new ValueTypeIdentifier("TEMP"), ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, 1), WtrMeasurementValueType.TEMPERATURE);
      ModbusAddress modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(999));
      baseValue.addModbusRegisterLinkage(new ModbusRegister(modbusAddress));
      return baseValue;
   }

   public OptionalValue getRatedCapacity() {
      return this.ratedCapacity;
   }

   public OptionalValue getFullChargeCapacity() {
      return this.fullChargeCapacity;
   }

   public OptionalValue getBatteryLevel() {
      return this.batteryLevel;
   }

   public OptionalValue getBatteryTemperature() {
      return this.batteryTemperature;
   }

   public OptionalValue getWtrIdInfo() {
      return this.wtrIdInfo;
   }

   public OptionalValue getRssi1() {
      return this.rssi1;
   }

   public OptionalValue getRssi5() {
      return this.rssi5;
   }

   public OptionalValue getRssi3() {
      return this.rssi3;
   }

   public OptionalValue getRssi6() {
      return this.rssi6;
   }

   public OptionalValue getRssi4() {
      return this.rssi4;
   }

   public OptionalValue getRssi7() {
      return this.rssi7;
   }

   public OptionalValue getRssi11() {
      return this.rssi11;
   }

   public OptionalValue getRssi9() {
      return this.rssi9;
   }

   public OptionalValue getRssi12() {
      return this.rssi12;
   }

   public OptionalValue getRssi10() {
      return this.rssi10;
   }

   public OptionalValue getRssi13() {
      return this.rssi13;
   }

   public OptionalValue getRssi17() {
      return this.rssi17;
   }

   public OptionalValue getRssi15() {
      return this.rssi15;
   }

   public OptionalValue getRssi18() {
      return this.rssi18;
   }

   public OptionalValue getRssi16() {
      return this.rssi16;
   }

   public OptionalValue getMaxVoltage() {
      return this.maxVoltage;
   }

   /**
    * Returns the internal list, so callers read the live slots that handleMeasurementPacket sets.
    */
   public List getSecondaryTypes() {
      return this.secondaryTypes;
   }

   public List getSecondaryValues() {
      return this.secondaryValues;
   }

   public OptionalValue getDeviceAddress() {
      return this.deviceAddress;
   }

   @Override
   public StatusDevice.DeviceKind getType() {
      return StatusDevice.DeviceKind.WTR;
   }

   public OptionalValue getMaxCurrent() {
      return this.maxCurrent;
   }

   public OptionalValue getMinVoltage() {
      return this.minVoltage;
   }

   public OptionalValue getBatteryCurrent() {
      return this.batteryCurrent;
   }

   public OptionalValue getHumidity() {
      return this.humidityValue;
   }

   public List getTertiaryTypes() {
      return this.tertiaryTypes;
   }

   public List getTertiaryValues() {
      return this.tertiaryValues;
   }

   public OptionalValue getRemainingCapacity() {
      return this.remainingCapacity;
   }

   public OptionalValue getCapacity() {
      return this.capacity;
   }

   /**
    * Returns netRate, the OptionalValue handed over by the last transmitter data packet's
    * getNetRate().
    */
   public OptionalValue getSensorFlags() {
      return this.netRate;
   }

   public MiraNetState getConnectionState() {
      return this.connectionState;
   }

   public OptionalValue getSignalLevel() {
      return this.signalLevel;
   }

   public OptionalValue getChargeCycles() {
      return this.chargeCycles;
   }

   public OptionalValue getBatteryVoltageValue() {
      return this.batteryVoltage;
   }

   /**
    * Only these five message types are handled; all others are ignored.
    */
   @Override
   public void handleMessage(PacketComposition packetComposition) {
      // Every packet passes through handlePacketData, which skips all but the
      // WtrTransmitterDataMessage. The whole set then goes to handleMeasurementPacket, which acts
      // only on exactly five packets.
      if (packetComposition.getType() == WirelessMessageType.WIRELESS_TRANSMITTER_DATA) {
         Iterator<StatusDevice> iter = packetComposition.sortedByIndex().iterator();

         while(iter.hasNext()) {
            StatusDevice packet = iter.next();
            this.handlePacketData(packet);
         }

         this.handleMeasurementPacket(packetComposition);
      } else if (packetComposition.getType() == WirelessMessageType.WIRELESS_WTR_BATTERY_DEBUG_INFO) {
         // Only packet 0 is read for battery debug and RSSI messages. If it is of another class,
         // the handler ignores it and nothing changes.
         this.handleBatteryDebugInfo(packetComposition.sortedByIndex().get(0));
      } else if (packetComposition.getType() == WirelessMessageType.WIRELESS_WTR_RSSI_INFO) {
         this.handleRssiInfo(packetComposition.sortedByIndex().get(0));
      } else if (packetComposition.getType() == WirelessMessageType.SHORT_WIRELESS_INFO) {
         // The online bitfield sits in packet 1, so a short info composition needs at least two
         // packets.
         this.onlineBitfield.set(((ShortWirelessInfoPayloadPacket)packetComposition.sortedByIndex().get(1)).getOnlineBitfield());
      } else if (packetComposition.getType() == WirelessMessageType.WIRELESS_COMMON_INFO) {
         // Frame 0 carries the identifier and the serial number, frame 2 the firmware id and version.
         List<StatusDevice> packets = packetComposition.sortedByIndex();
         this.primaryValue.set(((WirelessCommonInfoPacket)packets.get(0)).getMacInfoA());
         this.deviceSuffix.set(((WirelessCommonInfoPacket)packets.get(0)).getMacInfoB());
         this.firmwareId.set(((WirelessCommonInfoThirdPacket)packets.get(2)).getInfoA());
         this.firmwareVersion.set(((WirelessCommonInfoThirdPacket)packets.get(2)).getInfoC());
      }

   }

   public OptionalValue getDeviceSuffix() {
      return this.deviceSuffix;
   }

   public OptionalValue getFirmwareId() {
      return this.firmwareId;
   }

   public OptionalValue getFirmwareVersion() {
      return this.firmwareVersion;
   }

   public OptionalValue getBatteryStatus() {
      return this.batteryStatus;
   }

   /**
    * Returns parentId, which is set from getParentId() of transmitter data packets.
    */
   public OptionalValue getWtrVersion() {
      return this.parentId;
   }

   @Override
   public boolean isActive() {
      // Stays false until a transmitter data packet reports JOINED, and turns false again when a
      // later one reports any other state.
      return this.getConnectionState() == MiraNetState.MIRA_NET_STATE_JOINED;
   }

   /**
    * Passing null makes getName fall back to the base class's name.
    */
   public void setLabel(String label) {
      this.label = label;
   }

   /** The scan result's label when one was set, else the advertised name. */
   @Override
   public OptionalValue<String> getName() {
      return this.label != null ? new OptionalValue<>(this.label) : super.getName();
   }

   /**
    * Shares its slot with common info frame 0, so a later common info message overwrites this
    * value.
    */
   public void setPrimaryValue(UInt32 primaryValue) {
      this.primaryValue.set(primaryValue);
   }

   public OptionalValue getOptionalIdentifier() {
      return this.primaryValue;
   }

   public OptionalValue getOnlineBitfield() {
      return this.onlineBitfield;
   }

   public OptionalValue getWtrState() {
      return this.wtrState;
   }

   public OptionalValue getTemperature() {
      return this.temperatureValue;
   }

   // only the low byte of the device address
   public OptionalValue getDeviceAddressValue() {
      // An unset address gives a new empty OptionalValue. Otherwise 0x1234 (4660) & 255 gives 0x34
      // (52), returned as a new UInt8.
      if (!this.deviceAddress.isPresent()) {
         return new OptionalValue();
      } else {
         UInt16 deviceAddressRaw = (UInt16)this.deviceAddress.get();
         UInt8 truncated = new UInt8(deviceAddressRaw.intValue() & 255);
         return new OptionalValue(truncated);
      }
   }

   /**
    * Returns the internal list of type slots, parallel to getPrimaryValues.
    */
   public List getPrimaryTypes() {
      return this.primaryTypes;
   }

   public List getPrimaryValues() {
      return this.primaryValues;
   }

   public OptionalValue getDesignCapacity() {
      return this.designCapacity;
   }

   /**
    * Also callable directly with a single packet; a packet of any other class is ignored. All 18
    * readings come from the one packet, so no slot is left over from an earlier RSSI packet.
    */
   public void handleRssiInfo(StatusDevice rawPacket) {
      if (rawPacket instanceof WirelessWtrRssiInfoPacket) {
         WirelessWtrRssiInfoPacket packet = (WirelessWtrRssiInfoPacket)rawPacket;
         this.rssi1.set(packet.getRssi1());
         this.rssi2.set(packet.getRssi2());
         this.rssi3.set(packet.getRssi3());
         this.rssi4.set(packet.getRssi4());
         this.rssi5.set(packet.getRssi5());
         this.rssi6.set(packet.getRssi6());
         this.rssi7.set(packet.getRssi7());
         this.rssi8.set(packet.getRssi8());
         this.rssi9.set(packet.getRssi9());
         this.rssi10.set(packet.getRssi10());
         this.rssi11.set(packet.getRssi11());
         this.rssi12.set(packet.getRssi12());
         this.rssi13.set(packet.getRssi13());
         this.rssi14.set(packet.getRssi14());
         this.rssi15.set(packet.getRssi15());
         this.rssi16.set(packet.getRssi16());
         this.rssi17.set(packet.getRssi17());
         this.rssi18.set(packet.getRssi18());
      }

   }

   /**
    * Reads a transmitter data packet and ignores any other class, which lets handleMessage pass
    * every packet of the message. Each packet replaces the address, parent, connection state,
    * signal level, net rate and battery level.
    */
   public void handlePacketData(StatusDevice rawPacket) {
      if (rawPacket instanceof WtrTransmitterDataMessage) {
         WtrTransmitterDataMessage packet = (WtrTransmitterDataMessage)rawPacket;
         this.deviceAddress.set(packet.getMode());
         this.parentId.set(packet.getParentId());
         this.connectionState = packet.getTransmitterType();
         this.signalLevel.set(packet.getSignalLevel());
         this.netRate = packet.getNetRate();
         // Each packet builds fresh temperature, humidity and CO2 values and loads the primary,
         // secondary and tertiary counters into them as signed 16-bit raw data.
         DeviceValue temp = this.createTemperatureValue();
         temp.updatePendingValue(ValueRawData.instantiateSigned16(packet.getPrimaryCounter()));
         this.temperatureValue.set(temp);
         DeviceValue humidity = this.createHumidityValue();
         humidity.updatePendingValue(ValueRawData.instantiateSigned16(packet.getSecondaryCounter()));
         this.humidityValue.set(humidity);
         DeviceValue co2 = this.createCo2Value();
         co2.updatePendingValue(ValueRawData.instantiateSigned16(packet.getTertiaryCounter()));
         this.co2Value.set(co2);
         this.batteryLevel.set(packet.getBatteryLevel());
      }

   }

   /**
    * All thirteen battery fields are set from one packet; a packet of any other class leaves them
    * untouched.
    */
   public void handleBatteryDebugInfo(StatusDevice rawPacket) {
      if (rawPacket instanceof WtrBatteryDebugInfoMessage) {
         WtrBatteryDebugInfoMessage packet = (WtrBatteryDebugInfoMessage)rawPacket;
         this.batteryTemperature.set(packet.getBatteryTemperature());
         this.batteryCurrent.set(packet.getBatteryCurrent());
         this.batteryVoltage.set(packet.getBatteryVoltage());
         this.maxVoltage.set(packet.getMaxVoltage());
         this.capacity.set(packet.getCapacity());
         this.remainingCapacity.set(packet.getRemainingCapacity());
         this.minVoltage.set(packet.getMinVoltage());
         this.maxCurrent.set(packet.getMaxCurrent());
         this.ratedCapacity.set(packet.getRatedCapacity());
         this.fullChargeCapacity.set(packet.getFullChargeCapacity());
         this.designCapacity.set(packet.getDesignCapacity());
         this.chargeCycles.set(packet.getChargeCycles());
         this.batteryStatus.set(packet.getBatteryStatus());
      }

   }
}
