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
		// Any Map.Entry can be equal, not only a Pair2, because only key and value are compared.
		if (obj instanceof Map.Entry) {
			Map.Entry other = (Map.Entry) obj;
			return eu.b_2.a(this.getKey(), other.getKey()) &&
					eu.b_2.a(this.getValue(), other.getValue());
		}
		return false;
	}

	/**
	 * Final, so the key is always the left element.
	 */
	public final L getKey() {
		return this.getLeft();
	}
	
	public R getValue() {
		return this.getRight();
	}
	
	public int hashCode() {
		// XOR of key and value hashes, with 0 for null, keeps hashCode in step with equals.
		return (this.getKey() == null ? 0 : this.getKey().hashCode()) ^ (this.getValue() == null ? 0 : this.getValue().hashCode());
	}
	
	@Override
	public int compareTo(Pair2<L, R> anotherPair2) {
		return new fu.a_2().g(getLeft(), anotherPair2.getLeft()).g(getRight(), anotherPair2.getRight()).t();
	}
	
	public String toString() {
		return "(" + getLeft() + "," + getRight() + ")";
	}
	
	public abstract L getLeft();
	
	public abstract R getRight();
}
