// Stand-in for the Basic-for-Android runtime's DateTime keyword (not served by any registry): ticks are
// milliseconds since 1970; dates are parsed and formatted with one process-wide pattern.
package anywheresoftware.b4a.keywords;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateTime {
	public static final long TicksPerDay = 86400000L;
	private static String dateFormat = "MM/dd/yyyy";

	public String getDateFormat() {
		return dateFormat;
	}

	public void setDateFormat(String format) {
		dateFormat = format;
	}

	/** The ticks of the date text, read with the current pattern; throws when it does not match. */
	public long DateParse(String date) throws ParseException {
		return new SimpleDateFormat(dateFormat, Locale.US).parse(date).getTime();
	}

	public String Date(long ticks) {
		return new SimpleDateFormat(dateFormat, Locale.US).format(ticks);
	}

	public long getNow() {
		return System.currentTimeMillis();
	}
}
