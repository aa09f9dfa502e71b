package com.fenlenor.utils;

/**
 * Lets a child screen tell the screen that opened it that it has finished.
 */
public interface FragmentCalback {
    void sendMessageToParent(boolean isFromChildFragment);
}
