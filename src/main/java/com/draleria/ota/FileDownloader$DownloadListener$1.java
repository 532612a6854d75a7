package com.draleria.ota;

public final class FileDownloader$DownloadListener$1 {
    public static void $default$onDownloadProgressUpdated(FileDownloader.DownloadListener downloadListener, FileDownloader.DownloadRequest request, long downloadedLength, long totalLength) {
    }

    public static void $default$onDownloadStarted(FileDownloader.DownloadListener downloadListener, FileDownloader.DownloadRequest request) {
    }
}
