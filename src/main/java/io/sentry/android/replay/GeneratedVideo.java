/*
 * A value holder for a produced video file with its frame count and duration, giving
 * field-by-field equality, a hash and a readable string.
 */
package io.sentry.android.replay;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.File;

import max.ReportHelpers;
import max.StringUtils2;

@StabilityInferred(parameters = 0)
public final class GeneratedVideo {
    public final long duration;
    public final int frameCount;
    public final File video;

    @Override
    public final boolean equals(Object obj) {
        // The same instance is equal at once; otherwise another GeneratedVideo is equal only when
        // video, frameCount and duration all match.
        if (this != obj) {
            if (obj instanceof GeneratedVideo) {
                GeneratedVideo generatedVideo = (GeneratedVideo) obj;
                if (StringUtils2.areEqual(this.video, generatedVideo.video)) {
                    if (this.frameCount == generatedVideo.frameCount) {
                        if (this.duration == generatedVideo.duration) {
                            return true;
                        }
                    }
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // video must be non-null here or hashCode throws. The three field hashes are folded
        // together with multiplier 31 through ReportHelpers.combineHash.
        int hashCode = this.video.hashCode() * 31;
        int hashCode2 = Integer.hashCode(this.frameCount);
        return Long.hashCode(this.duration) + ReportHelpers.combineHash(hashCode2, hashCode, 31);
    }

    @Override
    public final String toString() {
        return "GeneratedVideo(video=" + this.video + ", frameCount=" + this.frameCount + ", duration=" + this.duration + ')';
    }

    public GeneratedVideo(File video, int i, long j) {
        this.video = video;
        this.frameCount = i;
        this.duration = j;
    }
}
