/*
 * Decrypts one page image file off the UI thread for the book flip activity's page queue. It reads
 * the file passed to the constructor, not the execute arguments. When done, it starts the queue's
 * next request and then, on the UI thread, caches the bitmap under the book id and swaps the
 * page's progress view for its image.
 */
package lorlador.mobile.dani;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

import lorlador.mobile.dani.authentication.Encryption;
import lorlador.mobile.dani.utils.Tools;

import java.io.File;

class PageBitmapLoadTask extends AsyncTask<File, Void, Bitmap> {
    @Override
    protected Bitmap doInBackground(File... files) {
        Bitmap m = null;

        try {
            m = Encryption.getInstance("AES/CBC/NoPadding").decryptData(Tools.fileToBytes(file));
        } catch (Exception | Error e) {
            e.printStackTrace();
        }

        return m;
    }

    @Override
    protected void onPostExecute(Bitmap m) {
        // The next request starts even when decryption failed, so one bad file does not stall the
        // queue.
        queue.startNext();

        queue.activity.runOnUiThread(() -> {
            // Skipped when the page no longer has an image view to draw into.
            if (m != null && pageToLoad.getPageImage() != null) {
                String bookId = String.valueOf(pageToLoad.getBookDetailsInfo().getId());

                queue.bitmapLruCache.putBitmap(bookId, m);
                queue.loadImageFromCache(pageToLoad);

                pageToLoad.getPageImage().setVisibility(View.VISIBLE);
                pageToLoad.getProgress().setVisibility(View.GONE);
            }
        });
    }

    private final ActivityBookDetail_Flip.PageLoadRequestQueue queue;
    private final File file;
    private final ActivityBookDetail_Flip.PageToLoad pageToLoad;

    PageBitmapLoadTask(ActivityBookDetail_Flip.PageLoadRequestQueue queue, File file, ActivityBookDetail_Flip.PageToLoad pageToLoad) {
        this.queue = queue;
        this.file = file;
        this.pageToLoad = pageToLoad;
    }
}
