/*
 * Fetches one call-forwarding configuration, business or personal depending on profileType,
 * through the repository's SI client and turns the JSON form of the response into a
 * CallForwardingProfile. If the active profile is not one of the three ProfileECM names, the
 * profile is read as a list of selectable ProfileEntry items and stored in IcmProfiles. Otherwise
 * it is read as an ECM mode, forward and ring destinations and per-caller-category rules, then
 * pushed to ecmStore and ecmSettings. Either way a CALL_MANAGER_CHANGED broadcast follows, and the
 * return value tells whether the request succeeded.
 */
package max

import android.content.Intent
import android.util.Log
import com.cysadex.cp.DTAC_16383.R
import com.cysadex.network.si.responses.SIResponseICM
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList

class IcmConfigFetchAction(
		val repository: ICMRepository,
		val profileType: ICMRepository.ProfileType,
		val sourceNumber: String
) {
	/**
	 * Suspends on the network request. A failure is only logged, yet it still sends the broadcast
	 * and returns false.
	 */
	suspend operator fun invoke(): Boolean {
		val client = repository.siClient
		val endpoint = VersionedResponseType.IcmType.INSTANCE
		val path = profileType.buildPath(sourceNumber)
		val result = client.request(endpoint, false) { client.getServiceIndication(endpoint, path) }
		when (result) {
			is ApiResult.Success<*> -> {
				ICMRepository.LOG.log(Log.INFO, "ICM config was successfully fetched for ${profileType.displayName}")

				val contactGroups = repository.contactGroupRepository.getContactGroups()
				val icm = getSuccessValue(result) as SIResponseICM.V1
				val context = repository.context
				// The typed response is serialized back to JSON with the repository's serializer
				// so the rest of the parsing can walk it with the org.json helpers of
				// CallForwardingProfile.
				val jsonObject = JSONObject(repository.jsonSerializer.adapter(SIResponseICM.V1::class.java).toJson(icm))
				val isBusinessProfile = profileType == ICMRepository.ProfileType.BUSINESS
				val profile = CallForwardingProfile()
				val activeProfileName = CallForwardingProfile.getActiveProfileName(jsonObject)
				// Any active name outside the three ECM names, including a null one, takes the
				// list path.
				if ("ProfileECMAvailable" != activeProfileName && "ProfileECMDoNotDisturb" != activeProfileName
						&& "ProfileECMForwardAllCalls" != activeProfileName) {
					profile.isEcm = false
					profile.json = jsonObject
					// A missing active name falls back to the id of the time-based entry that is
					// appended after the loop.
					val selectedProfileName = CallForwardingProfile.getActiveProfileName(jsonObject)
							?: "DummyProfileTimebased"
					try {
						val masterNarrative = jsonObject.getJSONObject("MasterNarrative")
						LogRedactor.redactJsonObject("MasterNarrative", masterNarrative).toString(2)
					} catch (e: JSONException) {
						CallForwardingProfile.LOG.error("Oops", e)
					}

					var forwardNumber: String? = null
					try {
						val forward = CallForwardingProfile.findEntry(jsonObject, "PersonalDestinations",
								"PersonalDestinationForward", null)
						if (forward != null) {
							// The forward number sits at Number.Number._ inside the
							// PersonalDestinationForward entry. Any parse error leaves
							// forwardNumber null, so no forward entry is added.
							forwardNumber = forward.getJSONObject("Number").getJSONObject("Number").getString("_")
							LogRedactor.redact(forwardNumber)
						}
					} catch (e: Exception) {
						CallForwardingProfile.LOG.error("Couldn't parse personaldestinations", e)
					}

					val profilesJson = CallForwardingProfile.getArray("Profiles", jsonObject)
					val profileCount = profilesJson.length()
					// The extra entries are the optional forward profile and the time based profile
					val totalCount = if (forwardNumber != null) profileCount + 2 else profileCount + 1
					val profiles = ArrayList<ProfileEntry>()
					var selectedIndex = -1
					// Entries that fail to parse are logged and skipped, so indices in profiles
					// can differ from those in profilesJson. For that reason selectedIndex is
					// taken from profiles.size rather than from i.
					for (i in 0 until profileCount) {
						try {
							val icmProfile = ProfileEntry.fromJson(context, profilesJson.getJSONObject(i))
							profiles.add(icmProfile)
							if (selectedProfileName == icmProfile.id) {
								selectedIndex = profiles.size - 1
								jsonObject.getJSONObject("MasterNarrative").getJSONArray("ActiveChoice")
										.getJSONObject(0).getInt("_")
							}
						} catch (e: JSONException) {
							CallForwardingProfile.LOG.error("Failed to parse ICM Profile", e)
						}
					}
					// The list always ends with the optional forward entry followed by the
					// time-based entry. Example: three parsed profiles plus a forward number give
					// five entries, with forward at index 3 and time-based at index 4.
					if (forwardNumber != null) {
						val name = context.getString(R.string.icm_forward_to, forwardNumber)
						profiles.add(ProfileEntry("ProfileForward", name, false))
					}
					val timeBasedName = context.getString(R.string.icm_time_based)
					profiles.add(ProfileEntry("DummyProfileTimebased", timeBasedName, false))
					val profileArray = profiles.toTypedArray()
					// When no parsed profile matched, the last entry, the time-based one, becomes
					// active.
					if (selectedIndex < 0) selectedIndex = profileArray.size - 1
					// Only a parsed profile can carry the id ProfileForward here. If the
					// ForwardingRuleForward action is not ICM_Voicemail, the selection moves to
					// size - 2, which is the appended forward entry when a forward number was
					// found. A voicemail action keeps the parsed entry.
					if ("ProfileForward" == profileArray[selectedIndex].id) {
						try {
							val forwardRule = CallForwardingProfile.findEntry(jsonObject, "Rules",
									"ForwardingRuleForward", null)
							if (forwardRule != null) {
								forwardRule.toString(2)
								if ("ICM_Voicemail" != forwardRule.getJSONObject("Action").getString("_CLASS")) {
									selectedIndex = profileArray.size - 2
								}
							}
						} catch (e: JSONException) {
							CallForwardingProfile.LOG.error("Failed parsing rules", e)
						}
					}
					// Both fields are written under the profile's own lock, and the isEcm read
					// further down takes the same lock.
					synchronized(profile) {
						profile.activeProfile = profileArray[selectedIndex]
						profile.profiles = profileArray
					}
					if (isBusinessProfile) {
						IcmProfiles.businessProfile = profile
					} else {
						IcmProfiles.personalProfile = profile
					}
				} else {
					// ECM path: the mode comes from the active profile name, and
					// ProfileECMAvailable maps to DEFAULT.
					profile.isEcm = true
					val ecmProfileName = CallForwardingProfile.getActiveProfileName(jsonObject)
					profile.ecmMode = when (ecmProfileName) {
						"ProfileECMDoNotDisturb" -> CallMode.DND
						"ProfileECMForwardAllCalls" -> CallMode.FORWARD
						else -> CallMode.DEFAULT
					}
					val forward = CallForwardingProfile.findEntry(jsonObject, "PersonalDestinations",
							"PersonalDestinationForward", null)
					if (forward != null) {
						val number = CallForwardingProfile.getString("Number.Number._", forward)
						if (number != null) {
							LogRedactor.redact(number)
							profile.forwardNumber = number
							val presentation = CallForwardingProfile.getString("PresentationName._", forward)
							// PresentationName is read as a flag string. A first character of '1'
							// presents the number, and a second character of '1' presents the
							// name.
							profile.presentNumber = presentation!![0] == '1'
							profile.presentName = presentation[1] == '1'
						}
					}

					val ringDestinations = ArrayList<PhoneNumberRecord>()
					var ringCount = 0
					var ringEntry: JSONObject?
					do {
						ringEntry = CallForwardingProfile.findEntry(jsonObject, "PersonalDestinations",
								"PersonalDestinationRing$ringCount", null)
						if (ringEntry != null) {
							val number = CallForwardingProfile.getString("Number.Number._", ringEntry)
							val name = CallForwardingProfile.getString("PresentationName._", ringEntry)
							ringCount++
							ringDestinations.add(PhoneNumberRecord(name, number))
							LogRedactor.redact(name)
							LogRedactor.redact(number)
						}
					} while (ringEntry != null)
					// ringDestinations is left untouched when no ring entry exists.
					if (ringCount > 0) {
						profile.ringDestinations = ringDestinations.toTypedArray()
					}

					// Both ECM profiles feed caller rules, in this order. Only ProfileECMAvailable
					// also applies its Otherwise rule set to normalRule.
					val ecmProfileIds = arrayOf("ProfileECMAvailable", "ProfileECMAdvanced")
					for (profileId in ecmProfileIds) {
						val ecmProfile = CallForwardingProfile.findEntry(jsonObject, "Profiles", profileId, null)
						if (ecmProfile != null) {
							val conditions = CallForwardingProfile.getArray("Action.Ifs", ecmProfile)
							for (i in 0 until conditions.length()) {
								val condition = conditions.optJSONObject(i)
								val conditionClass = CallForwardingProfile.getString("Condition._CLASS", condition)
								// Each Ifs condition maps to one caller category by its class.
								// Anonymous calls go to withheld, contact groups whose first tag
								// marks VIP or unwanted callers go to those rules, and any other
								// class goes to normal. Groups that are not found or carry another
								// first tag are applied to a CallerCategory that no profile field
								// keeps.
								var action = CallForwardingProfile.parseAction(
										CallForwardingProfile.getString("Action.RuleSetId._", condition))
								val rule = CallerCategory()
								val replaced: CallerCategory?
								if (conditionClass == "ICM_IsAnonymousCall") {
									replaced = profile.withheldRule
									profile.withheldRule = rule
									rule.name = "withheld"
								} else if (conditionClass == "ICM_InContactGroup") {
									val groupId = CallForwardingProfile.getString("Condition.ContactGroupId._", condition)
									// A null contactGroups makes every group lookup come back
									// null.
									val group = contactGroups?.groups?.firstOrNull { it.id == groupId }
									if (group == null) {
										replaced = null
									} else if ("@EcmVipCallers=true" == group.tags.getOrNull(0)) {
										replaced = profile.vipRule
										profile.vipRule = rule
										rule.name = "vip"
									} else if ("@EcmUnwantedCallers=true" == group.tags.getOrNull(0)) {
										replaced = profile.unwantedRule
										profile.unwantedRule = rule
										rule.name = "unwanted"
									} else {
										replaced = null
									}
								} else {
									profile.normalRule = rule
									rule.name = "normal"
									replaced = null
								}
								// A category that was already set falls back to the normal action
								if (replaced != null) {
									action = CallerCategory.RuleSetType.NORMAL
								}
								profile.applyRuleSet(jsonObject, action, rule)
							}
							if ("ProfileECMAdvanced" != profileId) {
								profile.applyRuleSet(jsonObject, CallForwardingProfile.parseAction(
										CallForwardingProfile.getString("Action.Otherwise.RuleSetId._", ecmProfile)),
										profile.normalRule)
							}
						}
					}

					// The timeout key is the last path segment, "_", read with optInt from its
					// container. A missing container leaves the timeout null, while a missing or
					// non-numeric key gives 0.
					val timeoutPath = "MasterNarrative.DefaultRingTimeout._"
					val timeoutParent = CallForwardingProfile.getContainer(timeoutPath, jsonObject)
					profile.defaultRingTimeout = if (timeoutParent != null)
						timeoutParent.optInt(timeoutPath.substring(timeoutPath.lastIndexOf('.') + 1)) else null
				}

				// Fill in defaults for the rule categories the configuration did not set
				val ringAction = CallerCategory.RuleSetType.RING
				if (profile.normalRule == null) {
					profile.normalRule = CallerCategory(ringAction, "normal")
				}
				if (profile.withheldRule == null) {
					profile.withheldRule = CallerCategory(CallerCategory.RuleSetType.NORMAL, "withheld")
				}
				if (profile.vipRule == null) {
					profile.vipRule = CallerCategory(ringAction, "vip")
				}
				if (profile.unwantedRule == null) {
					profile.unwantedRule = CallerCategory(CallerCategory.RuleSetType.REJECT, "unwanted")
				}
				// Only ECM profiles update the store and settings; list-path results were already
				// placed in IcmProfiles.
				val isEcm = synchronized(profile) { profile.isEcm }
				if (isEcm) {
					repository.ecmStore.update(profile)
					val ecmMode = profile.ecmMode
					if (ecmMode != null) {
						// Needs an EcmSettings.State constant named like each CallMode value, or
						// valueOf throws.
						repository.ecmSettings.setState(CallMode.valueOf(ecmMode.name))
					}
				}
			}
			is ApiResult.Failure<*> -> {
				ICMRepository.LOG.log(Log.WARN, "Failed to get ICM configuration, with error ${result.error}")
			}
		}
		// The broadcast is sent on success and failure alike, so receivers cannot take it as proof
		// that new data arrived.
		repository.broadcastManager.sendBroadcast(Intent("com.cysadex.cp.DTAC_16383.CALL_MANAGER_CHANGED"))
		return result is ApiResult.Success<*>
	}
}
