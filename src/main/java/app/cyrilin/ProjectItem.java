/*
 * Wraps one WirelessInstallationProject for the project list, passing most getters through and
 * deriving two display values: the network id as hex text and the installed transmitter count. The
 * expanded flag is list state kept beside the project and set by WirelessProjectsPresenter before
 * the rows are shown.
 */
package app.cyrilin;

import com.callenex.mytoollib.models.localdata.realm.cyrilin.WirelessInstallationProject;

import network.MacAddress;
import app.strings.AppUtils;

import java.util.Date;

public class ProjectItem {
   private final WirelessInstallationProject project;
   private boolean expanded = false;

   public ProjectItem(WirelessInstallationProject project) {
      this.project = project;
   }

   public Date getCreationDate() {
      return project.getCreationDate();
   }

   public WirelessInstallationProject getProject() {
      return project;
   }

   public String getNetworkIdString() {
      // The network id is turned into big-endian bytes, so its most significant byte comes first
      // in the hex text.
      return AppUtils.formatHexBytes(project.getNetworkInfo().getNetworkId().toBytesBigEndian());
   }

   public MacAddress getGatewayMac() {
      return project.getGatewayMac();
   }

   public Date getInstallationDate() {
      return project.getInstallationDate();
   }

   public Date getModificationDate() {
      return project.getModificationDate();
   }

   public int getTransmitterCount() {
      return project.getInstalledTransmitters().size();
   }

   public String getName() {
      return project.getName();
   }

   public boolean isExpanded() {
      return expanded;
   }

   public void setExpanded(boolean expanded) {
      this.expanded = expanded;
   }
}
