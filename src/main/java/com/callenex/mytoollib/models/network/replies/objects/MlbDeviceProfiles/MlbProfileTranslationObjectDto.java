package com.callenex.mytoollib.models.network.replies.objects.MlbDeviceProfiles;

import com.google.gson.annotations.SerializedName;

/**
 * MLB Profile Translation Object DTO - a language code together with the
 * text in that language, used for the names and descriptions of the
 * registers in {@link MlbProfileRegisterDto}.
 */
public class MlbProfileTranslationObjectDto
{
	// Dto Fields
	@SerializedName("lang")
	String languageCode;
	@SerializedName("text")
	String text;

	/**
	 * Returned as received. Nothing here checks the code's format or that languages are unique
	 * within a list.
	 */
	public String getLanguageCode() {return languageCode;}

	public String getText() {return text;}
}
