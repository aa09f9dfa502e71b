/*
 * Callback taking two int positions, invoked on item selection and deselection.
 */
package com.fenlenor.utils;

public interface SelectionCallback {
    void onItemSelected(int position, int position2);

    void onItemDeSelected(int position, int position2);
}
