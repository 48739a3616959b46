// Stand-in for the Google Mobile Ads SDK's VideoOptions: no ad is ever served; it only carries the
// options set on it.
package com.google.android.gms.ads;

public final class VideoOptions {

    final boolean startMuted;

    VideoOptions(Builder builder) {
        startMuted = builder.startMuted;
    }

    public static final class Builder {

        private boolean startMuted = true;

        public Builder setStartMuted(boolean startMuted) {
            this.startMuted = startMuted;
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions(this);
        }
    }
}
