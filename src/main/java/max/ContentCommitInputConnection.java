/*
 * Wraps an input connection so content committed by an input method is routed into the edit text
 * view held by the callback. The content info may get read permission and is then recorded in the
 * extras. A ClipData payload is built with the platform builder on API 31 and later, or the compat
 * builder before that, and passed to receiveContent. Cases that are not handled fall back to the
 * wrapped connection.
 */
package max;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

public final class ContentCommitInputConnection extends InputConnectionWrapper {

    public final io.sentry.android.core.internal.gestures.c callback;

    public ContentCommitInputConnection(InputConnection inputConnection, io.sentry.android.core.internal.gestures.c callback) {
        // The false argument makes the wrapper non-mutable, so its target connection cannot be
        // replaced later.
        super(inputConnection, false);
        this.callback = callback;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle bundle) {
        ImageContentHolder imageContentHolder = inputContentInfo == null ? null : new ImageContentHolder(new ImageContentHolder.ImageContentInfo(inputContentInfo));
        EditTextView editText = (EditTextView) callback.e_3;
        Bundle bundle2 = bundle;
        // Bit 1 asks for read-URI permission. The extras are copied before the info is added, so
        // the caller's bundle stays unchanged.
        if ((flags & 1) != 0) {
            try {
                imageContentHolder.content.inputContentInfo.requestPermission();
                InputContentInfo inputContentInfo2 = imageContentHolder.content.inputContentInfo;
                if (bundle == null) {
                    bundle2 = new Bundle();
                } else {
                    bundle2 = new Bundle(bundle);
                }
                bundle2.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo2);
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                // If requestPermission throws, nothing is inserted here and the wrapped connection
                // gets the untouched arguments.
                return super.commitContent(inputContentInfo, flags, bundle);
            }
        }
        InputContentInfo inputContentInfo3 = imageContentHolder.content.inputContentInfo;
        ClipData clip = new ClipData(inputContentInfo3.getDescription(), new ClipData.Item(inputContentInfo3.getContentUri()));
        ContentPayload.Builder payloadBuilder;
        if (Build.VERSION.SDK_INT >= 31) {
            payloadBuilder = new ContentPayload.PlatformBuilder(clip, 2);
        } else {
            ContentPayload.CompatBuilder compatBuilder = new ContentPayload.CompatBuilder();
            payloadBuilder = compatBuilder;
            compatBuilder.clip = clip;
            compatBuilder.source = 2;
        }
        payloadBuilder.setLinkUri(inputContentInfo3.getLinkUri());
        payloadBuilder.setExtras(bundle2);
        // A null result is reported as handled; otherwise the wrapped connection is called with
        // the original arguments.
        if (ViewAnimatorCompat.receiveContent(editText, payloadBuilder.build()) == null) {
            return true;
        }
        return super.commitContent(inputContentInfo, flags, bundle);
    }
}
