/*
 * Drives FileDownloader against a local TestServer that serves 200 KiB of 'x' bytes. The tests
 * check the file written, the final RequestStatus, and the order of the listener calls recorded by
 * a Recorder. setUp clears the FileDownloader and NotificationHelper singletons so that
 * getInstance binds to this test's application, and tearDown stops the server. Requests are built
 * with newRequest, then configured with withListener, withProgressNotification and onExecutor.
 * They run either through execute, which has finished by the time it returns, or through enqueue
 * on a given executor.
 */
package com.draleria.ota;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class FileDownloaderTest {
    /**
     * The same id goes to withProgressNotification and to the shadow NotificationManager lookup.
     * Any int works as long as both sides use it.
     */
    private static final int NOTIFICATION_ID = 7;

    /**
     * setUp fills this with 'x'. Its length is the totalLength that every progress callback must
     * report.
     */
    private final byte[] body = new byte[200 * 1024];
    private Application app;
    private TestServer server;
    private File file;

    @Before
    public void setUp() throws IOException {
        // The downloader and its helper are process singletons; each test has a new application.
        ReflectionHelpers.setStaticField(FileDownloader.class, "sInstance", null);
        ReflectionHelpers.setStaticField(NotificationHelper.class, "sInstance", null);
        app = RuntimeEnvironment.getApplication();
        Arrays.fill(body, (byte) 'x');
        server = new TestServer();
        // Every request writes to this one path. The success tests read it back and compare it
        // byte for byte with body.
        file = new File(app.getFilesDir(), "download.bin");
    }

    @After
    public void tearDown() {
        // Stopping the server frees its port and handler thread before the next test creates a new
        // one.
        server.close();
    }

    /**
     * Registers body under the given path, then starts a request for that URL that saves to file
     * and reports to the listener. The "test" argument is passed through unchanged.
     */
    private FileDownloader.DownloadRequest request(String path, FileDownloader.DownloadListener listener) {
        return FileDownloader.getInstance(app).newRequest("test", server.serve(path, body), file).withListener(listener);
    }

    @Test
    public void executeWritesTheFileUnderAProgressNotification() throws IOException {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Object> shownWhileRunning = new ArrayList<>();
        // The notification is sampled inside each progress callback because it has already been
        // removed by the time execute returns, as the last assert shows.
        Recorder recorder = new Recorder() {
            @Override
            public void onDownloadProgressUpdated(FileDownloader.DownloadRequest request, long downloadedLength, long totalLength) {
                // Calling super keeps "progress" in heard, which the order checks below depend on.
                super.onDownloadProgressUpdated(request, downloadedLength, totalLength);
                shownWhileRunning.add(shadowOf(manager).getNotification(NOTIFICATION_ID));
                assertEquals(body.length, totalLength);
            }
        };
        FileDownloader.DownloadRequest request = request("/file.bin", recorder)
                .withProgressNotification(NOTIFICATION_ID, "title", "text", android.R.drawable.stat_sys_download);
        request.execute();

        assertArrayEquals(body, Files.readAllBytes(file.toPath()));
        assertEquals(FileDownloader.RequestStatus.SUCCEEDED, request.status());
        // Only the first two entries and the last one are checked, so any number of progress calls
        // may come before "finished".
        assertEquals("started", recorder.heard.get(0));
        assertEquals("progress", recorder.heard.get(1));
        assertEquals("finished", recorder.heard.get(recorder.heard.size() - 1));
        assertNotNull(shownWhileRunning.get(0));
        // The progress notification that was visible during the download is gone once the download
        // succeeds.
        assertNull(shadowOf(manager).getNotification(NOTIFICATION_ID));
    }

    @Test
    public void missingFileFails() {
        Recorder recorder = new Recorder();
        // /missing.bin is never registered with serve, so the server answers 404.
        FileDownloader.DownloadRequest request = FileDownloader.getInstance(app)
                .newRequest("test", server.url("/missing.bin"), file)
                .withListener(recorder);
        // A failed download both throws from execute and reports through onDownloadFailed, with no
        // progress or finish call before it.
        assertThrows(IOException.class, request::execute);
        assertEquals(FileDownloader.RequestStatus.FAILED, request.status());
        assertEquals(Arrays.asList("started", "failed"), recorder.heard);
        // A request that has already run cannot be executed a second time.
        assertThrows(IllegalStateException.class, request::execute);
    }

    @Test
    public void cancelStopsTheDownload() throws Exception {
        Recorder recorder = new Recorder() {
            @Override
            public void onDownloadProgressUpdated(FileDownloader.DownloadRequest request, long downloadedLength, long totalLength) {
                // Cancels from inside the first progress callback. This override skips super, so
                // heard never records "progress".
                request.cancel();
            }
        };
        FileDownloader.DownloadRequest request = request("/file.bin", recorder);
        // execute returns normally after a cancel; it does not throw.
        request.execute();
        assertEquals(FileDownloader.RequestStatus.CANCELLED, request.status());
        assertEquals(Arrays.asList("started", "cancelled"), recorder.heard);

        // Cancelled while still queued: it never starts and shows no notification.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        CountDownLatch busy = new CountDownLatch(1);
        // This occupies the executor's only thread until busy opens, so the enqueued download is
        // still waiting when cancel is called.
        executor.submit(() -> { busy.await(); return null; });
        Recorder queued = new Recorder();
        FileDownloader.DownloadRequest waiting = request("/file.bin", queued).onExecutor(executor)
                .withProgressNotification(NOTIFICATION_ID, "title", "text", android.R.drawable.stat_sys_download).enqueue();
        // The cancel lands while the task is queued, before its thread is free.
        waiting.cancel();
        busy.countDown();
        executor.shutdown();
        // shutdown lets already queued work finish. The wait of up to ten seconds ensures the
        // asserts see the final status and callbacks.
        executor.awaitTermination(10, TimeUnit.SECONDS);
        assertEquals(FileDownloader.RequestStatus.CANCELLED, waiting.status());
        // Only "cancelled" is heard. There is no "started", because the download never began.
        assertEquals(Arrays.asList("cancelled"), queued.heard);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNull(shadowOf(manager).getNotification(NOTIFICATION_ID));
    }

    @Test
    public void enqueueFinishesOnItsExecutor() throws Exception {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Recorder recorder = new Recorder();
        // enqueue returns the request at once, and the download runs on the given executor.
        FileDownloader.DownloadRequest request = request("/file.bin", recorder).onExecutor(executor).enqueue();
        // Shutting down and then awaiting termination is how the test waits for the queued
        // download to finish before reading its status and file.
        executor.shutdown();
        executor.awaitTermination(10, TimeUnit.SECONDS);
        assertEquals(FileDownloader.RequestStatus.SUCCEEDED, request.status());
        assertEquals("finished", recorder.heard.get(recorder.heard.size() - 1));
        assertArrayEquals(body, Files.readAllBytes(file.toPath()));
    }
}
