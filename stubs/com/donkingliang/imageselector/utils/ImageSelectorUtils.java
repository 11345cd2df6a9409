// Stand-in for the ImageSelector library, which no registry serves: openPhoto hands the choice to
// Android's own picker through ImageSelectorActivity, which answers the caller's
// onActivityResult with the chosen files' paths in the String ArrayList extra "select_result".
package com.donkingliang.imageselector.utils;

import android.app.Activity;
import android.content.Intent;

import com.donkingliang.imageselector.ImageSelectorActivity;

public class ImageSelectorUtils {

    /**
     * Lets the user pick one image (isSingle) or up to maxCount images; the result comes back to
     * activity.onActivityResult under requestCode.
     */
    public static void openPhoto(Activity activity, int requestCode, boolean isSingle, int maxCount) {
        Intent intent = new Intent(activity, ImageSelectorActivity.class);
        intent.putExtra(ImageSelectorActivity.EXTRA_SINGLE, isSingle);
        intent.putExtra(ImageSelectorActivity.EXTRA_MAX_COUNT, maxCount);
        activity.startActivityForResult(intent, requestCode);
    }
}
