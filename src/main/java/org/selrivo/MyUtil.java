package org.selrivo;

import java.util.Calendar;

public class MyUtil {
	/**
	 * Start of the current day in local time, in epoch milliseconds. It stays the same all day, so
	 * an image URL that carries it as "ts" is fetched again only the next day.
	 */
	public static long getTodayTimestamp() {
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal.getTimeInMillis();
	}
}
