package com.fenlenor.model;

/**
 * Element type of FragmentAddMultipleFarmer's land-visit list. Nothing adds to or reads that
 * list, so the type has no fields.
 */
public class VisitDetails {
}
