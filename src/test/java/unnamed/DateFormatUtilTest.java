/*
 * Formats one date with pattern MMMM in two locales through
 * DateFormatUtil.formatDateWithPatternAndLocale.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DateFormatUtilTest {

    /** The same pattern in another locale is written in that locale's words. */
    @Test
    public void eachLocaleGetsItsOwnFormat() {
        // GregorianCalendar months count from 0, so month 4 is May, giving "May" in US English and
        // "mai" in French.
        Date date = new GregorianCalendar(2024, 4, 1).getTime();
        assertEquals("May", DateFormatUtil.formatDateWithPatternAndLocale(date, "MMMM", Locale.US));
        assertEquals("mai", DateFormatUtil.formatDateWithPatternAndLocale(date, "MMMM", Locale.FRANCE));
    }
}
