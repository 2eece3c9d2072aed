/*
 * Collects what a wireless base unit reports about its transmitters, with one OptionalValue per
 * kind of data. handleMessage records each message type in receivedTypes and then dispatches on
 * it. List messages are rebuilt from their packets, in index order, into fixed-size arrays. Other
 * messages are read from fixed packet positions. Values stay empty until their message is handled
 * and are replaced by later messages of the same type. receivedTypes keeps growing until
 * clearReceived, and the two count getters derive numbers from the stored device list and online
 * bitfield.
 */
package app.wireless.wtr;

import app.device.util.DeviceDataUtils;
import app.device.wireless.WirelessMessageType;
import app.mvp.DeviceFirmwarePair;
import app.packets.FotaPayloadPacketA;
import app.packets.FotaPayloadPacketB;
import app.packets.FotaPayloadPacketC;
import app.packets.FotaStatusPacket;
import app.packets.ShortWirelessInfoPayloadPacket;
import app.packets.WirelessCommonInfoPacket;
import app.packets.WirelessConflictingWtrIdInfoPacket;
import app.packets.WirelessCredentialsFragmentPacket;
import app.packets.WirelessCredentialsPacket;
import app.packets.WirelessShortWbuDeviceListPacket;
import app.packets.WtrBatteryLevelListMessage;
import app.packets.WtrCurrentConsumptionListMessage;
import app.packets.WtrParentIdListMessage;
import app.packets.WtrSignalStrengthListMessage;
import app.scan.DeviceStatusReport;
import app.scan.PacketComposition;
import app.scan.StatusDevice;
import app.util.bits.UInt32;
import app.util.bits.UInt48;
import app.util.bits.UInt8;

import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.wireless.WtrParentId;

import logging.Logger;
import optional.OptionalValue;
import network.MacAddress;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class WbuDevice extends BaseDevice {
   /**
    * Holds the message types handled since the last clearReceived, which isFotaUpdateReceived and
    * isWirelessInfoComplete read. A type is added before dispatch, so a message whose handler
    * returns early still counts as received.
    */
   HashSet receivedTypes = new HashSet();
   OptionalValue batteryLevels;
   OptionalValue conflictingWtrIds;
   /**
    * Holds the UInt32 from the first credentials packet, while credentials holds the joined raw
    * bytes of both packets.
    */
   OptionalValue credential = new OptionalValue();
   OptionalValue credentials;
   OptionalValue currentConsumption;
   OptionalValue deviceId = new OptionalValue();
   OptionalValue fotaStatus;
   /**
    * Holds the raw bit field from packet 1 of a short wireless info message;
    * getJoinedTransmitterCount counts its set bits.
    */
   OptionalValue onlineBitfield = new OptionalValue();
   OptionalValue parentIds;
   OptionalValue signalStrength;
   OptionalValue wbuDeviceList;

   /**
    * Every OptionalValue field starts empty, which the count getters test with isPresent to answer
    * "not received yet".
    */
   public WbuDevice(StatusDevice statusDevice) {
      super(statusDevice);
      this.credentials = new OptionalValue();
      this.wbuDeviceList = new OptionalValue();
      this.fotaStatus = new OptionalValue();
      this.parentIds = new OptionalValue();
      this.currentConsumption = new OptionalValue();
      this.signalStrength = new OptionalValue();
      this.batteryLevels = new OptionalValue();
      this.conflictingWtrIds = new OptionalValue();
   }

   /**
    * Joins the battery level entries of a multi-packet list into one array, in packet index order.
    * Entries go to consecutive slots, so the array must be at least as long as the sum of the
    * per-packet counts. The composition must also hold at least getListSize() packets, or
    * get(index) throws. With a list size of 6, packets 0–4 give 18 entries each and packet 5 gives
    * 10, which fills slots 0–99.
    */
   private void handleBatteryLevels(PacketComposition packetComposition) {
      List<StatusDevice> packets = packetComposition.sortedByIndex();
      int listSize = WtrBatteryLevelListMessage.getListSize();
      UInt8[] result = new UInt8[CallenexDeviceDescription.MAX_WIRELESS_TRANSMITTER_COUNT];
      int i = 0;

      for(int index = 0; index < listSize; ++index) {
         WtrBatteryLevelListMessage packet = (WtrBatteryLevelListMessage)packets.get(index);
         // packet 5 carries only 10 entries, the others 18
         int count = index == 5 ? 10 : 18;

         for(int entryIndex = 0; entryIndex < count; ++entryIndex) {
            result[i] = packet.getBatteryLevelEntry(entryIndex);
            ++i;
         }
      }

      this.batteryLevels.set(result);
   }

   /**
    * Reads WTR ID and MAC pairs from packet 0 only. A composition with fewer packets than
    * getEntryCount() is logged, and the previously stored list stays in place.
    */
   private void handleConflictingWtrIds(PacketComposition packetComposition) {
      List<StatusDevice> packets = packetComposition.sortedByIndex();
      if (packets.size() < WirelessConflictingWtrIdInfoPacket.getEntryCount()) {
         Logger.error("Invalid amount of packets for conflicting WTR ID info message!");
         return;
      }

      WirelessConflictingWtrIdInfoPacket packet = (WirelessConflictingWtrIdInfoPacket)packets.get(0);
      UInt8 reportedE = packet.getReportedConflicts();
      List<DeviceFirmwarePair> deviceFirmwarePairs = new ArrayList();
      // The reported count is capped at getEntryCount(). If 7 conflicts are reported and the
      // capacity is 5, only indexes 0–4 are read; a report of 0 stores an empty list.
      int conflictCount = Math.min(reportedE.intValue(), WirelessConflictingWtrIdInfoPacket.getEntryCount());

      for(int index = 0; index < conflictCount; ++index) {
         UInt8 wtrId = packet.getWtrId(index);
         MacAddress address = packet.getMacAddress(index);
         deviceFirmwarePairs.add(new DeviceFirmwarePair(wtrId, address));
      }

      this.conflictingWtrIds.set(deviceFirmwarePairs);
   }

   /**
    * Uses the same layout as the battery level list: packet 5 gives 10 entries and each other
    * packet gives 18, all written to consecutive slots.
    */
   private void handleCurrentConsumption(PacketComposition packetComposition) {
      List<StatusDevice> packets = packetComposition.sortedByIndex();
      int listSize = WtrCurrentConsumptionListMessage.getListSize();
      UInt8[] result = new UInt8[CallenexDeviceDescription.MAX_WIRELESS_TRANSMITTER_COUNT];
      int i = 0;

      for(int index = 0; index < listSize; ++index) {
         WtrCurrentConsumptionListMessage packet = (WtrCurrentConsumptionListMessage)packets.get(index);
         int count = index == 5 ? 10 : 18;

         for(int entryIndex = 0; entryIndex < count; ++entryIndex) {
            result[i] = packet.getCurrentConsumptionEntry(entryIndex);
            ++i;
         }
      }

      this.currentConsumption.set(result);
   }

   /**
    * Packets 0–3 must be the status packet and then payloads A, B and C, in the order the casts
    * expect. The four are combined into one DeviceStatusReport, and any further packets are not
    * read.
    */
   private void handleFotaStatus(PacketComposition packetComposition) {
      List<StatusDevice> packets = packetComposition.sortedByIndex();
      FotaStatusPacket statusPacket = (FotaStatusPacket)packets.get(0);
      FotaPayloadPacketA payloadA = (FotaPayloadPacketA)packets.get(1);
      FotaPayloadPacketB payloadB = (FotaPayloadPacketB)packets.get(2);
      FotaPayloadPacketC payloadC = (FotaPayloadPacketC)packets.get(3);
      this.fotaStatus.set(new DeviceStatusReport(statusPacket, payloadA, payloadB, payloadC));
   }

   /**
    * Rebuilds the transmitter MAC list by turning each 48-bit entry into a MacAddress in the next
    * slot. With 34 packets, packets 0–32 give 3 entries each and packet 33 gives 1, for 100
    * addresses. Slots after the last written entry keep Java's default of null.
    */
   private void handleWbuDeviceList(PacketComposition packetComposition) {
      List<StatusDevice> packets = packetComposition.sortedByIndex();
      int listSize = WirelessShortWbuDeviceListPacket.getDeviceListCapacity();
      MacAddress[] result = new MacAddress[CallenexDeviceDescription.MAX_WIRELESS_TRANSMITTER_COUNT];
      int i = 0;

      for(int index = 0; index < listSize; ++index) {
         WirelessShortWbuDeviceListPacket packet = (WirelessShortWbuDeviceListPacket)packets.get(index);
         // packet 33 carries only one entry, the others three
         int count = index == 33 ? 1 : 3;

         for(int entryIndex = 0; entryIndex < count; ++entryIndex) {
            UInt48 entry = packet.getTransmitterInfo(entryIndex);
            result[i] = new MacAddress(entry);
            ++i;
         }
      }

      this.wbuDeviceList.set(result);
   }

   /**
    * Packet 0 must be a credentials packet and packet 1 a fragment. The UInt32 from packet 0 goes
    * to credential. The byte arrays of both packets are joined, packet 0 first, and stored as one
    * raw-data value in credentials.
    */
   private void handleCredentials(PacketComposition packetComposition) {
      List<StatusDevice> packets = packetComposition.sortedByIndex();
      WirelessCredentialsPacket packetA = (WirelessCredentialsPacket)packets.get(0);
      WirelessCredentialsFragmentPacket packetB = (WirelessCredentialsFragmentPacket)packets.get(1);
      UInt32 credentialA = packetA.getCredentialA();
      this.credential.set(credentialA);
      byte[] bytesA = packetA.getCredentialBytes();
      byte[] bytesB = packetB.getCredentialBytes();
      byte[] allBytes = DeviceDataUtils.concatBytes(bytesA, bytesB);
      ValueRawData data = ValueRawData.instantiateByteArray(allBytes);
      this.credentials.set(data);
   }

   /**
    * Uses the same 18/10 entry layout as the battery level list, filling the signal strength array
    * in packet order.
    */
   private void handleSignalStrength(PacketComposition packetComposition) {
      List<StatusDevice> packets = packetComposition.sortedByIndex();
      int listSize = WtrSignalStrengthListMessage.getListSize();
      UInt8[] result = new UInt8[CallenexDeviceDescription.MAX_WIRELESS_TRANSMITTER_COUNT];
      int i = 0;

      for(int index = 0; index < listSize; ++index) {
         WtrSignalStrengthListMessage packet = (WtrSignalStrengthListMessage)packets.get(index);
         int count = index == 5 ? 10 : 18;

         for(int entryIndex = 0; entryIndex < count; ++entryIndex) {
            result[i] = packet.getSignalStrengthEntry(entryIndex);
            ++i;
         }
      }

      this.signalStrength.set(result);
   }

   /**
    * Uses the same 18/10 entry layout, filling WtrParentId entries in packet order.
    */
   private void handleParentIds(PacketComposition packetComposition) {
      List<StatusDevice> packets = packetComposition.sortedByIndex();
      int listSize = WtrParentIdListMessage.getListSize();
      WtrParentId[] result = new WtrParentId[CallenexDeviceDescription.MAX_WIRELESS_TRANSMITTER_COUNT];
      int i = 0;

      for(int index = 0; index < listSize; ++index) {
         WtrParentIdListMessage packet = (WtrParentIdListMessage)packets.get(index);
         int count = index == 5 ? 10 : 18;

         for(int entryIndex = 0; entryIndex < count; ++entryIndex) {
            result[i] = packet.getParentIdEntry(entryIndex);
            ++i;
         }
      }

      this.parentIds.set(result);
   }

   /**
    * Each getter returns the stored OptionalValue object itself, not a copy.
    */
   public OptionalValue getBatteryLevels() {
      return this.batteryLevels;
   }

   public OptionalValue getConflictingWtrIds() {
      return this.conflictingWtrIds;
   }

   public OptionalValue getCurrentConsumption() {
      return this.currentConsumption;
   }

   public OptionalValue getDeviceId() {
      return this.deviceId;
   }

   public OptionalValue getFotaStatus() {
      return this.fotaStatus;
   }

   public OptionalValue getSignalStrength() {
      return this.signalStrength;
   }

   public OptionalValue getWbuDeviceList() {
      return this.wbuDeviceList;
   }

   public OptionalValue getOnlineBitfield() {
      return this.onlineBitfield;
   }

   /**
    * Slots of the device list that hold a transmitter's MAC; empty until the list arrived.
    */
   public OptionalValue getConfiguredTransmitterCount() {
      if (!this.wbuDeviceList.isPresent()) {
         return new OptionalValue();
      }
      // Slots equal to EMPTY or UNASSIGNED are skipped: a list of [A, EMPTY, B, UNASSIGNED] gives
      // 2.
      int count = 0;
      for (MacAddress mac : (MacAddress[])this.wbuDeviceList.get()) {
         if (!mac.equals(MacAddress.EMPTY) && !mac.equals(MacAddress.UNASSIGNED)) {
            ++count;
         }
      }
      return new OptionalValue(count);
   }

   /**
    * Transmitters whose online bit is set; empty until the short wireless info arrived.
    */
   public OptionalValue getJoinedTransmitterCount() {
      if (!this.onlineBitfield.isPresent()) {
         return new OptionalValue();
      }
      int count = 0;
      for (byte bits : ((ValueRawData)this.onlineBitfield.get()).getBitFieldData()) {
         // Masking with 0xFF stops sign extension. Byte 0x81 is -127, which widens to 0xFFFFFF81
         // and would count 26 bits; masked it is 129, which counts the expected 2.
         count += Integer.bitCount(bits & 0xFF);
      }
      return new OptionalValue(count);
   }

   public OptionalValue getParentIds() {
      return this.parentIds;
   }

   /**
    * Turns true once any FOTA status message has been handled since the last clearReceived.
    */
   public boolean isFotaUpdateReceived() {
      return this.receivedTypes.contains(WirelessMessageType.FOTA_UPDATE_STATUS);
   }

   /**
    * Both the short info and the device list must have arrived.
    */
   public boolean isWirelessInfoComplete() {
      boolean hasSrt = this.receivedTypes.contains(WirelessMessageType.SHORT_WIRELESS_INFO);
      boolean hasList = this.receivedTypes.contains(WirelessMessageType.WIRELESS_SHORT_WBU_DEVICE_LIST);
      return hasSrt && hasList;
   }

   /**
    * Forgets which types arrived but keeps every stored value. The two completeness checks turn
    * false while the getters still return the old data.
    */
   public void clearReceived() {
      this.receivedTypes.clear();
   }

   @Override
   public StatusDevice.DeviceKind getType() {
      return StatusDevice.DeviceKind.WBU;
   }

   @Override
   public void handleMessage(PacketComposition packetComposition) {
      // The type is recorded before the switch, so types without a case are recorded too but
      // change nothing else.
      this.receivedTypes.add(packetComposition.getType());
      WirelessMessageType messageType = packetComposition.getType();
      switch(messageType) {
         case WTR_CURRENT_CONSUMPTION_LIST:
            this.handleCurrentConsumption(packetComposition);
            break;
         case WIRELESS_CREDENTIALS:
            this.handleCredentials(packetComposition);
            break;
         case WIRELESS_SHORT_WBU_DEVICE_LIST:
            this.handleWbuDeviceList(packetComposition);
            break;
         case WTR_SIGNAL_STRENGTH_LIST:
            this.handleSignalStrength(packetComposition);
            break;
         case WIRELESS_CONFLICTING_WTR_ID_INFO:
            this.handleConflictingWtrIds(packetComposition);
            break;
         case FOTA_UPDATE_STATUS:
            this.handleFotaStatus(packetComposition);
            break;
         case WTR_PARENT_ID_LIST:
            this.handleParentIds(packetComposition);
            break;
         case WTR_BATTERY_LEVEL_LIST:
            this.handleBatteryLevels(packetComposition);
            break;
         case SHORT_WIRELESS_INFO:
            // The online bitfield sits in packet 1, so the composition needs at least two packets.
            this.onlineBitfield.set(((ShortWirelessInfoPayloadPacket)packetComposition.sortedByIndex().get(1)).getOnlineBitfield());
            break;
         case WIRELESS_COMMON_INFO:
            // Only packet 0 is read; its first MAC info becomes deviceId.
            this.deviceId.set(((WirelessCommonInfoPacket)packetComposition.sortedByIndex().get(0)).getMacInfoA());
      }

   }

   @Override
   public boolean isActive() {
      return true;
   }
}
