/*
 * Tests Util's static helpers: dates held as yyyymmdd ints or day of year, text that changes with
 * Global.language, 12-hour time, Sunday-to-Saturday week ranges, special-character encoding and
 * string-to-int parsing. Language is static state, so setUp resets it to 0 before each test.
 */
package com.braritro.hkcalendar2020;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.Calendar;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {
    @Before
    public void setUp() {
        Global.language = 0;
    }

    /**
     * Splits a yyyymmdd int: 20190205 gives 2019, 2 and 5.
     */
    private static LocalDate ld(int yyyymmdd) {
        return LocalDate.of(yyyymmdd / 10000, yyyymmdd / 100 % 100, yyyymmdd % 100);
    }

    private static int ymd(LocalDate d) {
        return d.getYear() * 10000 + d.getMonthValue() * 100 + d.getDayOfMonth();
    }

    @Test
    public void dateAndTextHelpers() {
        assertEquals(ymd(LocalDate.now()), Util.getTodayYYYYMMDD());
        assertEquals("Sun, 1 Mar 2020", Util.formatDateFromYYYYMMDD(20200301));
        // 2020 is a leap year, so day 61 is 1 March and day 60 is 29 February.
        assertEquals("Sun, 1 Mar 2020", Util.convDate(2020, 61));
        assertEquals("Sat, 29 Feb", Util.convYMDtoDDMMM(2020, 2, 29));
        assertEquals("Sat, 29 Feb", Util.convDayOfYearToDDMMM(2020, 60));
        assertEquals("05-Feb-2019", Util.convYYYYMMDDtoddMMMyyyy(20190205));
        assertEquals("Dec 2021", Util.convYYYYMMtoMMMyyyy(202112));
        assertEquals("Dec2021", Util.langConvMMMYYYY(2021, 12));
        assertEquals("5Feb2019", Util.langConvYYYYMMDDtoDDMMMYYYY(20190205));
        assertEquals("5Feb", Util.langConvYYYYMMDDtoDDMMM(20190205));
        assertEquals("5Feb19", Util.langConvYYYYMMDDtoDDMMMYY(20190205));
        assertEquals("Hi", Util.selLang("Hi", "x", "y"));
        Global.language = 1;
        // With language 1 only the date changes form; the weekday stays in English.
        assertEquals("Sun, 2020年3月1日", Util.formatDateFromYYYYMMDD(20200301));
        assertEquals("2019年2月5日", Util.langConvYYYYMMDDtoDDMMMYYYY(20190205));
        assertEquals("2月5日", Util.langConvYYYYMMDDtoDDMMM(20190205));
        assertEquals("確定", Util.OKbuttonText());
        Global.language = 2;
        // selLang returns the argument whose position matches the language index 0, 1 or 2.
        assertEquals("y", Util.selLang("Hi", "x", "y"));
        assertEquals("十二月", Util.convMMM(12, Global.CHN));
        assertEquals("Jan", Util.convMMM(1, Global.ENG));
    }

    @Test
    public void conversionsHandleLeapYears() {
        assertEquals(61, Util.convYYYYMMDDToDayOfYear(20200301));
        // In 2019 there is no 29 February, so 1 March is day 60, one less than in 2020.
        assertEquals(60, Util.convYYYYMMDDToDayOfYear(20190301));
        // Returns 61, the same day of year as 20200301 above.
        assertEquals(61, Util.convDayOfYear(2020, 1, 3));
        assertEquals(20201231, Util.convDayOfYearToYYYYMMDD(2020, 366));
        assertEquals(20190301, Util.convDayOfYearToYYYYMMDD(2019, 60));
        Calendar c = Util.convYYYYMMDDHHMMToCalendar(20201231, 2359);
        // 202012312359 exceeds the int range, so yyyymmddhhmm comes back as a long.
        assertEquals(202012312359L, Util.convCalendarToYYYYMMDDHHMM(c));
        assertEquals(20201231, Util.convCalendarToYYYYMMDD(c));
        // A calendar made from a date alone is set to hour 0.
        assertEquals(0, Util.convYYYYMMDDToCalendar(20201231).get(Calendar.HOUR_OF_DAY));
        Calendar t = Util.getTomorrow();
        assertEquals(ymd(LocalDate.now().plusDays(1)), Util.convCalendarToYYYYMMDD(t));
        // getTomorrow sets the seconds field to 20.
        assertEquals(20, t.get(Calendar.SECOND));
        int today = Util.getTodayYYYYMMDD();
        // The comparison is strict: a date 3 days back is earlier by more than 2 days but not by
        // more than 3, and today is not earlier by more than 0.
        assertTrue(Util.bEarlierThanTodayByDays(ymd(LocalDate.now().minusDays(3)), 2));
        assertFalse(Util.bEarlierThanTodayByDays(ymd(LocalDate.now().minusDays(3)), 3));
        assertFalse(Util.bEarlierThanTodayByDays(today, 0));
        assertTrue(Util.bEarlierThanTodayByDays(0, 100));
        assertTrue(Util.bReleaseAd());
    }

    @Test
    public void formatTime() {
        // Hours are zero-padded in 12-hour form; 0 gives 12:00am and 1200 gives 12:00pm.
        assertEquals("12:00am", Util.formatTime(0));
        assertEquals("09:05am", Util.formatTime(905));
        assertEquals("11:59am", Util.formatTime(1159));
        assertEquals("12:00pm", Util.formatTime(1200));
        assertEquals("01:05pm", Util.formatTime(1305));
        assertEquals("11:59pm", Util.formatTime(2359));
    }

    @Test
    public void weekRanges() {
        // The second locale is the default read before the loop, so the loop leaves the default as
        // it found it; UK weeks start on Monday, yet the ranges must still begin on a Sunday.
        for (Locale locale : new Locale[] {Locale.UK, Locale.getDefault()}) {
            Locale.setDefault(locale);
            LocalDate now = LocalDate.now();
            // Each entry is {first day, last day} as yyyymmdd.
            int[][] weeks = {Util.getLastWeek(), Util.getThisWeek(), Util.getNextWeek()};
            LocalDate sunday = ld(weeks[1][0]);
            assertEquals(DayOfWeek.SUNDAY, sunday.getDayOfWeek());
            assertFalse(locale + " " + sunday, now.isBefore(sunday));
            assertFalse(now.isAfter(ld(weeks[1][1])));
            for (int i = 0; i < 3; i++) {
                // i - 1 gives offsets of -1, 0 and +1 weeks from this week's Sunday.
                assertEquals(ymd(sunday.plusWeeks(i - 1)), weeks[i][0]);
                assertEquals(ymd(sunday.plusWeeks(i - 1).plusDays(6)), weeks[i][1]);
            }
        }
    }

    @Test
    public void encodeDecodeAndStrToInt() {
        String s = "Tom & Jerry's\nday";
        String enc = Util.encodeSpecChar(s);
        // '&' becomes %26, the apostrophe %27 and the newline %0D; decodeSpecChar reverses all
        // three.
        assertEquals("Tom %26 Jerry%27s%0Dday", enc);
        assertEquals(s, Util.decodeSpecChar(enc));
        assertEquals(42, Util.strToInt("42"));
        assertEquals(-7, Util.strToInt("-7"));
        // Null, empty and non-numeric input all give 0.
        assertEquals(0, Util.strToInt(null));
        assertEquals(0, Util.strToInt(""));
        assertEquals(0, Util.strToInt("4a"));
    }
}
