package com.google.android.exoplayer2.extractor.mp4;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/** Rounds the corners of a Glide request's image by radius pixels. */
public class a_2 {

    public static RequestBuilder<?> f(int radius, RequestBuilder<?> builder) {
        return builder.transform(new RoundedCorners(radius));
    }
}
