/*
 * Runs DataProvider on Robolectric's application context. The IReportBack lambda records each
 * report as "func:msg" in reports, so the tests can check both the events returned and the status
 * text produced. eventCalls goes through adding, removing the latest event, updating, removing by
 * id and listing. monthRangeAndFilters checks month and range bounds, sort order, and the alert
 * and mark-calendar filters.
 */
package com.braritro.hkcalendar2020;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

@RunWith(RobolectricTestRunner.class)
public class DataProviderTest {
    /**
     * Reports are kept in call order and cleared before each step whose reports are checked by
     * position.
     */
    private final List<String> reports = new ArrayList<>();
    private DataProvider dp;

    @Before
    public void setUp() {
        dp = new DataProvider(RuntimeEnvironment.getApplication(), (f, m) -> reports.add(f + ":" + m));
    }

    @Test
    public void eventCalls() {
        dp.addEvent(20200315, 1400, "dentist", "N", 0, "", null);
        dp.addEvent(20200315, 900, "gym", "N", 0, "", null);
        dp.addEvent(20200316, 800, "work", "N", 0, "", null);
        assertTrue(reports.get(0).startsWith("DataProvider:Inserted Uri:content://" + EventProviderMetaData.AUTHORITY + "/events/"));
        reports.clear();
        // The no-argument removeEvent is expected to drop the most recently inserted row: the
        // third insert, id 3, "work" on 20200316. It reports that row's URI, then the new count of
        // 2.
        dp.removeEvent();
        assertTrue(reports.get(0).endsWith("/events/3"));
        assertEquals("DataProvider:Newcount:2", reports.get(1));
        assertEquals(0, dp.getEventByDate(20200316).size());
        // Events on one day come back sorted by time, so "gym" at 900 precedes "dentist" at 1400.
        // The null voice passed in is read back as "".
        Vector<EventItem> day = dp.getEventByDate(20200315);
        assertEquals(2, day.size());
        EventItem gym = day.get(0);
        assertEquals("gym", gym.eventContent);
        assertEquals("", gym.eventVoice);
        gym.eventContent = "swim";
        // Moving gym to 20200317 leaves only dentist on the 15th once the update is saved.
        gym.eventDate = 20200317;
        dp.updateEvent(gym);
        assertEquals("swim", dp.getEventByID(gym.eventID).eventContent);
        assertEquals(1, dp.getEventByDate(20200315).size());
        dp.removeEvent(gym.eventID);
        assertNull(dp.getEventByID(gym.eventID));
        assertEquals(1, dp.getAllEvents().size());
        reports.clear();
        dp.showEvents();
        // showEvents reports one line per row, including ",dentist,N", and then the record count
        // last.
        assertEquals("DataProvider:Num of Records:1", reports.get(reports.size() - 1));
        assertTrue(reports.stream().anyMatch(r -> r.contains(",dentist,N")));
        // Adding and then removing with no argument takes out only the just-added "last" event,
        // leaving dentist alone.
        dp.addEvent(20200318, 0, "last", "N", 0, "", null);
        dp.removeEvent();
        assertEquals(0, dp.getEventByDate(20200318).size());
        assertEquals(1, dp.getAllEvents().size());
    }

    @Test
    public void monthRangeAndFilters() {
        // The rows are inserted out of order and straddle year and month boundaries, so the
        // queries' sorting and edges are both tested.
        int[][] rows = {{20210115, 0}, {20200131, 700}, {20191231, 0}, {20200201, 0}, {20200101, 800}, {20201215, 0}};
        for (int[] r : rows) dp.addEvent(r[0], r[1], "e", "", 0, "", "");
        // January 2020 excludes 20191231 and 20200201 and sorts by date then time. For example,
        // 20200101 at 800 maps to 202001010800.
        assertArrayEquals(new long[]{202001010800L, 202001310700L}, toLong(dp.getEventByMonth(2020, 1)));
        assertEquals(1, dp.getEventByMonth(2020, 12).size());
        assertEquals(1, dp.getEventByMonth(2021, 1).size());
        assertEquals(20191231, dp.getEventByMonth(2019, 12).get(0).eventDate);
        assertEquals(0, dp.getEventByMonth(2020, 3).size());
        // Both range ends are inclusive: 20200101, 20200131 and 20200201 give 3.
        assertEquals(3, dp.getEventByRange(20200101, 20200201).size());
        assertEquals(20200131, dp.getEventByRange(20200102, 20200131).get(0).eventDate);
        dp.addEvent(20220601, 0, "alert", "Y", 1654041600000L, "", "");
        dp.addEvent(20220602, 0, "late", "Y", 1654128000000L, "Y", "");
        dp.addEvent(20220501, 0, "mark", "", 0, "Y", "");
        // Only the two events with alert "Y" match, and the earlier alert time comes first.
        Vector<EventItem> alerts = dp.getEventByAlertDateTime();
        assertEquals(2, alerts.size());
        assertEquals(1654041600000L, alerts.get(0).eventAlertDateTime);
        // The mark filter returns events with markCal "Y": "mark" on 20220501 comes before "late"
        // on 20220602.
        Vector<EventItem> marks = dp.getEventByMarkCal();
        assertEquals(2, marks.size());
        assertEquals("mark", marks.get(0).eventContent);
        assertEquals("late", dp.getEventByID(marks.get(1).eventID).eventContent);
        assertNull(dp.getEventByID(999));
    }

    private long[] toLong(Vector<EventItem> v) {
        return v.stream().mapToLong(e -> e.eventDate * 10000L + e.eventTime).toArray();
    }
}
