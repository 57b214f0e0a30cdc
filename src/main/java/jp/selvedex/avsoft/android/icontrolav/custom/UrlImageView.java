/*
 * Loads an image for the view off the UI thread and shows it only if that load is still the
 * current one. loadUrl cancels any earlier load, builds an MD5-named cache path when a cache name
 * is set, and queues a LoadTask on a pool of two threads shared by every instance. The worker
 * fetches bytes from the cache file or over HTTP, decodes them and posts a ShowTask to the main
 * looper. ShowTask compares the task field against its own load by identity, so the comparison
 * holds only if loadUrl and cancelLoad also run on the main thread.
 */
package jp.selvedex.avsoft.android.icontrolav.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * URLの画像を裏で読み込んで表示するImageViewです。
 *
 * With a cache name set, each image is kept as a file under files/&lt;cache name&gt;/ and read
 * from there the next time the same URL is asked for. A load is dropped when cancelLoad, reset or
 * another loadUrl comes first; when it finishes, the image is shown and the callback is told, on
 * the UI thread. A failed load leaves the image as it was.
 */
public class UrlImageView extends ImageView {
    /**
     * Used for both the connect and the read timeout, so a stalled server holds a loader thread
     * for at most 15 s per phase.
     */
    private static final int TIMEOUT_MS = 15000;
    /** 読み込み用の共有スレッド */
    private static final ExecutorService loader = Executors.newFixedThreadPool(2, new LoaderThreadFactory());

    /**
     * Bound to the main looper, so ShowTask touches the view on the UI thread even though LoadTask
     * posts from a loader thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Null means no cache: loads always use the network and nothing is written. It is read when
     * loadUrl starts, so a change affects only later loads.
     */
    private String cacheName = null;
    /**
     * Read when ShowTask runs, not when the load starts, so whichever callback is set at that
     * moment is told.
     */
    private BitmapLoadCallback callback = null;
    /** 読み込み中の処理。なければnull */
    private LoadTask task = null;

    public UrlImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setCacheName(String cacheName) {
        this.cacheName = cacheName;
    }

    public final void setBitmapLoadCallback(BitmapLoadCallback callback) {
        this.callback = callback;
    }

    /**
     * Cancelling first keeps an older load that finishes later from replacing this image.
     */
    public final void loadUrl(String url) {
        cancelLoad();
        File cacheFile = null;
        if (cacheName != null) {
            // For example files/<cacheName>/ followed by a 32-character hex name.
            cacheFile = new File(new File(getContext().getFilesDir(), cacheName), fileNameOf(url));
        }
        task = new LoadTask(url, cacheFile);
        loader.execute(task);
    }

    /**
     * The flag cannot stop a fetch already running; the worker checks it after the fetch, and
     * ShowTask checks it again.
     */
    public final void cancelLoad() {
        if (task != null) {
            task.cancelled = true;
            task = null;
        }
    }

    /**
     * Cancels any load and clears the image, callback and cache name, so a recycled view starts
     * empty.
     */
    public final void reset() {
        cancelLoad();
        callback = null;
        cacheName = null;
        setImageBitmap(null);
    }

    /** URLからキャッシュのファイル名を作ります */
    private static String fileNameOf(String url) {
        try {
            // MD5 yields 16 bytes, and each becomes two hex digits, giving a 32-character name of
            // 0-9 and a-f whatever characters the URL holds.
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
            StringBuilder name = new StringBuilder();
            for (byte b : digest) {
                // Masking turns a negative byte into 0 to 255, so byte -1 becomes 255 and prints
                // as "ff".
                name.append(String.format("%02x", b & 0xFF));
            }
            return name.toString();
        } catch (NoSuchAlgorithmException | IOException e) {
            // Fallback name from the string hash; distinct URLs can share it.
            return Integer.toHexString(url.hashCode());
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int length;
        while ((length = in.read(buffer)) > 0) {
            out.write(buffer, 0, length);
        }
        return out.toByteArray();
    }

    /** キャッシュか、なければネットワークから読みます。読めなければnull */
    private static byte[] fetch(String url, File cacheFile) {
        try {
            // A cache hit never touches the network; if the file cannot be read, the catch returns
            // null.
            if (cacheFile != null && cacheFile.isFile()) {
                try (InputStream in = new FileInputStream(cacheFile)) {
                    return readAll(in);
                }
            }
            HttpURLConnection connection = (HttpURLConnection)new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            // The HTTP cache is off, so the file cache is the only one.
            connection.setUseCaches(false);
            try {
                // Any other status returns null, and nothing is cached.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return null;
                }
                byte[] data;
                try (InputStream in = connection.getInputStream()) {
                    data = readAll(in);
                }
                if (cacheFile != null) {
                    cacheFile.getParentFile().mkdirs();
                    // The temp file is made in the cache directory and renamed only after it is
                    // fully written, so the cache name appears only with complete data.
                    File tempFile = File.createTempFile("cache", ".tmp", cacheFile.getParentFile());
                    try {
                        try (FileOutputStream out = new FileOutputStream(tempFile)) {
                            out.write(data);
                        }
                        tempFile.renameTo(cacheFile);
                    } finally {
                        // After a successful rename, the temp path no longer exists and this does
                        // nothing; otherwise it removes the partial file.
                        tempFile.delete();
                    }
                }
                return data;
            } finally {
                connection.disconnect();
            }
        } catch (IOException | RuntimeException e) {
            // On any failure LoadTask posts nothing, so the current image stays.
            return null;
        }
    }

    /** 1回分の読み込み。裏のスレッドで読み、UIスレッドで表示します */
    private final class LoadTask implements Runnable {
        final String url;
        final File cacheFile;
        /**
         * Written by cancelLoad on the UI thread and read on a loader thread.
         */
        volatile boolean cancelled = false;
        /**
         * Set on the loader thread before ShowTask is posted, and read only by ShowTask.
         */
        Bitmap bitmap = null;

        LoadTask(String url, File cacheFile) {
            this.url = url;
            this.cacheFile = cacheFile;
        }

        @Override
        public void run() {
            // A load cancelled while it waited in the queue skips the network.
            if (cancelled) {
                return;
            }
            byte[] data = fetch(url, cacheFile);
            if (data == null || cancelled) {
                return;
            }
            // Decoding gives null for data that is not an image, and then nothing is posted.
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            if (bitmap != null) {
                handler.post(new ShowTask(this));
            }
        }
    }

    /** 読み込んだ画像を表示し、コールバックに知らせます */
    private final class ShowTask implements Runnable {
        final LoadTask loaded;

        ShowTask(LoadTask loaded) {
            this.loaded = loaded;
        }

        @Override
        public void run() {
            // For example, after loadUrl(A) and then loadUrl(B), A's ShowTask finds B's task in
            // the field and drops A's image.
            if (loaded.cancelled || task != loaded) {
                return;
            }
            // Clears the field, so a later cancelLoad has nothing to cancel.
            task = null;
            setImageBitmap(loaded.bitmap);
            if (callback != null) {
                callback.onBitmapLoaded(loaded.url, loaded.bitmap);
            }
        }
    }

    /** 読み込み用スレッドはアプリの終了を妨げません */
    private static final class LoaderThreadFactory implements ThreadFactory {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "UrlImageView");
            thread.setDaemon(true);
            return thread;
        }
    }
}
