package com.syvetor.base.utils.date;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {

    /** The start's 55-day activation rule counts whole days between stored and current dates, either way round. */
    @Test
    public void daysBetweenCountsCalendarDaysOfRecognisedTexts() {
        assertEquals(55, DateUtils.daysBetween("2024-01-01", "2024-02-25 23:59:59"));
        assertEquals(55, DateUtils.daysBetween("2024-02-25", "2024-01-01"));
        assertEquals(-1, DateUtils.daysBetween("soon", "2024-01-01"));
    }

    @Test
    public void daysDifferenceCountsFromStartToEnd() {
        assertEquals(3, DateUtils.daysDifference(0L, 3L * 24 * 60 * 60 * 1000));
    }
}
