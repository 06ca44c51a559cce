/*
 * Sends several callback interfaces to the one object given at construction, with d choosing
 * between targets where one interface serves more than one. Most methods just cast e and hand it,
 * with the call's arguments, to a static helper on that object's class. The scope consumer method
 * is the only one with its own logic. Mode 0 copies the start time of the scope's tracked item
 * into a j1's last-update counter, but only while that counter is still zero. Any other mode
 * raises an AtomicBoolean when such a start time exists.
 */
package io.sentry.android.core;

import androidx.credentials.playservices.HiddenActivity;

import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import max.FailureCallback;
import max.ScopeConsumer;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.filter.StanzaFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.id.RandomStringStanzaIdSource;
import org.jivesoftware.smack.packet.id.StanzaIdSource;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.util.EqualsUtil;
import org.jivesoftware.smack.util.HashCode;
import org.jivesoftware.smack.util.Predicate;
import org.jivesoftware.smack.util.Supplier;
import org.jivesoftware.smackx.geoloc.packet.GeoLocation;
import org.jivesoftware.smackx.xdata.FormField;

public final class h1 implements ScopeConsumer, Supplier, EqualsUtil.EqualsComperator, HashCode.Calculator, FailureCallback, StanzaIdSource, io.sentry.util.f.a, Predicate {
    /**
     * Read only by get, calculateHash, compare and e(scope); the other methods ignore it.
     */
    public final int d;
    /**
     * Each method casts this to its own type, so calling a method that does not match the object
     * passed in throws ClassCastException.
     */
    public final Object e;

    @Override
    public void onFailure(Exception exc) {
        HiddenActivity.$r8$lambda$qMAU_l0G9_KRn_fItO3T9FPPDo4((HiddenActivity) this.e, exc);
    }

    @Override
    public Object get() {
        // Mode 2 goes to AbstractXMPPConnection; every other value, including 0, goes to
        // XMPPTCPConnection.
        switch (this.d) {
            case 2:
                return AbstractXMPPConnection.b((AbstractXMPPConnection) this.e);
            default:
                return XMPPTCPConnection.l((XMPPTCPConnection) this.e);
        }
    }

    @Override
    public void calculateHash(HashCode.Builder builder) {
        // A switch with only a default branch, so every mode reaches GeoLocation.
        switch (this.d) {
            default:
                GeoLocation.a((GeoLocation) this.e, builder);
                return;
        }
    }

    @Override
    public void compare(EqualsUtil.Builder builder, Object obj) {
        switch (this.d) {
            default:
                FormField.Value.a((FormField.Value) this.e, builder, (FormField.Value) obj);
                return;
        }
    }

    @Override
    public Object c() {
        return io.sentry.v.d((io.sentry.v) this.e);
    }

    @Override
    public void e(io.sentry.e scope) {
        switch (this.d) {
            case 0: {
                AtomicLong lastUpdated = ((j1) this.e).d;
                // Zero means no time has been recorded yet. j1.onStart hands this consumer to the
                // hub just before it reads d. A value written here makes its zero check fail, and
                // the timeout test then measures from the tracked item's start.
                if (lastUpdated.get() == 0L) {
                    io.sentry.y tracked = scope.m();
                    if (tracked != null) {
                        Date startDate = tracked.d;
                        // The clone is null only when startDate is null, so this test is simply
                        // startDate != null.
                        if ((startDate == null ? null : (Date) startDate.clone()) != null) {
                            lastUpdated.set((startDate != null ? (Date) startDate.clone() : null).getTime());
                        }
                    }
                }
                return;
            }
            default: {
                // The flag is only ever set to true here, never cleared, so one scope with a dated
                // tracked item is enough to leave it raised.
                AtomicBoolean flag = (AtomicBoolean) this.e;
                io.sentry.y tracked = scope.m();
                if (tracked != null) {
                    Date startDate = tracked.d;
                    if ((startDate == null ? null : (Date) startDate.clone()) != null) {
                        flag.set(true);
                    }
                }
                return;
            }
        }
    }

    @Override
    public String getNewStanzaId() {
        return RandomStringStanzaIdSource.Factory.a((RandomStringStanzaIdSource.Factory) this.e);
    }

    public h1(Object obj, int i) {
        this.d = i;
        this.e = obj;
    }

    @Override
    public boolean test(Object obj) {
        // A non-Message argument fails the cast with ClassCastException before the filter runs.
        return ((StanzaFilter) this.e).accept((Message) obj);
    }
}
