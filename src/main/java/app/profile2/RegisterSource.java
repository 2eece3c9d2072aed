/*
 * Describes where a register definition comes from: one shared manual-register source, or a
 * profile-based source built for each profile through ofProfile. getDisplayName reads a localized
 * string resource for the manual source and returns the stored profile name for every other source
 * type.
 */
package app.profile2;

import app.res.ids.StringIds2;

import com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.mlb.MlbConstants;

import app.strings.AppUtils;

import java.util.UUID;

public class RegisterSource {

  /**
   * Shared instance built with the two-argument constructor, so description stays null.
   * getDisplayName must therefore take the resource branch for it.
   */
  public static RegisterSource manualRegister = new RegisterSource(
      SourceType.MANUAL_REGISTER,
      MlbConstants.MLB_DEVICE_PROFILE_MANUAL_REGISTER_UUID);

  public static RegisterSource ofProfile(UUID profileUuid, String profileName) {
    return new RegisterSource(SourceType.PROFILE_BASED_REGISTER, profileUuid, profileName);
  }

  private SourceType sourceType;
  private UUID uuid;
  private String description;

  RegisterSource(SourceType sourceType, UUID uuid) {
    this.sourceType = sourceType;
    this.uuid = uuid;
  }

  RegisterSource(SourceType sourceType, UUID uuid, String profileName) {
    this(sourceType, uuid);
    this.description = profileName;
  }

  public String getDisplayName() {
    // Only MANUAL_REGISTER uses the resource. Any other type returns description, which is null
    // when the two-argument constructor was used.
    if (sourceType == SourceType.MANUAL_REGISTER) {
      return AppUtils.getResString(StringIds2.manual_register);
    } else {
      return description;
    }
  }

  public UUID getUuid() {
    return uuid;
  }

  public enum SourceType {
    MANUAL_REGISTER, PROFILE_BASED_REGISTER
  }
}
