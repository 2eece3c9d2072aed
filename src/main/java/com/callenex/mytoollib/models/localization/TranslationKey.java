package com.callenex.mytoollib.models.localization;

import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Represents translation keys as a wrapper object
 *
 * This object provides utility methods around the String representation of a translation key
 * and the functionality paved on top of it by wildcard parsing logic
 */
public class TranslationKey
{

   /**
    * Contains the wildcard character which matches any sequence of characters in a key
    */
   public static final String MATCH_ALL_WILDCARD = "*";

   /**
    * Contains the non-parsed key String
    */
   private String key;

   /**
    * If this is a wildcard key, then this string is a regex pattern which matches all allowed keys given by the current wildcard
    */
   private String regexKey;

   /**
    * Whether this is a wildcard key or a normal key only
    */
   private boolean isWildcardKey;

   /**
    * A null key throws, because the regex is built from it at once.
    */
   public TranslationKey(String key)
   {
      this.key = key;
      // Built for every key. A key without * becomes one quoted literal, still matched
      // case-insensitively.
      this.regexKey = regexifyWildcardKey(key);
      // Must run after key is assigned, because parseIsWildcardKey reads the field.
      this.isWildcardKey = parseIsWildcardKey();
   }

   /**
    * Takes a key which contains a wildcard in the form (asdf,*,fdsa) and transforms it into a regex pattern
    * which allows matching all possible keys the wildcard allows
    * @param key translation key received from server
    * @return a string containing the regex escaped key
    */
    private String regexifyWildcardKey(String key)
    {
        // Splits into literal runs and single asterisks. E.g. "menu.*.title" becomes
        // "(?i)\Qmenu.\E.*\Q.title\E", and "**" gives ".*.*".
        Pattern p = Pattern.compile("[^*]+|(\\*)");
        Matcher m = p.matcher(key);
        // StringBuffer is what Matcher.appendReplacement accepts on older Java and Android levels.
        StringBuffer b = new StringBuffer();
        while (m.find())
        {
            if (m.group(1) != null)
            {
                m.appendReplacement(b, ".*");
            } else
            {
                // Four backslashes in source reach appendReplacement as \\Q and are emitted as \Q,
                // so characters like '.' match literally.
                m.appendReplacement(b, "\\\\Q" + m.group(0) + "\\\\E");
            }
        }
        m.appendTail(b);

        // Also make matching insensitive to case
        return "(?i)" + b.toString();
    }

   /**
    * Checks whether the translation key contains a wildcard character (*) to determine whether this key is a wildcard key
    * This is only of use when parsing the translation keys for the first time when creating the translation key objects
    */
   private boolean parseIsWildcardKey()
   {
      return key.contains(MATCH_ALL_WILDCARD);
   }

   /**
    * Two keys are equal if their raw keys and their wildcard flags are equal
    */
   @Override
   public boolean equals(Object o)
   {
      if (this == o)
      {
         return true;
      }
      if (o == null || getClass() != o.getClass())
      {
         return false;
      }
      TranslationKey that = (TranslationKey) o;
      // isWildcardKey is derived from key, so equality follows the key string. It is
      // case-sensitive even though the regex is not.
      return isWildcardKey == that.isWildcardKey && Objects.equals(key, that.key);
   }

   /**
    * Returns the raw non-parsed and non-regex escaped String key for this translation key
    */
   public String getStringKey()
   {
      return key;
   }

   /**
    * If this is a wildcard key, then this function returns this key object translated into a regex pattern
    * with which a translation table can be searched for matching key entries for this object key
    */
   public String getWildcardRegex()
   {
      return regexKey;
   }

   @Override
   public int hashCode()
   {
      return Objects.hash(key, isWildcardKey);
   }

   /**
    * Returns whether this managed key represents a wildcard key (= contains at least one wildcard!)
    */
   public boolean isWildcardKey()
   {
      return isWildcardKey;
   }
}
