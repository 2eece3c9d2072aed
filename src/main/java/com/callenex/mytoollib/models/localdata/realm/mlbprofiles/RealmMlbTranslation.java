/*
 * One language-tagged text of a register name or description. The code is copied from the reply
 * without checks and decoded only on read, where valueOf throws unless it exactly names a
 * LanguageCode constant.
 */
package com.callenex.mytoollib.models.localdata.realm.mlbprofiles;

import com.callenex.mytoollib.models.localization.LanguageCode;
import com.callenex.mytoollib.models.network.replies.objects.MlbDeviceProfiles.MlbProfileTranslationObjectDto;

import io.realm.RealmObject;

public class RealmMlbTranslation extends RealmObject {

    private String languageCode;
    private String text;

    public LanguageCode getLanguageCode() {
        return LanguageCode.valueOf(languageCode);
    }

    public String getText() {
        return text;
    }

    public RealmMlbTranslation() { }

    public RealmMlbTranslation(MlbProfileTranslationObjectDto translationDto) {
        languageCode = translationDto.getLanguageCode();
        text = translationDto.getText();
    }

}
