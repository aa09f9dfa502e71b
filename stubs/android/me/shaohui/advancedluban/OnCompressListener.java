// Stand-in for me.shaohui.advancedluban.OnCompressListener (AdvancedLuban, not served here).
package me.shaohui.advancedluban;

import java.io.File;

/** Told on the main thread when a compression starts, and then of its file or its error. */
public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
