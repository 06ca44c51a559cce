package max

/** The app's calls as another component sees them: each call by its id, with its state and controls. */
interface CallsInterface {
    interface Call {
        val id: Int
        val state: Int
        val isHeld: Boolean
        fun getConnectTime(): Long
        val isAllowed: Boolean
        var isMuted: Boolean
        fun sendDtmf(digits: String)
        fun answer(): Boolean
        fun transfer(targetNumber: String)
        val callerDisplay: CallerDisplay
        fun setVideoEnabled(enable: Boolean, initialiseOnHoldFlag: Boolean)
    }
}
