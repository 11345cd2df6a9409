// Stand-in for the Baidu map SDK, which no registry serves: a marker icon, kept as its drawable
// resource and decoded only when the stand-in MapView draws it.
package com.baidu.mapapi.map;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapDescriptor {

    private final int resourceId;
    private Bitmap bitmap;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    // Null when the resource is no bitmap; the map then draws a dot.
    Bitmap getBitmap(Resources res) {
        if (bitmap == null) {
            try {
                bitmap = BitmapFactory.decodeResource(res, resourceId);
            } catch (Resources.NotFoundException e) {
                return null;
            }
        }
        return bitmap;
    }
}
