package com.callenex.mytoollib.models.localization;

/**
 * Contains a single text resource value for one particular language.
 */
public class TranslationResource
{
   /**
    * Contains the language of this entry
    */
   private LanguageCode languageCode;

   /**
    * Contains the existing translation wrapped into a {@link TranslationText}
    * object which offers some useful helpers for text-argument replacements etc.
    */
   private TranslationText textValue;

   /**
    * The placeholder count is parsed once here; a null text throws inside TranslationText.
    */
   public TranslationResource(LanguageCode languageCode, String textValue)
   {
      this.languageCode = languageCode;
      this.textValue = new TranslationText(textValue);
   }

   public LanguageCode getLanguageCode()
   {
      return languageCode;
   }

   public TranslationText getTextValue()
   {
      return textValue;
   }
}
