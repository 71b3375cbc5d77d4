/*
 * Renders a list as one comma-joined query value, so [1, 2, 3] gives "1,2,3", an empty list gives
 * "", and null items print as null.
 */
package com.ixvaza.cps.apiclient.core

class QueryParams(val list: List<*>) {

    override fun toString(): String {
        var parameters = ""
        for (index in list.indices) {
            parameters += if (index == list.size - 1) {
                //last element
                list[index].toString()
            } else {
                list[index].toString() + ","
            }
        }
        return parameters
    }

}
