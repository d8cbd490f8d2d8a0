// Stand-in for Fast Android Networking (com.androidnetworking, not served): only the members this app calls, written from its callers.
package com.androidnetworking.interfaces;

public interface DownloadProgressListener {
    /** totalBytes is the Content-Length, or -1 when the server sends none. */
    void onProgress(long bytesDownloaded, long totalBytes);
}
