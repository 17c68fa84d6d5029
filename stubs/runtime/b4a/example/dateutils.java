// Stand-in for the DateUtils library (not served by any registry): calendar arithmetic on ticks in the
// device's time zone.
package b4a.example;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.DateTime;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class dateutils {
	private static final DateTime DATE_TIME = new DateTime();

	/**
	 * _period holds only Days in this stub, unlike DateUtils, whose Period also has Years, Months,
	 * Hours, Minutes and Seconds.
	 */
	public static class _period {
		public int Days;
	}

	/** ticks moved by the period's calendar days, keeping the time of day across DST changes. */
	public static long _addperiod(BA ba, long ticks, _period p) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(ticks);
		c.add(Calendar.DAY_OF_MONTH, p.Days);
		return c.getTimeInMillis();
	}

	/** The date in the current DateTime pattern, a space and the time as HH:mm:ss. */
	public static String _tickstostring(BA ba, long ticks) {
		return DATE_TIME.Date(ticks) + " " + new SimpleDateFormat("HH:mm:ss", Locale.US).format(ticks);
	}

	/** The number of local calendar days from ticks1 to ticks2 (negative when ticks2 is earlier). */
	public static _period _periodbetweenindays(BA ba, long ticks1, long ticks2) {
		_period p = new _period();
		p.Days = (int) (localDay(ticks2) - localDay(ticks1));
		return p;
	}

	private static long localDay(long ticks) {
		return Math.floorDiv(ticks + TimeZone.getDefault().getOffset(ticks), DateTime.TicksPerDay);
	}

	/** The ticks of the local date at 00:00; month is 1-based. */
	public static long _setdate(BA ba, int year, int month, int day) {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(year, month - 1, day);
		return c.getTimeInMillis();
	}
}
