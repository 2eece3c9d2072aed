package com.callenex.mytoollib.models.localization;

/**
 * Contains all pre-defined folders that contain the translations needed for offline translations!
 */
public enum OfflineTranslationFolder
{
    /**
     * Paths are relative, with no leading or trailing slash. FOLDER_WBU maps to
     * "translations/gateway".
     */
    FOLDER_CU("translations/cu"),
    FOLDER_WBU("translations/gateway"),
    FOLDER_WTR("translations/wtr"),
    FOLDER_MLB("translations/mlb"),
    FOLDER_HK_DPI("translations/hkdpi"),
    FOLDER_HK_AVT("translations/hkavt");

    private String folderPath;
    OfflineTranslationFolder(String folderPath)
    {
        this.folderPath = folderPath;
    }

    public String getFolderPath()
    {
        return folderPath;
    }
}
