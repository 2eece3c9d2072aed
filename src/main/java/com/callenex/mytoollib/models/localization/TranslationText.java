package com.callenex.mytoollib.models.localization;

/**
 * Wraps existing translation texts into a useful object which offers
 * text-argument replacements etc.
 * <p/>
 * The object parses itself by searching for argument strings ($1 etc)
 * up to the maximum number of supported arguments.
 */
public class TranslationText
{
   /**
    * Contains the number of supported text arguments ($1 etc) per translation entry.
    */
   private static final int MAX_TEXT_ARGUMENTS = 3;

   /**
    * Contains the number of found argument placeholders which can be filled at runtime when passing in a new text value
    */
   private int numArgumentPlaceholders;

   /**
    * Contains the original translation text, possibly containing argument placeholders
    */
   private String originalString;

   /**
    * A null text throws in determineNumTextArguments.
    */
   public TranslationText(String textValue)
   {
      this.originalString = textValue;
      determineNumTextArguments();
   }

   /**
    * Determines how many text arguments (pattern: $1) the raw translation entry has to replace with the actual value
    */
   private void determineNumTextArguments()
   {
      this.numArgumentPlaceholders = 0;

      // Counts only consecutive placeholders from $1. E.g. "$1 of $3" has 1 slot because $2 is
      // missing, and "$2" alone has 0.
      for (int i = 0; i < MAX_TEXT_ARGUMENTS; i++)
      {
         int numberToCheck = i + 1;
         String lookupPlaceholder = "$" + numberToCheck;

         boolean haveArguments = this.originalString.contains(lookupPlaceholder);
         if (haveArguments)
         {
            this.numArgumentPlaceholders++;
         }
         else
         {
            break;
         }
      }
   }

   /**
    * Imports a variable number of String arguments and replaces their
    * placeholders in the translation text, from $1 up to $3 (limit)
    *
    */
   public String getUiString(String... arguments)
   {
      // If exceeding the number of text parameter placeholders from the original translation throw an error
      if (arguments.length > this.numArgumentPlaceholders)
      {
         // Fewer arguments than slots are allowed; unfilled placeholders stay in the text as they
         // are.
         throw new IllegalArgumentException("Too many placeholder arguments given " +
                 "(" + arguments.length + ")" + "for this translation string, which has " +
                 "only (" + this.numArgumentPlaceholders + " argument slots!");
      }

      // Default is that the translation string does not require special argument functionality
      // which leads to a straight 1:1 translation string always
      String uiString = this.originalString;

      // Now we search against the given array and replace what we find in the string
      for (int i = 0; i < arguments.length; i++)
      {
         int spot = i+1;
         String lookupKey = "$" + (spot);
         // Replaces every occurrence, $1 first, so an argument containing "$2" is itself replaced
         // by the second argument. A null argument throws.
         uiString = uiString.replace(lookupKey, arguments[i]);
      }

      return uiString;
   }
}
