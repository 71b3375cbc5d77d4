/*
 * One page of batch closures as Gson deserializes it. The "data", "total" and "page" keys fill the
 * list and two counters, which are exposed read-only.
 */
package com.ixvaza.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BatchRequestResponse {

    @SerializedName("data")
    private ArrayList<BatchClousure> batchClousures;

    @SerializedName("total")
    private int total;

    @SerializedName("page")
    private int page;

    public ArrayList<BatchClousure> getBatchClousures() {
        return this. batchClousures;
    }

    public int getPage() {
        return this. page;
    }

    public int getTotal() {
        return total;
    }
}
