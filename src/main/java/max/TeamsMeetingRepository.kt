package max

import com.cysadex.meeting.teams.LicenseDetails
import com.cysadex.meeting.teams.OnlineMeeting
import com.squareup.moshi.Moshi
import android.content.Context
import com.cysadex.cp.DTAC_16383.R
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient as vz2
import org.koin.core.context.GlobalContext
import retrofit2.Response as pp3
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.http.Body as ok
import retrofit2.http.DELETE as cm0
import retrofit2.http.GET as vc1
import retrofit2.http.Header as xf1
import retrofit2.http.Headers as eg1
import retrofit2.http.POST as o43
import retrofit2.http.Path as y63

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
	val httpClient = vz2.Builder().apply {
		retryOnConnectionFailure(true)
		connectTimeout(30000L, TimeUnit.MILLISECONDS)
		readTimeout(30000L, TimeUnit.MILLISECONDS)
	}.build()

	// Graph's base URL is a setting (graph_base_url), so it can point at a stand-in.
	val clientLazy = lazy { Retrofit.Builder().baseUrl(GlobalContext.get().get<Context>().getString(R.string.graph_base_url)).addConverterFactory(ScalarsConverterFactory.create()).addConverterFactory(MoshiConverterFactory.create(session)).client(httpClient).build() }
	val apiLazy: Lazy<TeamsApi> = lazy { clientLazy.value.create(TeamsApi::class.java) }

	/**
	 * Only status 204 counts as success; any other code, including 200, returns false. The
	 * attendee value is sent as the meetingId path parameter.
	 */
	suspend fun confirmMeetingUpdate(token: String, attendee: String): Boolean =
		apiLazy.value.updateOnlineMeeting("Bearer $token", attendee).code() == 204

	/**
	 * Callers pass the raw token; every request adds the "Bearer " prefix itself.
	 */
	suspend fun fetchLicenseDetails(token: String) =
		apiLazy.value.getLicenseDetails("Bearer $token").body()

	suspend fun createOnlineMeeting(
		token: String,
		meeting: OnlineMeeting
	) = apiLazy.value.postOnlineMeeting("Bearer $token", meeting).body()
}
