/*
 * Pairs a value with a flag saying whether it should be shown; both are fixed at construction and
 * are only read afterward.
 */
package com.ixvaza.legacy.paymentMethods.view;

public class ListWrapper<T> {

    private boolean showList;
    private T wrapObject;

    public ListWrapper(T wrapObject, boolean showList){
        this.wrapObject = wrapObject;
        this.showList = showList;
    }

    public T getWrapObject() {
        return wrapObject;
    }

    public boolean isShowList() {
        return showList;
    }
}
