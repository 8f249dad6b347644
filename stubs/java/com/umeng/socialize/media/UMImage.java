// Stand-in for the Umeng social SDK's UMImage (com.umeng.socialize.media, a share service not served by any
// registry): the picture of a share, given by URL or file path.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final String mImage;

    public UMImage(Context context, String image) {
        mImage = image;
    }

    @Override
    public String toString() {
        return String.valueOf(mImage);
    }
}
