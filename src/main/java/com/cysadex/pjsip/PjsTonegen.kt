package com.cysadex.pjsip

import max.Logger3

class PjsTonegen(val slot: Int, val sessionHandle: Long, val nativeHandle: Long) {

    /**
     * When true, finalize frees nativeHandle; clear it once the handle is freed elsewhere, such as
     * through freeNative, so it is not freed twice.
     */
    var ownsNative: Boolean = true
    /**
     * stopTone calls into native code only while this is true and then clears it, so repeated
     * calls do nothing.
     */
    var toneActive: Boolean = false

    companion object {

        private val log = Logger3(PjsTonegen::class.java)

        fun freeNative(nativePjsTonegenWrapper: Long) = nativePjsTonegenDealloc(nativePjsTonegenWrapper)

        /**
         * Attempt to create a PjsTonegen object
         *
         * @param obj    Array in which to pass back details of the PjsTonegen object
         * @param config Tonegen config
         * @return True if the PjsTonegen object was set up, false otherwise
         */
        fun create(obj: LongArray, config: LongArray): Boolean = nativePjsTonegenCreate(obj, config)

        /**
         * Start playing tones over a Session
         *
         * @param slot              The slot of the PjsTonegen object
         * @param sessionHandle     The handle of the session
         * @param pjsTonegenWrapper The PjsTonegen object
         */
        fun startTone(slot: Int, sessionHandle: Long, pjsTonegenWrapper: Long) = nativePjsTonegenStartTone(slot, sessionHandle, pjsTonegenWrapper, 1)

        // On-board the native code.
        @JvmStatic private external fun nativePjsTonegenCreate(obj: LongArray, config: LongArray): Boolean
        @JvmStatic private external fun nativePjsTonegenStartTone(slot: Int, sessionHandle: Long, pjsTonegenWrapper: Long, numTones: Int)
        @JvmStatic private external fun nativePjsTonegenStopTone(sessionHandle: Long, pjsTonegenWrapper: Long)
        @JvmStatic private external fun nativePjsTonegenDealloc(pjsTonegenWrapper: Long)
    }

    fun stopTone() {
        if (toneActive) {
            nativePjsTonegenStopTone(sessionHandle, nativeHandle)
            toneActive = false
        }
    }

    @Throws(Throwable::class)
    protected fun finalize() {
        // Runs on the finalizer thread at an unpredictable time, and only frees the handle this
        // object still owns.
        if (ownsNative) nativePjsTonegenDealloc(nativeHandle)
    }
}
