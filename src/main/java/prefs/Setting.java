package prefs;

/**
 * A setting value; FlagSetting is its on/off kind.
 */
public interface Setting {
}
