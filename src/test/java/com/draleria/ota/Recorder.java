/*
 * Records each DownloadListener callback as one word in heard, in the order the calls arrive, so
 * tests can compare sequences such as started, progress, finished. heard is a CopyOnWriteArrayList
 * because enqueued downloads call back from an executor thread while the test thread reads the
 * list.
 */
package com.draleria.ota;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A download listener that records what it hears. */
public class Recorder implements FileDownloader.DownloadListener {
    public final List<String> heard = new CopyOnWriteArrayList<>();

    @Override
    public void onDownloadCancelled(FileDownloader.DownloadRequest request) {
        heard.add("cancelled");
    }

    @Override
    public void onDownloadFailed(FileDownloader.DownloadRequest request, Exception error) {
        heard.add("failed");
    }

    @Override
    public void onDownloadFinished(FileDownloader.DownloadRequest request) {
        heard.add("finished");
    }

    @Override
    public void onDownloadProgressUpdated(FileDownloader.DownloadRequest request, long downloadedLength, long totalLength) {
        heard.add("progress");
    }

    @Override
    public void onDownloadStarted(FileDownloader.DownloadRequest request) {
        heard.add("started");
    }
}
