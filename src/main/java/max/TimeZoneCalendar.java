/*
 * Holds a Calendar set to the current time in a named zone.
 */
package max;

import java.util.Calendar;
import java.util.TimeZone;

public final class TimeZoneCalendar {

    public static final Logger2 LOG = new Logger2(TimeZoneCalendar.class);

    public final Calendar calendar;


    public TimeZoneCalendar(final String timeZone) {
    	// TimeZone.getTimeZone falls back to GMT for an unknown ID rather than throwing.
    	calendar = Calendar.getInstance(TimeZone.getTimeZone(timeZone));
    }
}
