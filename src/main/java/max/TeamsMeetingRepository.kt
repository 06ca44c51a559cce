/*
 * Wraps a Retrofit client for the online-meeting and license-details endpoints. It holds one
 * OkHttp client and a Retrofit instance built on first use from the graph_base_url string
 * resource, with scalar and Moshi converters that use the injected Moshi. Each public method
 * prefixes the token with "Bearer " and returns either a status check or the response body.
 */
package max

import com.cysadex.meeting.teams.LicenseDetails
import com.cysadex.meeting.teams.OnlineMeeting
import com.squareup.moshi.Moshi
import android.content.Context
import com.cysadex.cp.DTAC_16383.R
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import org.koin.core.context.GlobalContext
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

class TeamsMeetingRepository(val session: Moshi) {

	interface TeamsApi {

		@DELETE("onlineMeetings/{meetingId}")
		@Headers("Content-Type: application/json")
		suspend fun updateOnlineMeeting(
			@Header("Authorization") accessToken: String,
			@Path("meetingId") meetingId: String
		): Response<Unit>

		@GET("licenseDetails")
		@Headers("Content-Type: application/json")
		suspend fun getLicenseDetails(
			@Header("Authorization") accessToken: String
		): Response<LicenseDetails>

		@Headers("Content-Type: application/json")
		@POST("onlineMeetings")
		suspend fun postOnlineMeeting(
			@Header("Authorization") accessToken: String,
			@Body onlineMeeting: OnlineMeeting
		): Response<OnlineMeeting>
	}

	// 30 second timeouts
	val httpClient = OkHttpClient.Builder().apply {
		// Lets OkHttp retry a failed connection on its own before the call reports an error.
		retryOnConnectionFailure(true)
		connectTimeout(30000L, TimeUnit.MILLISECONDS)
		readTimeout(30000L, TimeUnit.MILLISECONDS)
	}.build()

	// Graph's base URL is a setting (graph_base_url), so it can point at a stand-in.
	val clientLazy = lazy { Retrofit.Builder().baseUrl(GlobalContext.get().get<Context>().getString(R.string.graph_base_url)).addConverterFactory(ScalarsConverterFactory.create()).addConverterFactory(MoshiConverterFactory.create(session)).client(httpClient).build() }
	/**
	 * Built lazily, so the Koin context and the string resource are only needed at the first
	 * request.
	 */
	val apiLazy: Lazy<TeamsApi> = lazy { clientLazy.value.create(TeamsApi::class.java) }

	/**
	 * Sends DELETE onlineMeetings/{attendee}. Only a 204 reply counts as success, and any other
	 * code returns false.
	 */
	suspend fun confirmMeetingUpdate(token: String, attendee: String): Boolean =
		apiLazy.value.updateOnlineMeeting("Bearer $token", attendee).code() == 204

	/**
	 * Returns null when the reply has no body, which is what Retrofit's body() gives for
	 * unsuccessful codes.
	 */
	suspend fun fetchLicenseDetails(token: String) =
		apiLazy.value.getLicenseDetails("Bearer $token").body()

	suspend fun createOnlineMeeting(
		token: String,
		meeting: OnlineMeeting
	) = apiLazy.value.postOnlineMeeting("Bearer $token", meeting).body()
}
