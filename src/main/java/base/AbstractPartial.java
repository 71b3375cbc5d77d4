/*
 * Implements value equality, hashing and ordering for partials on top of size, getValue and the
 * abstract fieldAt, which subclasses supply for a given chronology. getField and getFieldType both
 * resolve through fieldAt with the partial's own chronology.
 */
package base;

import org.joda.time.DateTimeField;
import org.joda.time.DateTimeFieldType;
import org.joda.time.ReadablePartial;
import org.joda.time.field.FieldUtils;

public abstract class AbstractPartial implements ReadablePartial, Comparable<ReadablePartial> {

    protected AbstractPartial() {
        super();
    }

    @Override
    public DateTimeFieldType getFieldType(int index) {
        return fieldAt(index, getChronology()).getType();
    }

    @Override
    public boolean equals(Object partial) {
        if (this == partial) {
            return true;
        }
        if (partial instanceof ReadablePartial == false) {
            return false;
        }
        ReadablePartial other = (ReadablePartial) partial;
        // Equal partials need the same size, the same value and the same field type at each index
        // in the same order, and equal chronologies.
        if (size() != other.size()) {
            return false;
        }
        for (int i = 0, isize = size(); i < isize; i++) {
            if (getValue(i) != other.getValue(i) ||
                    getFieldType(i) != other.getFieldType(i)) {
                return false;
            }
        }
        return FieldUtils.equals(getChronology(), other.getChronology());
    }

    @Override
    public int hashCode() {
        int hash = 157;
        for (int i = 0, isize = size(); i < isize; i++) {
            // Mixes each value and field type in index order. For example, one field with value 5
            // gives (23*157+5)*23 = 83168 plus that type's hash, then the chronology's hash is
            // added.
            hash = (23 * hash + getValue(i)) * 23 + getFieldType(i).hashCode();
        }
        hash += getChronology().hashCode();
        return hash;
    }

    public int compareTo(ReadablePartial partial) {
        if (this == partial) {
            return 0;
        }
        // Only partials of the same shape can be ordered: a different field count, or any
        // differing field type, throws ClassCastException.
        if (size() != partial.size()) {
            throw new ClassCastException("ReadablePartial objects must have matching field types");
        }
        for (int i = 0, isize = size(); i < isize; i++) {
            if (getFieldType(i) != partial.getFieldType(i)) {
                throw new ClassCastException("ReadablePartial objects must have matching field types");
            }
        }
        // Compares values from index 0 onwards, so earlier fields decide first. For example,
        // [2020, 5] against [2020, 7] returns -1 at index 1. The chronology is not consulted.
        for (int i = 0, isize = size(); i < isize; i++) {
            if (getValue(i) > partial.getValue(i)) {
                return 1;
            } else if (getValue(i) < partial.getValue(i)) {
                return -1;
            }
        }
        return 0;
    }

    @Override
    public DateTimeField getField(int index) {
        return fieldAt(index, getChronology());
    }

    protected abstract DateTimeField fieldAt(int index, org.joda.time.Chronology chronology);
}
