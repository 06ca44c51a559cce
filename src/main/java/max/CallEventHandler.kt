package max

/**
 * Receives CallQualityMonitor's findings for a call (module definition 74, bound as
 * SelectionListener) and records what went wrong on the call, so that a call that ends without
 * audio can say why on the call quality screen (TrackedCall.qualityProblems): a poor round trip or
 * high packet loss is the data connection, audio that stops or stays away is the audio stream.
 * The cleared conditions are only logged.
 */
class CallEventHandler(
    private val imProvider: ImProvider,
    private val callNotifier: CallNotifier,
) : SelectionListener {

    private fun record(callId: Int, source: ProblemSource, what: String) {
        LOG.log(4, "Call $callId: $what")
        val call = imProvider.getCallManager()?.getCall(callId) ?: return
        synchronized(call.qualityProblems) { call.qualityProblems.add(source) }
    }

    /** Audio stopped ([selected] false) or came back (true). */
    override fun onSelected(position: Int, selected: Boolean) {
        if (selected) LOG.log(4, "Call $position: audio resumed") else record(position, ProblemSource.AUDIO, "audio stopped")
    }

    /** The loss condition of one direction ([expanded]: receive) has cleared. */
    override fun onExpanded(position: Int, expanded: Boolean) {
        LOG.log(4, "Call $position: packet loss cleared (" + (if (expanded) "RX" else "TX") + ")")
    }

    override fun onChecked(position: Int, active: Boolean) {
        LOG.log(4, "Call $position: checked $active")
    }

    /** The poor round trip condition has cleared. */
    override fun onIndexChanged(index: Int) {
        LOG.log(4, "Call $index: round trip time back to normal")
    }

    /** High packet loss in one direction ([expanded]: receive). */
    override fun onHovered(position: Int, expanded: Boolean) {
        record(position, ProblemSource.NETWORK, "high packet loss (" + (if (expanded) "RX" else "TX") + ")")
    }

    /** No audio for about 20 seconds. */
    override fun onRemoved(position: Int) {
        record(position, ProblemSource.AUDIO, "no audio")
        // The call had no audio: at its end TrackedCall looks at its problems (the call quality screen).
        imProvider.getCallManager()?.getCall(position)?.hadAudio = false
    }

    override fun onPoorRoundTrip(callId: Int, switchable: Boolean) {
        record(callId, ProblemSource.NETWORK, "poor round trip time, switchable $switchable")
    }

    companion object {
        @JvmField val LOG = Logger3(CallEventHandler::class.java)
    }
}
