package prefs;

/**
 * A setting of the app; FlagSetting is the on/off one. Its holders call no members of it.
 */
public interface Setting {
}
