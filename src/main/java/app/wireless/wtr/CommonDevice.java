/*
 * Models a scanned device whose kind is COMMON. It ignores every message and never reports active.
 * It can be swapped for a WbuDevice or WtrDevice that wraps the same statusDevice.
 */
package app.wireless.wtr;

import app.scan.PacketComposition;
import app.scan.StatusDevice;

public class CommonDevice extends BaseDevice {
   public CommonDevice(StatusDevice statusDevice) {
      super(statusDevice);
   }

   @Override
   public StatusDevice.DeviceKind getType() {
      return StatusDevice.DeviceKind.COMMON;
   }

   @Override
   public void handleMessage(PacketComposition packetComposition) {}

   @Override
   public boolean isActive() {
      return false;
   }

   public WbuDevice createWbuDevice() {
      return new WbuDevice(statusDevice);
   }

   public WtrDevice createWtrDevice() {
      return new WtrDevice(statusDevice);
   }
}
