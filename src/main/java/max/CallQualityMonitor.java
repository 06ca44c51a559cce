/*
 * Polls PJSUA media statistics for one call every 5 seconds and turns the changes in RTCP counters
 * between polls into call quality signals. The constructor schedules the first run on the given
 * Handler and takes a first snapshot. Each run refills the one shared CallMediaStats object. It
 * then either resets the TX and RX StreamStats baselines or has them evaluate the last interval.
 * Evaluation reports silence, long round trip (TX only) and high effective loss through
 * SelectionListener callbacks, and logs analytics events at most once. run() always reposts itself
 * with the same 5000 ms delay, and nothing in this class stops it.
 */
package max;

import android.os.Handler;

import com.cysadex.pjsip.CallMediaStats;
import com.cysadex.pjsip.PJSUA;

import java.util.Date;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;
import org.koin.core.Koin;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;
import kotlin.LazyKt;

public final class CallQualityMonitor implements Runnable, KoinComponent {
    public final int callId;
    /**
     * One mutable snapshot that pjsua.getCallStats fills in place. Both directions read their RTCP
     * block from it, and the high-loss report also reads the codec and both RTCP blocks from it.
     */
    public final CallMediaStats stats;
    public final TrackedCall call;
    public final SelectionListener mediaControl;
    public final StreamStats rxStats;
    public final StreamStats txStats;
    public final PJSUA pjsua;
    public final Handler handler;
    public final Logger logger;
    /**
     * Resolved from Koin on first getValue(), from the monitor's own scope if it is a
     * KoinScopeComponent and otherwise from the global root scope. SYNCHRONIZED mode makes
     * concurrent first uses share one resolution.
     */
    public final Object eventLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new Producer() {
        @Override
        public final Object invoke() {
            CallQualityMonitor monitor = CallQualityMonitor.this;
            return ((Object) monitor instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) monitor).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                    .get(Reflection.getOrCreateKotlinClass(DiagnosticsCollector.class), null, null);
        }
    });
    public final Object sessionLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new Producer() {
        @Override
        public final Object invoke() {
            CallQualityMonitor monitor = CallQualityMonitor.this;
            return ((Object) monitor instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) monitor).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                    .get(Reflection.getOrCreateKotlinClass(AnalyticsTracker2.class), null, null);
        }
    });
    /**
     * Shared by both directions and only ever set to true, so the poor-RTT analytics event fires
     * at most once per monitor. The per-direction rttReported flag, by contrast, is reset.
     */
    public boolean poorRttReported;

    public CallQualityMonitor(SelectionListener mediaControl, PJSUA pjsua, Handler handler, TrackedCall call) {
        this.mediaControl = mediaControl;
        this.pjsua = pjsua;
        this.handler = handler;
        this.call = call;
        int id = call.callId;
        this.callId = id;
        this.stats = new CallMediaStats();
        this.rxStats = new StreamStats("RX");
        this.txStats = new StreamStats("TX");
        this.logger = new Logger(CallQualityMonitor.class, String.valueOf(id));
        // The first check runs 5000 ms after construction. The StreamStats baselines start at
        // zero, so if that first run evaluates rather than resets, its deltas are the full counter
        // totals.
        handler.postDelayed(this, 5000L);
        pjsua.getCallStats(id, stats);
    }

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }

    @Override
    public final void run() {
        AppLog appLog = (AppLog) ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(AppLog.class), null, null);
        long currentTimeMillis = System.currentTimeMillis();
        TrackedCall trackedCall = this.call;
        // Milliseconds since call.timestampMillis. For example, a stamp set 20000 ms ago gives
        // 20000, which is over 19000, so the else branch evaluates quality.
        long sinceUnheld = currentTimeMillis - trackedCall.timestampMillis;
        this.pjsua.getCallStats(this.callId, this.stats);
        // Quality is only evaluated once the call has been off hold for a while
        if (trackedCall.onHold || sinceUnheld <= 19000L) {
            if (trackedCall.onHold) {
                this.logger.log(4, "Call is held: " + trackedCall);
            } else {
                this.logger.log(4, "Time since last unheld " + sinceUnheld);
            }
            // Only TX receives the RTT. RX receives the jitter-buffer discard total in the
            // sendCount slot and an RTT of 0, so the RTT logic sees a real value only for TX.
            this.txStats.resetCounters(this.stats.getTx(), 0, this.stats.getRtt_calculated_via_RR_lastseqno());
            this.rxStats.resetCounters(this.stats.getRx(), this.stats.getJb_discard(), 0);
        } else {
            this.txStats.checkQuality(this.stats.getTx(), 0, this.stats.getRtt_calculated_via_RR_lastseqno());
            this.rxStats.checkQuality(this.stats.getRx(), this.stats.getJb_discard(), 0);
        }
        // Reposted on every path, including hold, so polling keeps its fixed 5000 ms period.
        this.handler.postDelayed(this, 5000L);
    }

    /**
     * Tracks the RTCP counters of one direction of the media stream.
     */
    public final class StreamStats {
        public final String direction;
        /**
         * True until the first valid checkQuality. While it is true, the RTT and loss decisions
         * are skipped, so an interval measured against zero or stale baselines is never judged.
         */
        public boolean firstCheck;
        /**
         * Set in saveCounters from the interval just evaluated. checkQuality reads it before
         * saving, so loss must exceed 20 % in two valid intervals in a row before it is reported.
         */
        public boolean highLossActive;
        public boolean highLossReported;
        public final boolean isReceive;
        public Date lastAudioTime;
        public int lastDiscard;
        public int lastFec;
        public double lastEffectiveLoss;
        public int lastLoss;
        public int lastPkt;
        /**
         * For RX this holds the jitter-buffer discard total; for TX it is always 0.
         */
        public int lastSendCount;
        public boolean longRttActive;
        public boolean lossReported;
        public boolean rttReported;

        public StreamStats(String direction) {
            this.direction = direction;
            // Any direction string other than exactly "RX" is treated as send.
            this.isReceive = "RX".equals(direction);
            this.firstCheck = true;
        }

        /**
         * Moves lastAudioTime forward if packets grew, and clears the per-direction report flags
         * so listener callbacks can fire again after a hold. It then saves baselines.
         * lastEffectiveLoss is left as it was, so highLossActive keeps the value from the last
         * evaluation.
         */
        public final void resetCounters(CallMediaStats.RTCP rtcp, int sendCount, int rtt) {
            if (rtcp.getPkt() - this.lastPkt > 0) {
                this.lastAudioTime = new Date();
            }
            this.rttReported = false;
            this.lossReported = false;
            saveCounters(rtcp, sendCount, rtt);
        }

        /**
         * Has two independent once-guards: the analytics event is once per monitor, and the
         * listener callback repeats only after rttReported is cleared by recovery or by
         * resetCounters.
         */
        public final void reportPoorRtt(boolean switchable) {
            CallQualityMonitor monitor = CallQualityMonitor.this;
            Object lazy = monitor.eventLazy;
            if (!monitor.poorRttReported) {
                JsonMap networkDetails = ((DiagnosticsCollector) ((Lazy) lazy).getValue()).buildNetworkInfo();
                networkDetails.putRounded(DiagnosticsCollector.getSipCallId(), "cid");
                ((Analytics) ((Object) monitor instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) monitor).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null)).logEvent("Event - Call poor RTT", networkDetails, null, false);
                AnalyticsTracker tracker = ((AnalyticsTracker2) ((Lazy) monitor.sessionLazy).getValue()).tracker;
                ConnectionInfo networkState = ((DiagnosticsCollector) ((Lazy) lazy).getValue()).getNetworkDetails();
                CallIssueReporter.report(tracker, CallQualityIssue.POOR_RTT, networkState, null, 0.0, -1);
                monitor.poorRttReported = true;
            }
            if (!this.rttReported) {
                monitor.mediaControl.onPoorRoundTrip(monitor.callId, switchable);
                this.rttReported = true;
            }
        }

        /**
         * Overwrites every baseline. For example, rtt 1200 sets longRttActive, and a
         * lastEffectiveLoss of 21.5 sets highLossActive. These flags then gate the next
         * checkQuality.
         */
        public final void saveCounters(CallMediaStats.RTCP rtcp, int sendCount, int rtt) {
            this.lastPkt = rtcp.getPkt();
            this.lastLoss = rtcp.getLoss();
            this.lastDiscard = rtcp.getDiscard();
            this.lastFec = rtcp.getFec_corrected();
            this.lastSendCount = sendCount;
            this.longRttActive = rtt > 1000;
            this.highLossActive = this.lastEffectiveLoss > 20.0d;
        }

        public final void checkQuality(CallMediaStats.RTCP rtcp, int sendCount, int rtt) {
            CallQualityMonitor monitor = CallQualityMonitor.this;
            Object lazy = monitor.eventLazy;
            int callId = monitor.callId;
            SelectionListener mediaControl = monitor.mediaControl;
            Logger logger = monitor.logger;
            // Each value is the change since the last saved counters, that is, roughly the last
            // 5000 ms.
            int pkt = rtcp.getPkt() - this.lastPkt;
            int loss = rtcp.getLoss() - this.lastLoss;
            int fecCorrected = rtcp.getFec_corrected() - this.lastFec;
            int discard = rtcp.getDiscard() - this.lastDiscard;
            int jbDiscard = sendCount - this.lastSendCount;
            // Counts lost, discarded and jitter-buffer discarded packets, minus those repaired by
            // FEC.
            int effectiveLost = (loss + discard + jbDiscard) - fecCorrected;
            if (pkt < 0 || loss < 0 || fecCorrected < 0 || discard < 0 || jbDiscard < 0) {
                int pkt2 = rtcp.getPkt();
                int loss2 = rtcp.getLoss();
                int fecCorrected2 = rtcp.getFec_corrected();
                int discard2 = rtcp.getDiscard();
                logger.log(5, "Ignoring invalid stats: Packets: (" + pkt2 + "," + this.lastPkt + ") Loss: (" + loss2 + "," + this.lastLoss + ")FEC: (" + fecCorrected2 + "," + this.lastFec + ") Discard: (" + discard2 + "," + this.lastDiscard + ")JB Discard: (" + sendCount + "," + this.lastSendCount + ")");
            } else {
                int total = pkt + loss;
                // Expressed as a percentage of packets seen plus lost. For example, pkt 180, loss
                // 15, discard 3, jbDiscard 2 and FEC 0 give 20*100/195 ≈ 10.3 %. A total of 0
                // gives 0 rather than dividing by zero.
                this.lastEffectiveLoss = total == 0 ? 0.0d : effectiveLost * 100.0d / total;
                logger.log(4, "Packet stats for last 5000 ms (" + this.direction + "): " + loss + " lost " + pkt + " send/received " + fecCorrected + " feced " + discard + " discarded " + jbDiscard + " discarded in jitter buffer (" + String.format("%.1f", Double.valueOf(this.lastEffectiveLoss)) + " % effective loss)");
                boolean scoped = (Object) monitor instanceof KoinScopeComponent;
                AppLog appLog = (AppLog) (scoped ? ((KoinScopeComponent) (Object) monitor).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(AppLog.class), null, null);
                long currentTimeMillis = System.currentTimeMillis();
                if (pkt > 0) {
                    this.lastAudioTime = new Date();
                } else {
                    if (this.lastAudioTime == null) {
                        // With no audio ever seen, this backdates the last audio time just past
                        // one period. time then exceeds 5000 at once, so RX takes the
                        // onSelected(false) path.
                        this.lastAudioTime = new Date(currentTimeMillis - 5001L);
                    } else {
                        logger.log(5, "No audio packets " + (this.isReceive ? "received" : "sent") + " since " + this.lastAudioTime);
                    }
                }
                long time = currentTimeMillis - this.lastAudioTime.getTime();
                // Only the 19000–24000 ms window triggers onRemoved. For example, 22000 fires it,
                // while 30000 falls through to the >5000 branch, so with 5 s polling onRemoved
                // normally fires once per silence.
                if (24000L > time && time > 19000L) {
                    logger.log(4, "No audio packets for " + time + " ms exceeds AUDIO_STREAM_TIMEOUT_IN_MS 19000");
                    if (this.isReceive) {
                        mediaControl.onRemoved(callId);
                    }
                } else if (time > 5000L) {
                    logger.log(4, "No audio packets for " + time + " ms exceeds QUALITY_CHECK_PERIOD 5000");
                    if (this.isReceive) {
                        // Only the receive direction drives onSelected. Silence on TX is just
                        // logged.
                        mediaControl.onSelected(callId, false);
                    }
                } else {
                    if (this.isReceive) {
                        mediaControl.onSelected(callId, true);
                    }
                    if (!this.firstCheck) {
                        // Judged only for TX when the previous interval already had RTT over 1000
                        // ms. If RTT is now 1000 or less, the condition clears. From 1001 to 2500
                        // it is reported as switchable, for example 1800 calls
                        // reportPoorRtt(true). Above 2500 it is reported as not switchable.
                        if (!this.isReceive && this.longRttActive) {
                            if (rtt <= 1000) {
                                logger.log(4, "Round trip time was reported as poor but is now lower at " + rtt + " ms. Clearing long round trip time condition.");
                                // Flags and the listener change only if a report was made;
                                // otherwise saveCounters recomputes longRttActive anyway.
                                if (this.rttReported) {
                                    mediaControl.onIndexChanged(callId);
                                    this.longRttActive = false;
                                    this.rttReported = false;
                                }
                            } else if (rtt <= 2500) {
                                logger.log(4, "RTT = " + rtt + " ms. Reporting a long RTT that is switchable.");
                                reportPoorRtt(true);
                            } else {
                                logger.log(4, "RTT = " + rtt + " ms. Reporting a long RTT that is not switchable.");
                                reportPoorRtt(false);
                            }
                        }
                        // highLossActive reflects the previous interval, while lastEffectiveLoss
                        // holds the current one.
                        if (this.highLossActive) {
                            double d = this.lastEffectiveLoss;
                            if (d <= 20.0d) {
                                logger.log(4, "Loss % is " + String.format("%.1f", Double.valueOf(d)) + ". Clear poor quality audio report.");
                                if (this.lossReported) {
                                    mediaControl.onExpanded(callId, this.isReceive);
                                    this.highLossActive = false;
                                    this.lossReported = false;
                                }
                            } else {
                                logger.log(4, "Loss % is " + String.format("%.1f", Double.valueOf(d)) + ". Reporting poor quality audio.");
                                double d2 = this.lastEffectiveLoss;
                                // Nothing in this class clears highLossReported, so from here the
                                // detailed event fires at most once per direction.
                                if (!this.highLossReported) {
                                    CallMediaStats callStats = monitor.stats;
                                    JsonMap networkDetails = ((DiagnosticsCollector) ((Lazy) lazy).getValue()).buildNetworkInfo();
                                    DiagnosticsCollector.addCodec(networkDetails, callStats);
                                    DiagnosticsCollector.addRtcpStats(networkDetails, callStats, callStats.getRx(), 0);
                                    DiagnosticsCollector.addRtcpStats(networkDetails, callStats, callStats.getTx(), 1);
                                    networkDetails.putRounded(DiagnosticsCollector.getSipCallId(), "cid");
                                    networkDetails.putRounded(d2, "Loss percent");
                                    // 0 marks RX and 1 marks TX, matching the indexes passed to
                                    // addRtcpStats above.
                                    int dir = this.isReceive ? 0 : 1;
                                    networkDetails.putRounded(dir, "dir");
                                    ((Analytics) (scoped ? ((KoinScopeComponent) (Object) monitor).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                                            .get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null)).logEvent("Event - Call high packet loss", networkDetails, null, false);
                                    AnalyticsTracker tracker = ((AnalyticsTracker2) ((Lazy) monitor.sessionLazy).getValue()).tracker;
                                    ConnectionInfo networkState = ((DiagnosticsCollector) ((Lazy) lazy).getValue()).getNetworkDetails();
                                    // The clock rate is passed in kHz by integer division, for
                                    // example 48000 becomes 48.
                                    CodecInfo codecInfo = new CodecInfo(callStats.getCodecName(), callStats.getClockRate() / 1000);
                                    CallIssueReporter.report(tracker, CallQualityIssue.HIGH_PACKET_LOSS, networkState, codecInfo, d2, dir);
                                    this.highLossReported = true;
                                }
                                // The listener hears about loss once, until recovery or
                                // resetCounters clears lossReported.
                                if (!this.lossReported) {
                                    mediaControl.onHovered(callId, this.isReceive);
                                    this.lossReported = true;
                                }
                            }
                        }
                    }
                }
                // Cleared only after a valid interval, whatever the silence branch was.
                this.firstCheck = false;
            }
            // Runs even for invalid stats, so the next interval measures from the latest counters.
            saveCounters(rtcp, sendCount, rtt);
        }
    }
}
