/*
 * Builds one three-way comparison result from a chain of value pairs, checked in the order they
 * are appended. All methods share the comparison field, which starts at 0. Each append method
 * returns at once when that field is nonzero, so the first differing pair decides the outcome and
 * later pairs are skipped. Primitive pairs compare by value, and arrays compare by null, then
 * length, then element by element through the matching single-value method. Objects go through
 * Comparable or a supplied Comparator, and callers read the result with getComparison.
 */
package app.compare;

import java.util.Comparator;

public class ComparisonBuilder {

	/**
	 * Negative, zero or positive after the appends so far, where zero means every pair so far
	 * matched. The primitive methods write only -1, 0 or 1, but object comparisons store whatever
	 * compareTo or the comparator returns.
	 */
	private int comparison = 0;

	public ComparisonBuilder() {}

	public ComparisonBuilder appendByte(byte value1, byte value2) {
		if (comparison != 0) return this;
		// Uses explicit comparisons rather than subtraction; e.g. appendByte(3, 7) sets -1, and a
		// later appendInt(9, 1) is then ignored because comparison is already -1.
		comparison = value1 < value2 ? -1 : value1 > value2 ? 1 : 0;
		return this;
	}

	public ComparisonBuilder appendChar(char c1, char c2) {
		if (comparison != 0) return this;
		comparison = c1 < c2 ? -1 : c1 > c2 ? 1 : 0;
		return this;
	}

	public ComparisonBuilder appendDouble(double value1, double value2) {
		if (comparison != 0) return this;
		// Double.compare orders NaN above every other value and -0.0 below 0.0, unlike the <
		// operator, so appendDouble(Double.NaN, 1.0) yields 1.
		comparison = Double.compare(value1, value2);
		return this;
	}

	public ComparisonBuilder appendFloat(float value1, float value2) {
		if (comparison != 0) return this;
		comparison = Float.compare(value1, value2);
		return this;
	}

	public ComparisonBuilder appendInt(int value1, int value2) {
		if (comparison != 0) return this;
		comparison = value1 < value2 ? -1 : value1 > value2 ? 1 : 0;
		return this;
	}

	public ComparisonBuilder appendLong(long value1, long value2) {
		if (comparison != 0) return this;
		comparison = value1 < value2 ? -1 : value1 > value2 ? 1 : 0;
		return this;
	}

	public ComparisonBuilder appendObject(Object object1, Object object2) {
		return appendWithComparator(object1, object2, null);
	}

	/**
	 * Identical references, including two nulls, count as equal, and null sorts below non-null.
	 * Arrays are routed by the runtime type of object1 to the matching typed array method.
	 * Anything else uses compareTo when comparator is null, or the comparator otherwise.
	 */
	public ComparisonBuilder appendWithComparator(Object object1, Object object2, Comparator<?> comparator) {
		if (comparison != 0) return this;

		// Same reference leaves comparison at 0 without calling compareTo, which also keeps two
		// nulls from reaching the cast below.
		if (object1 == object2) return this;

		if (object1 == null) {
			comparison = -1;
			return this;
		}

		if (object2 == null) {
			comparison = 1;
			return this;
		}

		// object2 is cast to the same array type as object1, so both must be arrays of the same
		// kind or the cast throws ClassCastException. Arrays of references fall through to
		// appendObjectArray, which passes the comparator down to each element.
		if (object1.getClass().isArray()) {

			if (object1 instanceof long[]) appendLongArray((long[]) object1, (long[]) object2);

			else if (object1 instanceof int[]) appendIntArray((int[])object1, (int[]) object2);

			else if (object1 instanceof short[]) appendShortArray((short[])object1, (short[]) object2);

			else if (object1 instanceof char[]) appendCharArray((char[]) object1, (char[]) object2);

			else if (object1 instanceof byte[]) appendByteArray((byte[]) object1, (byte[]) object2);

			else if (object1 instanceof double[]) appendDoubleArray((double[]) object1, (double[]) object2);

			else if (object1 instanceof float[]) appendFloatArray((float[]) object1, (float[]) object2);

			else if (object1 instanceof boolean[]) appendBooleanArray((boolean[]) object1, (boolean[]) object2);

			else appendObjectArray((Object[])object1, (Object[])object2, comparator);

		} else {
			// With no comparator, object1 must implement Comparable and accept object2, otherwise
			// the cast or compareTo throws; the raw casts skip any generic type check.
			if (comparator == null)
				comparison = ((Comparable) object1).compareTo(object2);
			else
				comparison = ((Comparator) comparator).compare(object1, object2);
		}
		return this;
	}

	public ComparisonBuilder appendShort(short value1, short value2) {
		if (comparison != 0) return this;
		comparison = value1 < value2 ? -1 : value1 > value2 ? 1 : 0;
		return this;
	}

	public ComparisonBuilder appendBoolean(boolean b1, boolean b2) {
		if (comparison != 0) return this;
		if (b1 == b2) return this;
		// false sorts before true: appendBoolean(false, true) gives -1 and appendBoolean(true,
		// false) gives 1.
		comparison = !b1 ? -1 : 1;
		return this;
	}

	/**
	 * Every typed array method below takes the same steps in the same order: stop if already
	 * decided, treat the same reference as equal, sort null first, compare lengths, then compare
	 * elements.
	 */
	public ComparisonBuilder appendByteArray(byte[] array1, byte[] array2) {
		if (comparison != 0) return this;
		if (array1 == array2) return this;
		if (array1 == null) {
			comparison = -1; //null < non-null
			return this;
		}
		if (array2 == null) {
			comparison = 1; //non-null > null
			return this;
		}

		// A length mismatch decides the result before any element is read, so the longer array is
		// always greater: {9} against {1, 2} gives -1 even though 9 > 1.
		if (array1.length != array2.length) {
			comparison = array1.length >= array2.length ? 1 : -1;
			return this;
		}

		// The check on comparison stops the loop at the first differing element, so the remaining
		// pairs are never visited.
		for (int i = 0; i < array1.length && this.comparison == 0; ++i) {
			appendByte(array1[i], array2[i]);
		}
		return this;
	}

	public ComparisonBuilder appendCharArray(char[] array1, char[] array2) {
		if (comparison != 0) return this;
		if (array1 == array2) return this;
		if (array1 == null) {
			comparison = -1; //null < non-null
			return this;
		}
		if (array2 == null) {
			comparison = 1; //non-null > null
			return this;
		}

		if (array1.length != array2.length) {
			comparison = array1.length >= array2.length ? 1 : -1;
			return this;
		}

		for (int i = 0; i < array1.length && this.comparison == 0; ++i) {
			appendChar(array1[i], array2[i]);
		}
		return this;
	}

	public ComparisonBuilder appendDoubleArray(double[] array1, double[] array2) {
		if (comparison != 0) return this;
		if (array1 == array2) return this;
		if (array1 == null) {
			comparison = -1; //null < non-null
			return this;
		}
		if (array2 == null) {
			comparison = 1; //non-null > null
			return this;
		}

		if (array1.length != array2.length) {
			comparison = array1.length >= array2.length ? 1 : -1;
			return this;
		}

		for (int i = 0; i < array1.length && this.comparison == 0; ++i) {
			appendDouble(array1[i], array2[i]);
		}
		return this;
	}

	public ComparisonBuilder appendFloatArray(float[] array1, float[] array2) {
		if (comparison != 0) return this;
		if (array1 == array2) return this;
		if (array1 == null) {
			comparison = -1; //null < non-null
			return this;
		}
		if (array2 == null) {
			comparison = 1; //non-null > null
			return this;
		}

		if (array1.length != array2.length) {
			comparison = array1.length >= array2.length ? 1 : -1;
			return this;
		}

		for (int i = 0; i < array1.length && this.comparison == 0; ++i) {
			appendFloat(array1[i], array2[i]);
		}
		return this;
	}

	public ComparisonBuilder appendIntArray(int[] array1, int[] array2) {
		if (comparison != 0) return this;
		if (array1 == array2) return this;
		if (array1 == null) {
			comparison = -1; //null < non-null
			return this;
		}
		if (array2 == null) {
			comparison = 1; //non-null > null
			return this;
		}

		if (array1.length != array2.length) {
			comparison = array1.length >= array2.length ? 1 : -1;
			return this;
		}

		for (int i = 0; i < array1.length && this.comparison == 0; ++i) {
			appendInt(array1[i], array2[i]);
		}
		return this;
	}

	public ComparisonBuilder appendLongArray(long[] array1, long[] array2) {
		if (comparison != 0) return this;
		if (array1 == array2) return this;
		if (array1 == null) {
			comparison = -1; //null < non-null
			return this;
		}
		if (array2 == null) {
			comparison = 1; //non-null > null
			return this;
		}

		if (array1.length != array2.length) {
			comparison = array1.length >= array2.length ? 1 : -1;
			return this;
		}

		for (int i = 0; i < array1.length && this.comparison == 0; ++i) {
			appendLong(array1[i], array2[i]);
		}
		return this;
	}

	/**
	 * Appends the given object arrays to the comparison. If the
	 * array elements are instances of {@link Comparable} this will use
	 * the default comparison provided by {@link Comparable} or the given comparator.
	 *
	 */
	public ComparisonBuilder appendObjectArray(Object[] array1, Object[] array2, Comparator<?> comparator) {
		if (comparison != 0) return this;
		if (array1 == array2) return this;
		if (array1 == null) {
			comparison = -1; //null < non-null
			return this;
		}
		if (array2 == null) {
			comparison = 1; //non-null > null
			return this;
		}

		if (array1.length != array2.length) {
			comparison = array1.length >= array2.length ? 1 : -1;
			return this;
		}

		// Each element goes through appendWithComparator, so nested arrays are compared
		// recursively and null elements sort before non-null ones.
		for (int i = 0; i < array1.length && this.comparison == 0; ++i) {
			appendWithComparator(array1[i], array2[i], comparator);
		}
		return this;
	}

	public ComparisonBuilder appendShortArray(short[] array1, short[] array2) {
		if (comparison != 0) return this;
		if (array1 == array2) return this;
		if (array1 == null) {
			comparison = -1; //null < non-null
			return this;
		}
		if (array2 == null) {
			comparison = 1; //non-null > null
			return this;
		}

		if (array1.length != array2.length) {
			comparison = array1.length >= array2.length ? 1 : -1;
			return this;
		}

		for (int i = 0; i < array1.length && this.comparison == 0; ++i) {
			appendShort(array1[i], array2[i]);
		}
		return this;
	}

	public ComparisonBuilder appendBooleanArray(boolean[] array1, boolean[] array2) {
		if (comparison != 0) return this
		;
		if (array1 == array2) return this;
		if (array1 == null) {
			comparison = -1; //null < non-null
			return this;
		}
		if (array2 == null) {
			comparison = 1; //non-null > null
			return this;
		}

		if (array1.length != array2.length) {
			comparison = array1.length >= array2.length ? 1 : -1;
			return this;
		}

		for (int i = 0; i < array1.length && this.comparison == 0; ++i) {
			appendBoolean(array1[i], array2[i]);
		}
		return this;
	}

	/**
	 * Returns 0 if nothing was appended or all pairs matched. Callers should test the sign only,
	 * since object comparisons can store values other than -1 and 1.
	 */
	public int getComparison() {
		return this.comparison;
	}
}
