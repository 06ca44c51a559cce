package max

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.cysadex.meeting.frontend.InviteMeetingParticipantsActivity

/**
 * The meeting invite screen's tab for people outside IM: copy the meeting link (primary button,
 * ClickDispatcher 7) or send the invitation by email (secondary button, ClickDispatcher2 7). The
 * screen sets [meetingId] and [buttonsEnabled] once the meeting exists; until then the buttons
 * stay disabled.
 */
class InviteParticipantsFragment : Fragment() {
    /** Set in onAttach. The cast throws if the host is not an InviteMeetingParticipantsActivity. */
    lateinit var parentActivity: InviteMeetingParticipantsActivity

    /** The screen's helper, taken once the screen has made it (after its super.onCreate). */
    lateinit var meetingHelper: MeetingHelper

    @JvmField var meetingId: String? = null
    @JvmField var buttonsEnabled = false

    /** Set when the link was copied; the copy button then shows its clicked label. */
    @JvmField var copied = false

    /** Null while the fragment has no view. */
    @JvmField var binding: CopyUrlBinding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        parentActivity = requireActivity() as InviteMeetingParticipantsActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val views = CopyUrlBinding.inflate(inflater, container, false)
        binding = views
        return views.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        meetingHelper = parentActivity.meetingHelper
        binding?.let {
            it.primaryButton.setOnClickListener(ClickDispatcher(this, 7))
            it.secondaryButton.setOnClickListener(ClickDispatcher2(this, 7))
            it.primaryButton.isEnabled = buttonsEnabled
            it.secondaryButton.isEnabled = buttonsEnabled
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    companion object {
        @JvmField
        val LOG = Logger3(InviteParticipantsFragment::class.java)

        /** [LOG] under the name the invite screen uses. */
        val logger get() = LOG
    }
}
