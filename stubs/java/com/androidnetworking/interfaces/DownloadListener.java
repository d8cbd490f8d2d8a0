// Stand-in for Fast Android Networking (com.androidnetworking, not served): only the members this app calls, written from its callers.
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

import okhttp3.Response;

public interface DownloadListener {
    /** The response's body has been written to filePath (and closed); its headers are still readable. */
    void onDownloadComplete(Response response, String filePath);

    void onError(ANError error);
}
