/*
 * Formats article dates as Dutch text in the Amsterdam time zone through one shared instance.
 * Every public method returns an empty string for null input. formatSmart prints a clock time for
 * today and otherwise uses formatRelative, which formatRelativeToNow also uses, always without the
 * time.
 */
package app.article.view;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;

public class DateFormatter {
    public static final DateFormatter INSTANCE = new DateFormatter();
    public static final Locale DUTCH_LOCALE = new Locale("nl");
    public static final DateTimeZone AMSTERDAM_ZONE = DateTimeZone.forID("Europe/Amsterdam");
    // Months (June, July) whose names are printed in full instead of abbreviated
    private final Set<Integer> UNABBREVIATED_MONTHS = new HashSet<>(Arrays.asList(6, 7));

    private DateFormatter() {}

    /**
     * A new formatter is built on each call. The zone converts the instant to Amsterdam time
     * before printing, so 23:30 UTC in winter prints as 00:30 on the next day.
     */
    private String formatWithPattern(DateTime dateTime, String pattern) {
        return dateTime == null ? "" : DateTimeFormat.forPattern(pattern).withLocale(DUTCH_LOCALE).withZone(AMSTERDAM_ZONE).print(dateTime);
    }

    public String formatLocalDate(LocalDate publishDate) {
        return publishDate == null ? "" : DateTimeFormat.forPattern("d MMMM").withLocale(DUTCH_LOCALE).withZone(AMSTERDAM_ZONE).print(publishDate);
    }

    public String formatLongDate(DateTime publishDate) {
        return formatWithPattern(publishDate, "EEEE d MMMM yyyy");
    }

    public String formatNumericDate(DateTime publishDate) {
        return formatWithPattern(publishDate, "dd-MM-yyyy");
    }

    public String formatHour(DateTime publishDate) {
        return formatWithPattern(publishDate, "HH");
    }

    /**
     * Both instants are moved to Amsterdam and cut to the start of their day before comparing, so
     * the calendar day in Amsterdam decides, not the day in each value's own zone.
     */
    private boolean isSameDay(DateTime date1, DateTime date2) {
        return date1.toDateTime(AMSTERDAM_ZONE).withTimeAtStartOfDay().isEqual(date2.toDateTime(AMSTERDAM_ZONE).withTimeAtStartOfDay());
    }

    public String formatSmart(DateTime publishDate, boolean withTime) {
        if (publishDate == null) return "";

        DateTime now = new DateTime(AMSTERDAM_ZONE);
        if(isSameDay(publishDate, now)) {
            return formatWithPattern(publishDate, "HH:mm");
        }
        return formatRelative(publishDate, withTime, now);
    }

    /**
     * Never takes the same-day clock shortcut, so a timestamp from today still shows a day and a
     * month.
     */
    public String formatRelativeToNow(DateTime lastUpdateDateTime) {
        return lastUpdateDateTime == null ? "" : formatRelative(lastUpdateDateTime, false, new DateTime(AMSTERDAM_ZONE));
    }

    private String formatRelative(DateTime date, boolean withTime, DateTime now) {
        String relative;
        final String datePart;
        if (date.year().equals(now.year())) {
            if (UNABBREVIATED_MONTHS.contains(date.getMonthOfYear())) {
                datePart = formatWithPattern(date, "d MMMM");
            } else {
                datePart = formatWithPattern(date, "d MMM");
            }
        } else {
            if (UNABBREVIATED_MONTHS.contains(date.getMonthOfYear())) {
                // Two single quotes print one literal apostrophe, so a date outside the current
                // year ends with an apostrophe and two year digits.
                datePart = formatWithPattern(date, "d MMMM ''yy");
            } else {
                datePart = formatWithPattern(date, "d MMM ''yy");
            }
        }

        relative =  withTime ? datePart + " " + formatWithPattern(date, "HH:mm" )  : datePart;

        // Dots are dropped from abbreviated month names and 'sep' is written as 'sept'
        return relative.replace(".", "").replaceAll(" sep\\b", " sept");
    }
}
