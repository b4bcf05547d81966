// Stand-in for ChatKit's ImageLoader (com.stfalcon.chatkit): the app loads images into chat rows.
package com.stfalcon.chatkit.commons;

import android.widget.ImageView;

public interface ImageLoader {
    void loadImage(ImageView imageView, String url, Object payload);
}
