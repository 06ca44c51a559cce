/*
 * Keeps recent RTP packet headers for one media type in memory and writes them to a log file for
 * that type once a second. recordPacket can be called from any thread. It stores into a 300-entry
 * ring buffer under the buffer's lock and reuses the entry that was evicted. run executes on a
 * dedicated HandlerThread: it rotates the log past 1,000,000 bytes, appends one comma-separated
 * line per buffered packet, and reposts itself. The cycle starts one second after construction.
 */
package com.cysadex.pjsip;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import io.sentry.util.o;

import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import lombok.SneakyThrows;

import max.Logger3;
import max.HashHelper;
import max.RingBuffer;
import max.RingBufferHolder;

public final class RtpPacketLogger implements Runnable {

    public final Context context;

    /**
     * Selects both the file names and the thread name, so Audio and Video loggers write to
     * separate files.
     */
    public final LogFileType logType;

    public final RingBufferHolder<PacketInfo> packetBuffer;

    /**
     * Spare entry handed back by the previous put. When it is null a new PacketInfo is allocated
     * instead. It is read and written only inside the synchronized recordPacket.
     */
    public PacketInfo lastPacket;

    public final HandlerThread loggerThread;

    /**
     * Only run uses this formatter, and run is posted to the logger thread's handler, so the
     * instance is not shared between threads.
     */
    public final SimpleDateFormat dateFormat;

    public final Handler handler;

    public RtpPacketLogger(final Context context, final LogFileType logType) {
        this.context = context;
        this.logType = logType;
        this.packetBuffer = new RingBufferHolder<>();

        // Holds at most 300 packets; once full, each put evicts one entry, which recordPacket then
        // recycles.
        RingBuffer<PacketInfo> buffers = new RingBuffer<>(300);
        this.packetBuffer.ringBuffer = buffers;

        // The thread is named after the type, for example "RTPLoggerAudio". It must be started
        // before getLooper is called below, because a looper exists only once the thread runs.
        HandlerThread loggerThread = new HandlerThread("RTPLogger" + logType);
        loggerThread.start();
        this.loggerThread = loggerThread;

        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);

        // Posting to this handler is what puts run on the logger thread rather than on the
        // caller's thread.
        this.handler = new Handler(loggerThread.getLooper());

        /* First write after one second */
        this.handler.postDelayed(this, 1000);
    }

    /* Called on any thread */
    public final synchronized void recordPacket(final boolean tx,
                                                final int ssrc,
                                                final int timestamp,
                                                final int sequenceNumber) {
        // Reusing the spare entry means a steady packet stream stops allocating once the buffer is
        // full.
        PacketInfo packet = this.lastPacket ;
        if (packet == null) {
            packet = new PacketInfo(0);
        }
        packet.transmitted = tx;
        packet.ssrc = ssrc;
        packet.timestamp = timestamp;
        packet.sequence = sequenceNumber;
        // Wall-clock capture time, later written both as a formatted date and as raw milliseconds.
        packet.timeMillis = System.currentTimeMillis();
        // This lock is the buffer holder's, not this method's monitor; run takes the same lock to
        // read the wrapped flag.
        synchronized (this.packetBuffer) {
            // The ring buffer hands back the entry it evicted, which is reused for the next packet
            this.lastPacket = this.packetBuffer.ringBuffer.put(packet);
        }
    }

    /* Runs on the logger thread */
    @Override
    @SneakyThrows
    public final void run() {
        // Declared outside the try so the finally block can close it whether or not writing
        // failed.
        OutputStreamWriter writer = null;
        try {
            File file = this.context.getFileStreamPath(this.logType.logName());
            // Once the log exceeds 1,000,000 bytes it is renamed to the backup name, so the append
            // below starts a new file.
            if (file.length() > 1000000L) {
                File backupFile = this.context.getFileStreamPath(this.logType.backupLogName());
                file.renameTo(backupFile);
            }
            // MODE_APPEND adds to the existing file, so each second's batch follows the previous
            // one.
            writer = new OutputStreamWriter(this.context.openFileOutput(this.logType.logName(),
                                                                        Context.MODE_APPEND),
                                            "UTF-8");
            boolean wrapped;
            synchronized (this.packetBuffer) {
                wrapped = this.packetBuffer.ringBuffer.wrapped;
            }
            // Reported through LOG at level 5 when the buffer says it has wrapped.
            if (wrapped) {
                LOG.log(5, "RTP log has wrapped");
            }
            // Each line reads date,tx|rx,millis,ssrc-hex,timestamp,sequence. For example, ssrc -1
            // is written as ffffffff, because Integer.toHexString prints the unsigned
            // two's-complement form.
            for (PacketInfo packet : this.packetBuffer) {
                writer.write(this.dateFormat.format(new Date(packet.timeMillis)) + ",");
                writer.write(packet.transmitted ? "tx," : "rx,");
                writer.write(String.valueOf(packet.timeMillis));
                writer.write(",");
                writer.write(Integer.toHexString(packet.ssrc));
                writer.write(",");
                writer.write(String.valueOf(packet.timestamp));
                writer.write(",");
                writer.write(String.valueOf(packet.sequence));
                writer.write("\n");
            }

        } catch (IOException e) {
            // An I/O failure is only logged; the finally block still reschedules, so writing is
            // tried again on the next tick.
            LOG.error("Couldn't open log file", e);
        } finally {
            if (writer != null) {
                // close can throw IOException itself; @SneakyThrows lets it propagate without a
                // throws clause on run.
                writer.close();
            }
            // Rescheduling in finally keeps the one-second cycle going after success and after
            // IOException alike.
            this.handler.postDelayed(this, 1000);
        }
    }

    public static final Logger3 LOG = new Logger3(RtpPacketLogger.class);

    public enum LogFileType {
        Audio("packets"),
        Video("video_packets");

        public final String fileNamePrefix;

        LogFileType(final String fileNamePrefix) {
            this.fileNamePrefix = fileNamePrefix;
        }

        /**
         * Both names pass the same prefix to o.f with different suffixes, so each type's log and
         * backup stay paired.
         */
        public final String logName() {
            return o.f(this.fileNamePrefix, ".log");
        }

        public final String backupLogName() {
            return o.f(this.fileNamePrefix, "_backup.log");
        }
    }

    /**
     * Mutable record of one packet header. Instances are recycled through lastPacket, so a
     * reference held outside the buffer can later hold another packet's values.
     */
    public static final class PacketInfo {
        public boolean transmitted = false;
        public int ssrc = 0;
        public int timestamp = 0;
        public int sequence = 0;
        public long timeMillis = 0L;

        public PacketInfo() {
            this(0);
        }

        public PacketInfo(int i) {
        }

        /**
         * Equality covers all five fields including capture time, so identical headers seen at
         * different milliseconds are unequal.
         */
        @Override
        public final boolean equals(final Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PacketInfo)) {
                return false;
            }
            PacketInfo other = (PacketInfo) obj;
            if (this.transmitted != other.transmitted) {
                return false;
            }
            if (this.ssrc != other.ssrc) {
                return false;
            }
            if (this.timestamp != other.timestamp) {
                return false;
            }
            if (this.sequence != other.sequence) {
                return false;
            }
            return this.timeMillis == other.timeMillis;
        }

        @Override
        public final int hashCode() {
            // Seeds the hash with the direction flag times 31, folds in ssrc, timestamp and
            // sequence via HashHelper.hashInt, then adds the time hash last.
            int hash = Boolean.hashCode(this.transmitted) * 31;
            hash = HashHelper.hashInt(this.ssrc, hash, 31);
            hash = HashHelper.hashInt(this.timestamp, hash, 31);
            hash = HashHelper.hashInt(this.sequence, hash, 31);
            return Long.hashCode(this.timeMillis) + hash;
        }

        @Override
        public final String toString() {
            StringBuilder builder = new StringBuilder("PacketInfo(tx=");
            builder.append(this.transmitted);
            builder.append(", ssrc=");
            builder.append(this.ssrc);
            builder.append(", ts=");
            builder.append(this.timestamp).append(", seq=").append(this.sequence).append(", time=");
            return builder.append(this.timeMillis).append(")").toString();
        }
    }
}
