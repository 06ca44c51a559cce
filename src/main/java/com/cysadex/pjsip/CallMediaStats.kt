/*
 * Moves one call's media statistics through an Android Parcel: codec name, clock rate, call id, a
 * receive and a transmit RTCP block, and jitter-buffer and echo-canceller counters. Each
 * CallMediaStats holds two RTCP objects, and each RTCP holds two MathStat objects. writeToParcel
 * writes this tree depth-first, and each Parcel constructor reads it back in the same order.
 * Parcel data carries no field names, so any added, removed or reordered field must change the
 * writer and the reader together. Each class's CREATOR passes the parcel to that class's Parcel
 * constructor.
 */
package com.cysadex.pjsip

import android.os.Parcel
import android.os.Parcelable

/**
 * With all defaults you get zeroed counters, null strings, and new RTCP objects for rx and tx, so
 * two instances never share an RTCP.
 */
class CallMediaStats (
        var codecName: String? = null,
        var clockRate: Int = 0,
        var callId: String? = null,

        var rx: RTCP = RTCP(),
        var tx: RTCP = RTCP(),

        var jb_discard: Int = 0,

        var ec_farendBufSizeMs: Int = 0,
        var ec_supGainTotal: Int = 0,
        var ec_supGainCount: Int = 0,
        var rtt_calculated_via_RR_lastseqno: Int = 0) : Parcelable {

    /**
     * Reads values in the exact order writeToParcel writes them. The !! throws
     * NullPointerException if the rx or tx slot held null, so a rebuilt object always has both
     * sides.
     */
    constructor(`in`: Parcel) : this(
            `in`.readString(),
            `in`.readInt(),
            `in`.readString(),
            `in`.readParcelable<RTCP>(RTCP::class.java.classLoader)!!,
            `in`.readParcelable<RTCP>(RTCP::class.java.classLoader)!!,
            `in`.readInt(),
            `in`.readInt(),
            `in`.readInt(),
            `in`.readInt(),
            `in`.readInt())

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(codecName)
        dest.writeInt(clockRate)
        dest.writeString(callId)
        // writeParcelable puts the class name before RTCP's own fields, so the reader needs RTCP's
        // class loader to find RTCP.CREATOR.
        dest.writeParcelable(rx, 0)
        dest.writeParcelable(tx, 0)
        dest.writeInt(jb_discard)
        dest.writeInt(ec_farendBufSizeMs)
        dest.writeInt(ec_supGainTotal)
        dest.writeInt(ec_supGainCount)
        dest.writeInt(rtt_calculated_via_RR_lastseqno)
    }


    companion object {

        @JvmField val CREATOR: Parcelable.Creator<CallMediaStats> = object : Parcelable.Creator<CallMediaStats> {
            override fun createFromParcel(`in`: Parcel): CallMediaStats {
                return CallMediaStats(`in`)
            }

            // Returns an array of nulls, which the caller fills.
            override fun newArray(size: Int): Array<CallMediaStats?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Writes and reads five Int values in the order n, max, min, last, mean. It has no other
     * behaviour.
     */
    class MathStat(
            var n: Int = 0,
            var max: Int = 0,
            var min: Int = 0,
            var last: Int = 0,
            var mean: Int = 0) : Parcelable {

        constructor(parcel: Parcel) : this(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt())

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(n)
            parcel.writeInt(max)
            parcel.writeInt(min)
            parcel.writeInt(last)
            parcel.writeInt(mean)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {

            @JvmField val CREATOR: Parcelable.Creator<MathStat> = object : Parcelable.Creator<MathStat> {
                override fun createFromParcel(parcel: Parcel): MathStat {
                    return MathStat(parcel)
                }

                override fun newArray(size: Int): Array<MathStat?> {
                    return arrayOfNulls(size)
                }
            }
        }

    }

    /**
     * Fields ssrc, updateRtcp and updateRtcpXr are Long and go through writeLong and readLong.
     * Using an Int call for any of them would shift every later value.
     */
    class RTCP (
            var ssrc: Long = 0,

            var updateRtcp: Long = 0,
            var update_cnt: Int = 0,
            var pkt: Int = 0,

            var bytes: Int = 0,

            var discard: Int = 0,
            var loss: Int = 0,
            var reorder: Int = 0,
            var dup: Int = 0,

            var loss_period: MathStat = MathStat(),

            var jitter: MathStat = MathStat(),

            var updateRtcpXr: Long = 0,

            var loss_rate: Int = 0,
            var discard_rate: Int = 0,
            var rnd_trip_delay: Int = 0,
            var end_sys_delay: Int = 0,
            var mos_lq: Int = 0,
            var mos_cq: Int = 0,
            var jb_nom: Int = 0,
            var jb_max: Int = 0,
            var jb_abs_max: Int = 0,

            var burst_den: Int = 0,
            var gap_den: Int = 0,
            var burst_dur: Int = 0,
            var gap_dur: Int = 0,
            var burst_count: Int = 0,
            var gap_count: Int = 0,

            var fec_corrected: Int = 0) : Parcelable {

        /**
         * Reads 2 longs, 7 ints, two MathStat objects, 1 long, then 16 ints, matching the 28
         * writes in writeToParcel. The !! makes a missing loss_period or jitter throw instead of
         * defaulting.
         */
        constructor (source: Parcel) : this(
                source.readLong(),
                source.readLong(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readParcelable<MathStat>(MathStat::class.java.classLoader)!!,
                source.readParcelable<MathStat>(MathStat::class.java.classLoader)!!,
                source.readLong(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt())

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Order is ssrc, updateRtcp, the seven counters update_cnt through dup, loss_period,
         * jitter, updateRtcpXr, then the sixteen ints loss_rate through fec_corrected.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(ssrc)
            dest.writeLong(updateRtcp)
            dest.writeInt(update_cnt)
            dest.writeInt(pkt)
            dest.writeInt(bytes)
            dest.writeInt(discard)
            dest.writeInt(loss)
            dest.writeInt(reorder)
            dest.writeInt(dup)
            // Each MathStat is written with its class name and then its five ints, so it takes
            // more than five slots in the stream.
            dest.writeParcelable(loss_period, 0)
            dest.writeParcelable(jitter, 0)
            dest.writeLong(updateRtcpXr)
            dest.writeInt(loss_rate)
            dest.writeInt(discard_rate)
            dest.writeInt(rnd_trip_delay)
            dest.writeInt(end_sys_delay)
            dest.writeInt(mos_lq)
            dest.writeInt(mos_cq)
            dest.writeInt(jb_nom)
            dest.writeInt(jb_max)
            dest.writeInt(jb_abs_max)
            dest.writeInt(burst_den)
            dest.writeInt(gap_den)
            dest.writeInt(burst_dur)
            dest.writeInt(gap_dur)
            dest.writeInt(burst_count)
            dest.writeInt(gap_count)
            dest.writeInt(fec_corrected)
        }

        companion object {

            /**
             * Same pattern as the outer CREATOR: it rebuilds the object through the Parcel
             * constructor, and newArray returns nulls.
             */
            @JvmField val CREATOR: Parcelable.Creator<RTCP> = object : Parcelable.Creator<RTCP> {
                override fun createFromParcel(parcel: Parcel): RTCP {
                    return RTCP(parcel)
                }

                override fun newArray(size: Int): Array<RTCP?> {
                    return arrayOfNulls(size)
                }
            }
        }

    }
}
