/*
 * Each call fetches one remote image on a new thread with no caching, then posts the decoded
 * bitmap to the view on the main thread.
 */
package a3;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class ImageLoader {

    /**
     * Shows the placeholder, then the image from url once it is fetched off the main thread. A
     * missing url or a failed load keeps the placeholder.
     */
    public void load(int placeholder, String url, ImageView view, Context context) {
        view.setImageResource(placeholder);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The handler on the main looper carries the result back, because views may only be
        // changed on the main thread.
        Handler mainThread = new Handler(context.getMainLooper());
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                Bitmap image = BitmapFactory.decodeStream(in);
                // decodeStream gives null for data that is not an image, and that case also keeps
                // the placeholder.
                if (image != null) {
                    mainThread.post(() -> view.setImageBitmap(image));
                }
            } catch (IOException e) {
                // The placeholder stays.
            }
        }).start();
    }
}
