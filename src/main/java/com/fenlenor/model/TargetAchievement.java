/*
 * Read-only totals of a sales target against the achieved sale and of a collection target against
 * the achieved collection, as floats, together with a list of Product entries. The fields are
 * package-private and have no setters.
 */
package com.fenlenor.model;

import java.util.ArrayList;

public class TargetAchievement {
    ArrayList<Product> details;
    float target;
    float achievedSale;
    float targetCollection;
    float achievedCollection;

    public ArrayList<Product> getDetails() {
        return details;
    }

    public float getTarget() {
        return target;
    }

    public float getAchievedSale() {
        return achievedSale;
    }

    public float getTargetCollection() {
        return targetCollection;
    }

    public float getAchievedCollection() {
        return achievedCollection;
    }
}
