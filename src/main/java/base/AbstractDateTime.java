/*
 * Adds year-of-era and month-of-year lookups and pattern formatting to AbstractInstant, each read
 * through the instant's own chronology at its millisecond.
 */
package base;

import org.joda.convert.ToString;
import org.joda.time.ReadableDateTime;

public abstract class AbstractDateTime extends AbstractInstant implements ReadableDateTime {

    protected AbstractDateTime() {
        super();
    }

    public int getYearOfEra() {
        return getChronology().yearOfEra().get(getMillis());
    }

    public int getMonthOfYear() {
        return getChronology().monthOfYear().get(getMillis());
    }

    public String formatWith(String pattern) {
        // A null pattern falls back to the ISO output of toString; any other pattern gets a new
        // formatter built on every call.
        if (pattern == null) {
            return toString(); // default
        }
        return org.joda.time.format.DateTimeFormat.forPattern(pattern).print(this);
    }

    @Override
    @ToString
    public String toString() {
        return super.toString();
    }

}
