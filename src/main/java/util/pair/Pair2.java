/*
 * Abstract pair whose subclasses supply left and right. It acts as a Map.Entry with left as key
 * and right as value, and it orders pairs by left, then by right.
 */
package util.pair;

import java.io.Serializable;
import java.util.Map;

public abstract class Pair2<L, R> implements Map.Entry<L, R>, Comparable<Pair2<L, R>>, Serializable {

	private static final long serialVersionUID = 4954918890077093841L;

	@SuppressWarnings("unchecked")
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		// Matches any Map.Entry, not only a Pair2, comparing key and value null-safely. hashCode
		// XORs the two hashes, as Map.Entry requires.
		if (obj instanceof Map.Entry) {
			Map.Entry other = (Map.Entry) obj;
			return org.apache.commons.lang3.ObjectUtils.equals(this.getKey(), other.getKey()) &&
					org.apache.commons.lang3.ObjectUtils.equals(this.getValue(), other.getValue());
		}
		return false;
	}

	public final L getKey() {
		return this.getLeft();
	}
	
	public R getValue() {
		return this.getRight();
	}
	
	public int hashCode() {
		return (this.getKey() == null ? 0 : this.getKey().hashCode()) ^ (this.getValue() == null ? 0 : this.getValue().hashCode());
	}
	
	@Override
	public int compareTo(Pair2<L, R> anotherPair2) {
		// Right is compared only when the left values are equal, and CompareToBuilder needs both
		// values to be Comparable.
		return new org.apache.commons.lang3.builder.CompareToBuilder().append(getLeft(), anotherPair2.getLeft()).append(getRight(), anotherPair2.getRight()).toComparison();
	}
	
	public String toString() {
		return "(" + getLeft() + "," + getRight() + ")";
	}
	
	public abstract L getLeft();
	
	public abstract R getRight();
}
