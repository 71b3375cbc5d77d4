/*
 * Gives any ReadableInstant its shared behaviour from only getMillis and getChronology:
 * conversions to DateTime, MutableDateTime and Instant, ISO formatting, ordering and equality. The
 * zone is always taken from the chronology. Equality needs both the same millisecond and an equal
 * chronology, while compareTo looks only at the millisecond.
 */
package base;

import org.joda.convert.ToString;
import org.joda.time.Chronology;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Instant;
import org.joda.time.MutableDateTime;
import org.joda.time.ReadableInstant;
import org.joda.time.field.FieldUtils;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

public abstract class AbstractInstant implements ReadableInstant {

    protected AbstractInstant() {
        super();
    }

    public DateTime toDateTimeIn(DateTimeZone zone) {
        // DateTimeUtils.getChronology substitutes ISO in the default zone when the chronology is
        // null; withZone then keeps the calendar system and changes only the zone, so the
        // millisecond value stays the same.
        Chronology chrono = org.joda.time.DateTimeUtils.getChronology(getChronology()).withZone(zone);
        return new DateTime(getMillis(), chrono);
    }



    public MutableDateTime toMutableDateTime() {
        return new MutableDateTime(getMillis(), getZone());
    }

    public String format(DateTimeFormatter formatter) {
        // A null formatter gives the same ISO text as toString.
        if (formatter == null) {
            return toString(); // default
        }
        return formatter.print(this);
    }



    @Override
    public boolean isBefore(ReadableInstant instant) {
        // getInstantMillis reads a null instant as the current time, so isBefore(null) asks
        // whether this instant is in the past.
        return isBeforeMillis(org.joda.time.DateTimeUtils.getInstantMillis(instant));
    }

    @Override
    public boolean equals(Object readableInstant) {
        // must be on an instance of ReadableInstant to be equal
        if (this == readableInstant) {
            return true;
        }
        if (readableInstant instanceof ReadableInstant == false) {
            return false;
        }
        ReadableInstant other = (ReadableInstant) readableInstant;
        // secondary is that the chronology is the same
        return (getMillis() == other.getMillis() && FieldUtils.equals(getChronology(), other.getChronology()));
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit millisecond into an int by xoring its high and low halves, then adds
        // the chronology's hash, so equal instants in different chronologies usually hash
        // differently.
        return ((int) (getMillis() ^ (getMillis() >>> 32))) + getChronology().hashCode();
    }



    public DateTime toDateTime() {
        return new DateTime(getMillis(), getZone());
    }

    @Override
    public int compareTo(ReadableInstant readableInstant) {
        // Unlike equals, ordering ignores the chronology: two instants at the same millisecond in
        // different zones compare as 0 but are not equal.
        if (this == readableInstant) {
            return 0;
        }

        long thisValue = getMillis();
        long otherValue = readableInstant.getMillis();
        return (thisValue == otherValue ? 0 : (thisValue < otherValue ? -1 : 1));
    }

    public DateTimeZone getZone() {
        return getChronology().getZone();
    }

    @Override
    public Instant toInstant() {
        return new Instant(getMillis());
    }

    @Override
    @ToString
    public String toString() {
        return ISODateTimeFormat.dateTime().print(this);
    }

    public boolean isBeforeMillis(long millisInstant) {
        return getMillis() < millisInstant;
    }
}
