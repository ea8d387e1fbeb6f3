/*
 * Checks HolidayList's Hong Kong tables in two forms: init(year) fills vHolidayList, keyed by day
 * of year and read through get, and initHolidayVector(year, month, v) refills a vector with
 * day-of-month numbers. Both read the static Global.country and Global.language, so setUp resets
 * them before each test, and each test calls init before get.
 */
package com.braritro.hkcalendar2020;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.TreeSet;
import java.util.Vector;

@RunWith(RobolectricTestRunner.class)
public class HolidayListTest {
    /**
     * Shared across calls; the tests only pass if initHolidayVector replaces the vector's content
     * rather than appending to it.
     */
    private final Vector<Integer> v = new Vector<>();

    @Before
    public void setUp() {
        Global.country = "HK";
        Global.language = 0;
    }

    @Test
    public void holidayTables() {
        HolidayList.init(2020);
        // 2020 is a leap year, so day 121 is 30 April (31 + 29 + 31 + 30) and day 122 is 1 May.
        assertEquals("The Birthday of the Buddha", HolidayList.get(121));
        assertEquals("Labour Day", HolidayList.get(122));
        assertNull(HolidayList.get(2));
        HolidayList.initHolidayVector(2020, 4, v);
        assertEquals(Arrays.asList(4, 10, 11, 13, 30), v);
        Global.language = 1;
        HolidayList.init(2016);
        // Language 1 switches the names; day 95 of 2016 (also a leap year) is 4 April, and day 121
        // has no entry in that year.
        assertEquals("清明節", HolidayList.get(95));
        assertNull(HolidayList.get(121));
    }

    @Test
    public void yearDispatchAndBothFormsAgree() {
        // Day of year of Lunar New Year's Day for 2015 to 2022, indexed by y - 2015; for 2020 the
        // value 25 is 25 January.
        int[] lunarNewYear = {50, 39, 28, 47, 36, 25, 43, 32};
        for (int y = 2015; y <= 2022; y++) {
            HolidayList.init(y);
            assertEquals("" + y, "Lunar New Year's Day", HolidayList.get(lunarNewYear[y - 2015]));
            TreeSet<Integer> fromMap = new TreeSet<>(HolidayList.vHolidayList.keySet());
            TreeSet<Integer> fromVectors = new TreeSet<>();
            for (int m = 1; m <= 12; m++) {
                HolidayList.initHolidayVector(y, m, v);
                // Turns each day of the month back into a day of year so the month vectors can be
                // compared with the map's keys.
                for (int d : v) fromVectors.add(LocalDate.of(y, m, d).getDayOfYear());
            }
            assertEquals("" + y, fromMap, fromVectors);
        }
    }

    @Test
    public void otherYearsAndCountriesEmpty() {
        // Pre-filled so the isEmpty checks prove the vector is cleared, not just left untouched.
        v.add(7);
        for (int y : new int[]{2014, 2023}) {
            HolidayList.init(y);
            assertTrue(HolidayList.vHolidayList.isEmpty());
            HolidayList.initHolidayVector(y, 1, v);
            assertTrue(v.isEmpty());
        }
        // Month 13 is out of range and still yields an empty vector.
        HolidayList.initHolidayVector(2020, 13, v);
        assertTrue(v.isEmpty());
        // Any country other than HK leaves both forms empty.
        Global.country = "TW";
        HolidayList.init(2020);
        assertNull(HolidayList.get(1));
        HolidayList.initHolidayVector(2020, 1, v);
        assertTrue(v.isEmpty());
    }
}
