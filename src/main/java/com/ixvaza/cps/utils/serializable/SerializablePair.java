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



}
