/*
 * Holds an access token string and its expiry time. The expiry comes from a
 * "yyyy-MM-dd'T'HH:mm:ss" timestamp that has no zone, so it is parsed in the default time zone.
 */
package auth.session;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import logging.Logger;

public class AuthToken {
	String value;
	Calendar expiry;

	public AuthToken(String access_token, String expires_at) {
		this.value = access_token;
		final SimpleDateFormat dateFormatFromServer = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
		try {
			final long timeStamp = dateFormatFromServer.parse(expires_at).getTime();
			expiry = Calendar.getInstance();
			// getTime() already yields milliseconds
			expiry.setTimeInMillis(timeStamp);
			Logger.d("Token expiry date: %s", expiry.getTime());
		} catch (ParseException e) {
			// If parsing fails, expiry is left null and the constructor still completes.
			e.printStackTrace();
		}
	}

	public String getValue() {
		return value;
	}

	public boolean isExpiringWithinDay() {
		final Calendar now = Calendar.getInstance();
		final Calendar nowAPlusDay = Calendar.getInstance();
		nowAPlusDay.setTimeInMillis(now.getTimeInMillis() + (24 * 60 * 60 * 1000));
		// Returns true unless expiry is strictly after now plus 86,400,000 ms. An expiry at
		// now+25h gives false; now+23h or exactly now+24h gives true. A null expiry also gives
		// true, because Calendar.before(null) is false.
		return !nowAPlusDay.before(expiry);
	}
}
