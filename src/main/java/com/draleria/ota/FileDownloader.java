/*
 * Downloads a URL into a local file, either on a background executor or on the calling thread,
 * with an optional progress notification and listener events. FileDownloader is a process-wide
 * singleton that holds the application context, the notification services and a shared cached
 * thread pool. Each DownloadRequest is created through newRequest, configured with chained
 * with…/onExecutor calls, and then run once through enqueue or execute. The running thread moves
 * each request from started through progress to completed or failed. cancel may be called from any
 * thread; it only sets a shared flag, which the worker checks between chunks. Listener callbacks
 * are posted to a supplied Handler or run inline.
 */
package com.draleria.ota;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public class FileDownloader {

    /**
     * Bytes read per loop pass; each chunk triggers one progress update, so a 1 MB file yields at
     * least 16 notification and listener updates.
     */
    private static final int BUFFER_SIZE = 64 * 1024;
    /**
     * The channel created in prepareNotificationChannel and every progress notification builder
     * share this id; on Android O and later a notification only appears if its channel exists.
     */
    private static final String NOTIFICATION_CHANNEL = "file_downloader";

    /**
     * Set by the constructor as well as by getInstance; every caller after the first gets the same
     * object, whatever Context it passes.
     */
    private static FileDownloader sInstance;

    private Context mContext;
    private NotificationHelper mNotificationHelper;
    private NotificationManager mNotificationManager;
    /**
     * Default executor for enqueue when no custom one is given; a cached pool creates threads as
     * needed, so concurrent requests run in parallel instead of queuing.
     */
    private ExecutorService mExecutor = Executors.newCachedThreadPool();

    private FileDownloader(Context context) {
        // Keeping the application context instead of the passed one stops the long-lived singleton
        // from holding an Activity alive.
        mContext = context.getApplicationContext();
        mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationHelper = NotificationHelper.getInstance(mContext);

        prepareNotificationChannel();

        sInstance = this;
    }

    /**
     * Lazily creates the singleton; the Context argument is only used on the first call.
     */
    public static FileDownloader getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new FileDownloader(context);
        }
        return sInstance;
    }

    /**
     * Channels exist only from Android O, so older versions skip this; low importance with
     * vibration and lights disabled keeps frequent progress updates quiet.
     */
    private void prepareNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL, "Скачивание файлов", NotificationManager.IMPORTANCE_LOW);
            channel.enableVibration(false);
            channel.enableLights(false);
            mNotificationManager.createNotificationChannel(channel);
        }
    }

    public DownloadRequest newRequest(String tag, String url, File destinationFile) {
        return new DownloadRequest(this, tag, url, destinationFile);
    }

    /**
     * NOT_STARTED until the worker begins, IN_PROGRESS once started, then one of SUCCEEDED, FAILED
     * or CANCELLED.
     */
    public enum RequestStatus {
        NOT_STARTED,
        IN_PROGRESS,
        SUCCEEDED,
        FAILED,
        CANCELLED
    }

    /**
     * One download configured by a builder-style chain; every configuration method except
     * withProgressNotification rejects changes once enqueue or execute has run, and a request runs
     * at most once.
     */
    public static class DownloadRequest {
        private FileDownloader mDownloader;
        private String mTag;
        private String mUrl;
        private File mDestinationFile;
        private DownloadListener mListener;
        private Handler mListenerHandler;
        private ExecutorService mCustomExecutor;

        /**
         * Set by enqueue or execute before the work starts; ensureNotExecuted reads it to enforce
         * single use.
         */
        private boolean mExecuted;

        private boolean mShowProgressNotification;
        private int mProgressNotificationId;
        private String mProgressNotificationTitle;
        private String mProgressNotificationText;
        private int mProgressNotificationIcon;

        /**
         * Written both by the worker thread and by the thread that calls cancel; status() returns
         * whichever event was recorded last.
         */
        private RequestStatus mStatus = RequestStatus.NOT_STARTED;
        /**
         * Atomic because cancel runs on the caller's thread while the worker and the posted
         * listener callbacks poll it.
         */
        private AtomicBoolean mCancelled = new AtomicBoolean(false);

        private DownloadRequest(FileDownloader downloader, String tag, String url, File destinationFile) {
            mDownloader = downloader;
            mTag = tag;
            mUrl = url;
            mDestinationFile = destinationFile;
        }

        /**
         * Builds the ongoing notification from the title, text and icon given to
         * withProgressNotification, with a 0–100 bar whose mode may be forced to indeterminate.
         */
        private Notification buildProgressNotification(boolean indeterminate, long downloadedLength, long totalLength) {
            int percentage = 0;
            if (totalLength != -1) {
                try {
                    // Divides by one hundredth of the total: with 5000 total and 1234 downloaded,
                    // 5000/100 = 50 and 1234/50 = 24 percent. A total below 100 makes the divisor
                    // 0, which throws and switches the bar to indeterminate; an unknown total of
                    // -1 does the same through the else branch.
                    percentage = (int) (downloadedLength / (totalLength / 100));
                } catch (ArithmeticException e) {
                    indeterminate = true;
                }
            } else {
                indeterminate = true;
            }

            Notification.Builder builder = new Notification.Builder(mDownloader.mContext, NOTIFICATION_CHANNEL)
                .setContentTitle(mProgressNotificationTitle)
                .setContentText(mProgressNotificationText)
                .setProgress(100, percentage, indeterminate)
                .setSmallIcon(mProgressNotificationIcon)
                .setOngoing(true);

            return builder.build();
        }

        /**
         * Guards configuration and execution so nothing can change after the request has started.
         */
        private void ensureNotExecuted() {
            if (mExecuted) {
                throw new IllegalStateException("Can't execute same DownloadRequest twice");
            }
        }

        /**
         * Reports start, streams the GET response into the destination file chunk by chunk with a
         * progress report after each write, then reports completion. Exceptions propagate to
         * enqueue or execute, which route them to onDownloadFailed.
         */
        private void executeInternal() throws IOException {
            // A request cancelled before it starts returns with no callbacks beyond the one cancel
            // itself already sent.
            if (isCancelled()) {
                return;
            }

            onDownloadStarted();

            URL url = new URL(mUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");

            try (InputStream inputStream = connection.getInputStream();
                 FileOutputStream outputStream = new FileOutputStream(mDestinationFile)) {
                byte[] buffer = new byte[BUFFER_SIZE];
                long totalBytesWritten = 0L;
                // The total comes from a separate HEAD request made while the GET connection is
                // already open. It is -1 when the server sends no usable Content-Length, and a
                // failure there aborts the download.
                long totalLength = getFileSize(mUrl);

                for (int bytesRead; (bytesRead = inputStream.read(buffer)) != -1;) {
                    // Cancellation is checked once per chunk; returning here skips
                    // onDownloadCompleted, while try-with-resources still closes both streams and
                    // finally disconnects.
                    if (isCancelled()) {
                        return;
                    }

                    totalBytesWritten += bytesRead;
                    outputStream.write(buffer, 0, bytesRead);

                    onDownloadProgressUpdated(totalBytesWritten, totalLength);
                }
            } finally {
                // Runs on success, cancellation and error alike.
                connection.disconnect();
            }

            // Reached only when the loop ended at end of stream without being cancelled.
            onDownloadCompleted();
        }

        /**
         * Opens a second connection only to read the length header, switching HTTP connections to
         * HEAD so no body is sent; getContentLength returns -1 when the length is unknown or too
         * large for an int.
         */
        private long getFileSize(String downloadUrl) {
            URL url;
            URLConnection conn = null;
            try {
                url = new URL(downloadUrl);
                conn = url.openConnection();
                if (conn instanceof HttpURLConnection) {
                    HttpURLConnection httpConn = (HttpURLConnection) conn;
                    httpConn.setRequestMethod("HEAD");
                }
                // Fetching the input stream forces the request to be sent, so an HTTP error status
                // surfaces here as an IOException.
                conn.getInputStream();
                return conn.getContentLength();
            } catch (IOException e) {
                // Rethrown unchecked; both enqueue and execute catch Exception, so it still ends
                // in onDownloadFailed.
                throw new RuntimeException(e);
            } finally {
                if (conn instanceof HttpURLConnection) {
                    ((HttpURLConnection) conn).disconnect();
                }
            }
        }

        /**
         * Runs on the cancelling thread rather than the worker, so the notification is removed and
         * the listener told at once, even while the worker is still blocked reading its current
         * chunk.
         */
        private void onDownloadCancelled() {
            if (mShowProgressNotification) {
                removeNotification(mProgressNotificationId);
            }

            mStatus = RequestStatus.CANCELLED;

            if (mListener != null) {
                runOnListenerThread(() -> mListener.onDownloadCancelled(this));
            }
        }

        /**
         * The cancellation check runs when the posted callback executes, so a cancel arriving
         * between completion and delivery suppresses onDownloadFinished.
         */
        private void onDownloadCompleted() {
            if (mShowProgressNotification) {
                removeNotification(mProgressNotificationId);
            }

            mStatus = RequestStatus.SUCCEEDED;

            if (mListener != null) {
                runOnListenerThread(() -> {
                    if (!isCancelled()) {
                        mListener.onDownloadFinished(this);
                    }
                });
            }
        }

        /**
         * Removes the notification and records FAILED; the listener is skipped if the request was
         * already cancelled, because onDownloadCancelled has been delivered instead.
         */
        private void onDownloadFailed(Exception e) {
            if (mShowProgressNotification) {
                removeNotification(mProgressNotificationId);
            }

            mStatus = RequestStatus.FAILED;

            if (mListener != null) {
                runOnListenerThread(() -> {
                    if (!mCancelled.get()) {
                        mListener.onDownloadFailed(this, e);
                    }
                });
            }
        }

        /**
         * Called once per chunk on the worker thread; with a Handler, each call posts its own
         * runnable, so listener updates can trail the actual byte count.
         */
        private void onDownloadProgressUpdated(long downloadedLength, long totalLength) {
            if (mShowProgressNotification) {
                postNotification(mProgressNotificationId, buildProgressNotification(false, downloadedLength, totalLength), true);
            }

            if (mListener != null) {
                runOnListenerThread(() -> {
                    if (!isCancelled()) {
                        mListener.onDownloadProgressUpdated(this, downloadedLength, totalLength);
                    }
                });
            }
        }

        private void onDownloadStarted() {
            if (mShowProgressNotification) {
                // Nothing is known about the size yet, so -1 totals are passed, which forces an
                // indeterminate bar.
                postNotification(mProgressNotificationId, buildProgressNotification(true, -1, -1), false);
            }

            mStatus = RequestStatus.IN_PROGRESS;

            if (mListener != null) {
                runOnListenerThread(() -> {
                    if (!isCancelled()) {
                        mListener.onDownloadStarted(this);
                    }
                });
            }
        }

        /**
         * Posts through the shared NotificationHelper, while removeNotification below cancels
         * directly through NotificationManager; both use the same id.
         */
        private void postNotification(int id, Notification notification, boolean callOnlyToListener) {
            mDownloader.mNotificationHelper.notify(id, notification, callOnlyToListener);
        }

        private void removeNotification(int id) {
            mDownloader.mNotificationManager.cancel(id);
        }

        /**
         * Without a Handler, callbacks run synchronously on the thread that raised them: the
         * worker thread for most events, the caller of cancel for cancellation.
         */
        private void runOnListenerThread(Runnable runnable) {
            if (mListenerHandler != null) {
                mListenerHandler.post(runnable);
            } else {
                runnable.run();
            }
        }

        /**
         * Later calls return early after the first; this does not interrupt a blocking read, and
         * the worker only notices the flag after its next chunk arrives.
         */
        public void cancel() {
            if (mCancelled.get()) {
                return;
            }

            mCancelled.set(true);

            onDownloadCancelled();
        }

        public File destinationFile() {
            return mDestinationFile;
        }

        /**
         * Returns immediately and runs the download on the custom executor if one is set,
         * otherwise on the shared pool. Any exception from the task, checked or not, goes to
         * onDownloadFailed rather than to the caller.
         */
        public DownloadRequest enqueue() {
            ensureNotExecuted();

            mExecuted = true;

            Runnable task = () -> {
                try {
                    executeInternal();
                } catch (Exception e) {
                    onDownloadFailed(e);
                }
            };

            if (mCustomExecutor != null) {
                mCustomExecutor.submit(task);
            } else {
                mDownloader.mExecutor.submit(task);
            }

            return this;
        }

        /**
         * Runs on the calling thread; on error it reports onDownloadFailed and then rethrows
         * wrapped in IOException, so the caller sees the failure both through the listener and as
         * an exception.
         */
        public DownloadRequest execute() throws IOException {
            ensureNotExecuted();

            mExecuted = true;

            try {
                executeInternal();
            } catch (Exception e) {
                onDownloadFailed(e);
                throw new IOException(e);
            }

            return this;
        }

        public boolean isCancelled() {
            return mCancelled.get();
        }

        /**
         * Replaces the shared cached pool for this request only.
         */
        public DownloadRequest onExecutor(ExecutorService executor) {
            ensureNotExecuted();
            mCustomExecutor = executor;
            return this;
        }

        public RequestStatus status() {
            return mStatus;
        }

        public String tag() {
            return mTag;
        }

        public String url() {
            return mUrl;
        }

        /**
         * Callbacks will be posted to this Handler's thread; passing null makes them run inline.
         */
        public DownloadRequest withListener(Handler handler, DownloadListener listener) {
            ensureNotExecuted();

            mListenerHandler = handler;
            mListener = listener;
            return this;
        }

        /**
         * Keeps any Handler set earlier; with none, callbacks run on the thread that raised them.
         */
        public DownloadRequest withListener(DownloadListener listener) {
            ensureNotExecuted();

            mListener = listener;
            return this;
        }

        /**
         * Unlike the other configuration methods this skips ensureNotExecuted, so it can change
         * during a running download and takes effect at the next event.
         */
        public DownloadRequest withProgressNotification(int id, String title, String text, int icon) {
            mShowProgressNotification = true;

            mProgressNotificationId = id;
            mProgressNotificationTitle = title;
            mProgressNotificationText = text;
            mProgressNotificationIcon = icon;
            return this;
        }
    }

    /**
     * Start and progress have empty defaults, so an implementation must handle only the three
     * terminal events.
     */
    public interface DownloadListener {
        void onDownloadCancelled(DownloadRequest request);
        void onDownloadFailed(DownloadRequest request, Exception error);
        void onDownloadFinished(DownloadRequest request);
        default void onDownloadProgressUpdated(DownloadRequest request, long downloadedLength, long totalLength) {}
        default void onDownloadStarted(DownloadRequest request) {}
    }

}
