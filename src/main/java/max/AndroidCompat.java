/*
 * Gives static one-line wrappers over two Android platform calls: building a ContentInfo.Builder
 * from clip data and an int source value, and setting an AudioManager's communication device.
 */
package max;

import android.content.ClipData;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.view.ContentInfo;

public final class AndroidCompat {
    public static ContentInfo.Builder newContentInfoBuilder(ClipData clipData, int i) {
        return new ContentInfo.Builder(clipData, i);
    }

    public static void setCommunicationDevice(AudioManager setCompatCommunicationDevice, AudioDeviceInfo audioDeviceInfo) {
        setCompatCommunicationDevice.setCommunicationDevice(audioDeviceInfo);
    }
}
