package com.fenlenor.model;

/**
 * Second holder for observation attachment paths, kept as a static on ActHome. No screen stores
 * or reads a path in it yet, so it has no slots.
 */
public class ObservationAttachmentPathSec {
}
