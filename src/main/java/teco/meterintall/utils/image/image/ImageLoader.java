/*
 * Serializable contract for showing an image from a URL in an ImageView and clearing memory cache.
 */
package teco.meterintall.utils.image.image;

import android.content.Context;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {

    void displayImage(Context context, String fileUrl, ImageView imageView);

    void clearMemoryCache();
}
