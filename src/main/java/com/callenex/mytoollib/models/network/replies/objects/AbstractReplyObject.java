/*
 * Base class for backend reply objects. Gson fills the three metadata fields from the "_created",
 * "_updated" and "_etag" keys, and the date getters turn those strings into Date values through
 * the static parser. Parsing first cuts each string down to its date-and-seconds part with a
 * regex, then reads it as UTC. Any failure, including a missing field, surfaces as a
 * RuntimeException rather than a null Date.
 */
package com.callenex.mytoollib.models.network.replies.objects;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.annotations.SerializedName;

public abstract class AbstractReplyObject {


    @SerializedName("_created")
    private String timestamp_created;


    @SerializedName("_updated")
    private String timestamp_updated;


    @SerializedName("_etag")
    private String etag;

    /**
     * Used by the instance getters and open to other callers. A ParseException from the inner try
     * is rethrown as a RuntimeException, and the outer catch wraps that again. So a caller always
     * sees one RuntimeException type, sometimes with two levels of cause.
     */
    public static Date parseDbDateString(String dateTime)
        {
            Date date;
            try
                {
                    // keep only the yyyy-MM-ddTHH:mm:ss part of the received string
                    dateTime = sanitizeReceivedTimestampString(dateTime);

                    DateFormat dbDateformatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
                    // The formatter has no zone field, so any offset or "Z" in the input was
                    // already dropped and the time is always read as UTC.
                    dbDateformatter.setTimeZone(TimeZone.getTimeZone("UTC"));
                    try
                        {
                            date = dbDateformatter.parse(dateTime);
                        } catch (ParseException e)
                        {
                            throw new RuntimeException("Could not parse sanitized timestamp originally received from backend!", e);
                        }
                } catch (RuntimeException e)
                {
                    throw new RuntimeException("Could not parse timestamp from backend!", e);
                }

            return date;
        }

    private static String sanitizeReceivedTimestampString(String dbTimestampString)
        {
            // Takes the first yyyy-MM-ddTHH:mm:ss run anywhere in the string. An input with
            // fractional seconds and a zone suffix keeps only its first nineteen matched
            // characters.
            Pattern pattern = Pattern.compile("(\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2})");
            Matcher matcher = pattern.matcher(dbTimestampString);
            if (matcher.find())
                {
                    return matcher.group();
                }
            else
                {
                    // The unmatched input becomes the exception message; the caller wraps it as a
                    // cause.
                    throw new RuntimeException(dbTimestampString);
                }
        }

    public Date getDateCreated()
        {
            // Parses again on each call; a null "_created" value ends in the wrapped
            // RuntimeException.
            return parseDbDateString(getTimestamp_created());
        }

    public Date getDateUpdated()
        {
            return parseDbDateString(getTimestamp_updated());
        }

    public String getETag()
        {
            return etag;
        }

    public String getTimestamp_created()
        {
            return timestamp_created;
        }

    public String getTimestamp_updated()
        {
            return timestamp_updated;
        }
}
