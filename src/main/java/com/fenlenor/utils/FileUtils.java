package com.fenlenor.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import com.fenlenor.making.fragment.Fragment_DealerRegistration;

import java.io.File;
import java.io.IOException;

public class FileUtils {

    /**
     * A file: URI gives its own file. Any other URI (content:) is copied into cache/picked by
     * Fragment_DealerRegistration.getFileFromUri, and the copy is returned.
     */
    public static File getFileFromUri(Context context, Uri uri) throws IOException {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        return new File(Fragment_DealerRegistration.getFileFromUri(context, uri));
    }
}
