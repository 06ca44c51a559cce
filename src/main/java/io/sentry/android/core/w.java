/*
 * One adapter class implements several callback interfaces. Each callback forwards to a handler on
 * the object held in e. Field d picks the branch only in onResult and accept. The other callbacks
 * ignore d and cast e to the single type they expect, so each instance must be built with a
 * matching target. c checks for a startup crash marker file in the outbox folder, deletes it if
 * present, and reports whether it was there.
 */
package io.sentry.android.core;

import android.net.Uri;

import androidx.credentials.playservices.HiddenActivity;

import com.canhub.cropper.CropImageActivity;
import com.canhub.cropper.CropImageView;
import com.microsoft.identity.common.internal.providers.oauth2.WebViewAuthorizationFragment;

import java.io.File;

import max.FailureCallback;
import max.ResultCallback;
import max.StringAppendingWriter;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.NonzaCallback;
import org.jivesoftware.smack.debugger.SmackDebugger;
import org.jivesoftware.smack.packet.Nonza;
import org.jivesoftware.smack.sasl.packet.SaslNonza;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.util.EqualsUtil;
import org.jivesoftware.smack.util.EventManger;
import org.jivesoftware.smackx.softwareinfo.form.SoftwareInfoForm;

public final class w implements io.sentry.util.f.a, NonzaCallback.NonzaListener, ResultCallback, EventManger.Callback, FailureCallback, StringAppendingWriter.Callback, EqualsUtil.EqualsComperator {
    public final int d;
    public final Object e;

    public w(Object obj, int i) {
        this.d = i;
        this.e = obj;
    }

    @Override // max.ResultCallback
    public void onResult(Object obj) {
        // Only 2 takes the crop branch. Every other value treats e as a String and the result as a
        // Void.
        int kind = this.d;
        Object target = this.e;
        switch (kind) {
            case 2:
                {
                    CropImageActivity cropImageActivity = (CropImageActivity) target;
                    Uri uri = (Uri) obj;
                    int cropImageState = CropImageActivity.r;
                    // A null Uri goes to H() on the activity. A non-null one is stored in field d
                    // and loaded into the crop view asynchronously.
                    if (uri == null) {
                        cropImageActivity.H();
                    } else {
                        cropImageActivity.d = uri;
                        CropImageView cropImageView = cropImageActivity.k;
                        // If the view is null the Uri is still stored but not loaded.
                        if (cropImageView != null) {
                            cropImageView.setImageUriAsync(uri);
                        }
                    }
                    return;
                }
            default:
                WebViewAuthorizationFragment.y((String) target, (Void) obj);
                return;
        }
    }

    @Override // org.jivesoftware.smack.NonzaCallback.NonzaListener
    public void accept(Nonza nonza) {
        // 1 routes to AbstractXMPPConnection and any other value to XMPPTCPConnection. Both cast
        // the nonza to SaslNonza.Success, so any other nonza type causes a ClassCastException.
        switch (this.d) {
            case 1:
                AbstractXMPPConnection.j((AbstractXMPPConnection) this.e, (SaslNonza.Success) nonza);
                return;
            default:
                XMPPTCPConnection.p((XMPPTCPConnection) this.e, (SaslNonza.Success) nonza);
                return;
        }
    }

    /**
     * e must be a Runnable. It runs at once on the calling thread.
     */
    @Override // org.jivesoftware.smack.util.EventManger.Callback
    public void action() {
        ((Runnable) this.e).run();
    }

    @Override // max.StringAppendingWriter.Callback
    public void appendTo(StringBuilder sb) {
        // e must be the SmackDebugger whose handler writes into the given builder.
        SmackDebugger.a((SmackDebugger) this.e, sb);
    }

    // Reports whether the startup crash marker file existed, deleting it if so.
    @Override // io.sentry.util.f.a
    public Object c() {
        // e must be SentryAndroidOptions, so this callback works only for instances built around
        // options.
        io.sentry.v options = (SentryAndroidOptions) this.e;
        int cacheValue = io.sentry.android.core.cache.b.u;
        String outboxPath = options.getOutboxPath();
        boolean markerExisted = false;
        // Without an outbox path, no marker can exist and the result is false.
        if (outboxPath == null) {
            options.getLogger().f(io.sentry.t.DEBUG, "Outbox path is null, the startup crash marker file does not exist");
        } else {
            File file = new File(outboxPath, "startup_crash");
            try {
                boolean exists = file.exists();
                // The marker is deleted so it is reported only once. A failed delete is logged but
                // the result is still true.
                if (exists && !file.delete()) {
                    options.getLogger().f(io.sentry.t.ERROR, "Failed to delete the startup crash marker file. %s.", file.getAbsolutePath());
                }
                // Assigned only after the delete attempt. If exists() or delete() throws, the
                // result stays false.
                markerExisted = exists;
            } catch (Throwable th) {
                options.getLogger().c(io.sentry.t.ERROR, "Error reading/deleting the startup crash marker file on the disk", th);
            }
        }
        return markerExisted;
    }

    @Override // org.jivesoftware.smack.util.EqualsUtil.EqualsComperator
    public void compare(EqualsUtil.Builder builder, Object obj) {
        // e must be a SoftwareInfoForm, which is compared field by field with obj through the
        // builder.
        SoftwareInfoForm.a((SoftwareInfoForm) this.e, builder, (SoftwareInfoForm) obj);
    }

    @Override // max.FailureCallback
    public void onFailure(Exception exc) {
        HiddenActivity.$r8$lambda$6h_9SR8cK3MImADhkyfzalXd_1Y((HiddenActivity) this.e, exc);
    }
}
