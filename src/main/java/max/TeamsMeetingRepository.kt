package max

import com.cysadex.meeting.teams.LicenseDetails
import com.cysadex.meeting.teams.OnlineMeeting
import com.squareup.moshi.Moshi

class TeamsMeetingRepository(val session: Moshi) {

	interface TeamsApi {

		@cm0("onlineMeetings/{meetingId}")
		@eg1("Content-Type: application/json")
		suspend fun updateOnlineMeeting(
			@xf1("Authorization") accessToken: String,
			@y63("meetingId") meetingId: String
		): pp3<Unit>

		@vc1("licenseDetails")
		@eg1("Content-Type: application/json")
		suspend fun getLicenseDetails(
			@xf1("Authorization") accessToken: String
		): pp3<LicenseDetails>

		@eg1("Content-Type: application/json")
		@o43("onlineMeetings")
		suspend fun postOnlineMeeting(
			@xf1("Authorization") accessToken: String,
			@ok onlineMeeting: OnlineMeeting
		): pp3<OnlineMeeting>
	}

	// 30 second timeouts
	val httpClient = vz2(vz2.a().apply {
		h = true
		s = ro4.b(30000L)
		r = ro4.b(30000L)
	})

	val clientLazy = SafeLazy(LazyProvider(this, 7))
	val apiLazy: SafeLazy<TeamsApi> = SafeLazy(TeamsLazyProvider(this, 0))

	/**
	 * Only status 204 counts as success; any other code, including 200, returns false. The
	 * attendee value is sent as the meetingId path parameter.
	 */
	suspend fun confirmMeetingUpdate(token: String, attendee: String): Boolean =
		apiLazy.value.updateOnlineMeeting("Bearer $token", attendee).a.n == 204

	/**
	 * Callers pass the raw token; every request adds the "Bearer " prefix itself.
	 */
	suspend fun fetchLicenseDetails(token: String) =
		apiLazy.value.getLicenseDetails("Bearer $token").b

	suspend fun createOnlineMeeting(
		token: String,
		meeting: OnlineMeeting
	) = apiLazy.value.postOnlineMeeting("Bearer $token", meeting).b
}
