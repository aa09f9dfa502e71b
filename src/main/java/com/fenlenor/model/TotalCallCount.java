package com.fenlenor.model;

/**
 * getCallCount result: today's call count and the open call count, as Strings.
 */
public class TotalCallCount {

    String total_count;
    String open_count;

    public String getTotal_count() {
        return total_count;
    }

    public String getOpen_count() {
        return open_count;
    }
}
