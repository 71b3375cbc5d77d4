package com.ixvaza.cps.utils.serializable;

import java.io.Serializable;

import android.util.Pair;

/**
 *  Igual a un Pair pero implementado como serializable
 */
public class SerializablePair<F,S> extends Pair<F, S> implements Serializable {

    /** Constructor for a SerializablePair. */
    public SerializablePair(F pFirst, S pSecond) {
        super(pFirst, pSecond);

        // Null halves are accepted; each non-null half must itself be Serializable or the
        // constructor throws.
        if ( (pFirst!=null && !(pFirst instanceof Serializable) )  ||
            (pSecond!=null && !(pSecond instanceof Serializable) )    ) {
            throw new IllegalArgumentException("You must use Serializable objects");
        }
    }

    /** Pair keeps the halves and is not Serializable, so the halves are written in this form. */
    private Object writeReplace() {
        return new SerializedPair(first, second);
    }

    private static class SerializedPair implements Serializable {
        private final Object first;
        private final Object second;

        SerializedPair(Object first, Object second) {
            this.first = first;
            this.second = second;
        }

        private Object readResolve() {
            return new SerializablePair<>(first, second);
        }
    }

}
