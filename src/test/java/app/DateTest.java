/*
 * Checks the date helpers against fixed dates and against the clock. Each group also feeds a
 * string that does not parse, showing that the helpers then give 0, false, the input unchanged or
 * an empty string rather than throwing.
 */
package app;

import static org.junit.Assert.*;

import myLib.date.lib_calculate_day;
import myLib.date.lib_change_format;
import myLib.date.lib_date_add;
import myLib.date.lib_date_compare;
import myLib.date.lib_default_format;
import myLib.date.lib_get_date;
import myLib.date.lib_util_date;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

/** The date helpers, each with unparseable input. */
public class DateTest {

    /**
     * Formats the current time minus millisAgo with pattern, so the expected values for today and
     * yesterday follow the test's own clock.
     */
    private static String at(long millisAgo, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(System.currentTimeMillis() - millisAgo));
    }

    @Test public void dayDifferenceAddingDaysAndComparing() {
        // The count runs from the second argument to the third: January 1 to 31 gives 30, and a
        // later start gives a negative count (noon on the 2nd back to midnight on the 1st is -1).
        assertEquals(30, new lib_calculate_day().f_date_check(null, "2026-01-01", "2026-01-31", lib_util_date.format_4));
        assertEquals(-1, new lib_calculate_day().f_date_check(null, "2026-01-02 12:00", "2026-01-01 00:00", lib_util_date.format_3));
        assertEquals(0, new lib_calculate_day().f_date_check(null, "soon", "2026-01-31", lib_util_date.format_4));

        // Adding crosses month and year ends, and the output pattern may differ from the input
        // one; here format_5 drops the year.
        assertEquals("2026-02-01", new lib_date_add().f_add_day("2026-01-31", 1, lib_util_date.format_4, lib_util_date.format_4));
        assertEquals("12-31", new lib_date_add().f_add_day("2027-01-01", -1, lib_util_date.format_4, lib_util_date.format_5));
        assertEquals("someday", new lib_date_add().f_add_day("someday", 1, lib_util_date.format_4, lib_util_date.format_4));

        // True only when the first date is strictly earlier; equal, later and unparseable dates
        // all give false.
        assertTrue(lib_date_compare.f_date_compare("2026-01-01", "2026-01-02", lib_util_date.format_4));
        assertFalse(lib_date_compare.f_date_compare("2026-01-02", "2026-01-02", lib_util_date.format_4));
        assertFalse(lib_date_compare.f_date_compare("2026-01-03", "2026-01-02", lib_util_date.format_4));
        assertFalse(lib_date_compare.f_date_compare("yesterday", "2026-01-02", lib_util_date.format_4));
    }

    @Test public void formatChangesBothFormsAndToday() {
        assertEquals("20261216090500", new lib_change_format().f_change_format("2026-12-16 09:05:00", lib_util_date.format_2, lib_util_date.format_1));
        assertEquals("bad", new lib_change_format().f_change_format("bad", lib_util_date.format_2, lib_util_date.format_1));
        // f_change_format2 reads an HTTP-style date with format_7; a bare weekday cannot be read,
        // so it comes back as given.
        assertEquals("2026-12-16", new lib_change_format().f_change_format2("Wed, 16 Dec 2026 12:00:00 GMT", lib_util_date.format_7, lib_util_date.format_4));
        assertEquals("Wed", new lib_change_format().f_change_format2("Wed", lib_util_date.format_7, lib_util_date.format_4));

        assertEquals(at(0, "yyyy-MM-dd"), new lib_get_date().f_get_todate_format("yyyy-MM-dd"));
        // An invalid pattern gives an empty string.
        assertEquals("", new lib_get_date().f_get_todate_format("nonsense pattern q"));
    }

    @Test public void serverDateShowsTimeTodayYesterdayWordElseDate() {
        Date now = new Date();
        // A server time from today shows as the AM/PM marker with hour and minute, one from
        // yesterday as 어제, and anything older as the date alone, with or without a time part.
        assertEquals(new SimpleDateFormat("aa h:mm").format(now), lib_default_format.f_check(new SimpleDateFormat(lib_util_date.format_server).format(now)));
        assertEquals("어제", lib_default_format.f_check(at(24 * 3600 * 1000L, lib_util_date.format_server)));
        assertEquals("2020-05-01", lib_default_format.f_check("2020-05-01 10:00:00"));
        assertEquals("2020-05-01", lib_default_format.f_check("2020-05-01"));
    }
}
