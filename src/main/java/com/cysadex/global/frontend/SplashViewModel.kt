package com.cysadex.global.frontend

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import max.Logger3

/**
 * Holds the splash timer's state, so that a recreated splash screen neither restarts the timer
 * nor misses its end.
 */
class SplashViewModel : ViewModel() {

    enum class TimerState {
        TIMER_STARTED,
        TIMER_ENDED
    }

    /** Null until the splash screen starts its timer. */
    val timerState = MutableLiveData<TimerState>()

    companion object {
        @JvmField val LOG = Logger3(SplashViewModel::class.java)
    }
}
