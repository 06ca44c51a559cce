/*
 * Turns caller-category settings into the JSON markup of ICM call-forwarding items (profiles, rule
 * sets, rules, personal destinations and destination groups), and reads such markup back. In
 * simple mode buildMasterNarrative builds the whole document. validateRule checks each category,
 * and addCallerIf and addRuleSetFor emit a rule set per category plus the condition that loads it.
 * buildDestinationGroup and buildPersonalDestination emit the call targets, and addHiddenRules
 * wraps items in extra hidden profiles and rule sets. In advanced mode it instead edits the
 * narrative field in place to select activeProfile. loadRule and findActiveProfileId go the other
 * way, recovering settings from the ids the builders produce, so id formats on both sides must
 * stay in step; JsonPath reads the nested objects, where values are wrapped as {"_": value}.
 */
package max;

import kotlin.text.Regex;
import com.cysadex.network.si.responses.SIResponseContactGroup;
import com.cysadex.network.si.responses.SIResponseContactGroups;

import java.util.Arrays;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import max.CallerCategory.RuleSetType;
import max.ProfileException.ErrorCode;
import kotlin.text.StringsKt;

/**
 * Settings live in public mutable fields that callers fill before calling buildMasterNarrative;
 * during a build, addCallerIf briefly changes a category's type and then restores it.
 */
public final class CallForwardingProfile {

    /**
     * log and LOG refer to the same logger instance under two names.
     */
    public static final Logger3 log = new Logger3(CallForwardingProfile.class);
    public static final Logger3 LOG = log;

    // 'Simple' mode
    public boolean simple = true;
    /**
     * Defaults to ring type with label normal. buildMasterNarrative rejects a null normalRule, and
     * validateRule rejects one whose type is NORMAL, because other NORMAL categories copy their
     * missing values, type included, from this one.
     */
    public CallerCategory normalRule = new CallerCategory(RuleSetType.RING, "normal", false, null, null);
    /**
     * The vip, unwanted and withheld categories are optional; a null one gets no condition in the
     * ECM available profile.
     */
    public CallerCategory vipRule;
    public CallerCategory unwantedRule;
    public CallerCategory withheldRule;
    /**
     * Index i of this array is the phone that personal destination PersonalDestinationRing
     * followed by i targets, and the phone that ringers[i] of each category selects, so every
     * ringers array must match its length.
     */
    public PhoneNumberRecord[] numbers;
    /**
     * Number of the shared PersonalDestinationForward destination, used by forward rules whose
     * category has no destination of its own and by forward-on-busy and forward-on-no-answer;
     * buildMasterNarrative throws if it is null while any of these is in use.
     */
    public String globalForwardNumber;
    /**
     * Chooses the profile that the third master narrative condition loads: DND and FORWARD pick
     * their ECM profiles, and any other value, null included, picks ECM available.
     */
    public CallMode profileMode;

    // 'Advanced' mode: the active profile and the list of profiles.
    public ProfileEntry activeProfile;
    public ProfileEntry[] profiles;
    /**
     * When set, each destination group sends busy calls (and, through the next flag, unanswered
     * calls) to PersonalDestinationForward; when clear, those calls go to voicemail.
     */
    public boolean forwardOnBusy;
    public boolean forwardOnNoAnswer;
    /**
     * Ring duration for each phone try and the master narrative's DefaultRingTimeout; null gives
     * tries a duration of 30000 and leaves DefaultRingTimeout out.
     */
    public Integer ringTimeout;

    // Narrative markup modified in 'advanced' mode.
    public JSONObject narrative;

    // Whether the forward destination presents the caller's number and name.
    public boolean presentNumber;
    public boolean presentName;
    // Set while a change made on this client is pending.
    public boolean clientChanged;

    // The ICM fetch's names for the statics below.
    public static String getActiveProfileName(JSONObject master) { return findActiveProfileId(master); }
    public static JSONObject findEntry(JSONObject master, String arrayName, String id, String idKey) {
        return findInArray(master, arrayName, id, idKey);
    }
    public static JSONArray getArray(String path, JSONObject master) { return JsonPath.getArray(path, master); }
    public static String getString(String path, JSONObject master) { return JsonPath.getString(path, master); }
    public static JSONObject getContainer(String path, JSONObject master) { return JsonPath.getObject(path, master); }
    public static RuleSetType parseAction(String ruleSetId) { return typeForRuleSet(ruleSetId); }
    /**
     * Delegates to loadRule, so it has the same needs, including a non-null numbers array whenever
     * the category's destination group exists.
     */
    public final void applyRuleSet(JSONObject master, RuleSetType type, CallerCategory toRule) { loadRule(master, type, toRule); }

    /**
     * Append an item parsed from the given string to a JSON array of the
     * master. Return the parsed item.
     */
    public static JSONObject appendJsonItem(JSONObject master, String itemType, String markup) {
        // parseJson yields null for malformed markup, and that null is what this method hands back
        // to the caller.
        JSONObject object = parseJson(markup);
        // The array must already exist in master; unlike buildDestinationGroup, nothing here
        // creates it.
        JSONArray array = master.optJSONArray(itemType);
        array.put(object);
        log.v(array.toString());
        return object;
    }

    /**
     * A JSONException is logged and swallowed and null is returned, so callers that use the result
     * at once depend on their markup being well-formed.
     */
    public static JSONObject parseJson(String markup) {
        JSONObject result = null;
        try {
            result = new JSONObject(markup);
        } catch (JSONException jex) {
            log.e("Error in JSON", jex);
        }
        return result;
    }

    /**
     * Find an object that is an element of an array named by dotted path, and
     * whose id key (Id if not given) holds the specified ID in its _ member.
     */
    public static JSONObject findInArray(JSONObject master, String arrayName, String id, String idKey) {
        // A null idKey means the usual Id key, giving the lookup path Id._.
        if (idKey == null)
            idKey = "Id";
        JSONArray array = JsonPath.getArray(arrayName, master);
        if (array != null) {
            int count = array.length();
            for (int i = 0; i < count; i++) {
                JSONObject item = array.optJSONObject(i);
                // getString gives null when the item is not an object or lacks the idKey
                // container, and "" when that container has no _ member. A null id therefore
                // matches only the first kind of item, and an empty id only the second.
                if (Objects.equals(id, JsonPath.getString(idKey + "._", item))) {
                    return item;
                }
            }
        }
        // Null also when the dotted array path does not resolve to an array.
        return null;
    }

    /**
     * Find the profile id loaded by the first master narrative if clause whose
     * condition value is true, or null if there is none.
     */
    public static String findActiveProfileId(JSONObject master) {
        // The path must resolve, since the array's length is read without a null check.
        JSONArray array = JsonPath.getArray("MasterNarrative.Action.Ifs", master);
        int count = array.length();
        JSONObject found = null;
        for (int i = 0; i < count; i++) {
            JSONObject ifItem = array.optJSONObject(i);
            // getObject stops before the last path segment, so this is the Value object itself,
            // not its _ member.
            JSONObject valuePar = JsonPath.getObject("Condition.Value._", ifItem);
            boolean present = false;
            if (valuePar != null) {
                String key = "Condition.Value._";
                // The text after the last dot of the key is _, so this reads Value._ as a boolean,
                // which is false when it is missing.
                present = valuePar.optBoolean(key.substring(StringsKt.lastIndexOf(key, '.', key.length() - 1, false) + 1));
            }
            if (present) {
                log.v("Active profile " + i);
                // Again the container: the ProfileId object, whose _ member holds the profile id.
                found = JsonPath.getObject("Action.ProfileId._", ifItem);
                break;
            }
        }
        if (found != null) {
            // A one-segment path resolves to found itself, so this reads found's _ member, or ""
            // if it is absent.
            return JsonPath.getString("_", found);
        }
        return null;
    }

    /**
     * Stops at the first rule set whose Id._ equals ruleSetId. ruleSetId must not be null, and a
     * master without a RuleSets array gives false.
     */
    public static boolean hasRuleSet(String ruleSetId, JSONObject master) {
        boolean result = false;
        JSONArray ruleSets = master.optJSONArray("RuleSets");
        if (ruleSets != null) {
            for (int i = 0; !result && i < ruleSets.length(); i++) {
                JSONObject item = ruleSets.optJSONObject(i);
                if (item != null) {
                    result = ruleSetId.equals(JsonPath.getString("Id._", item));
                }
            }
        }
        return result;
    }

    /**
     * For hasNumber, builds a destination whose Id is $Destination, then args, @ and the second
     * argument, routed to PersonalDestinationForward; for example OnBusy and vip give
     * $DestinationOnBusy@vip. Otherwise returns a bare voicemail object and ignores the other
     * arguments.
     */
    public static String buildDestinationJson(String args, String forwardNumber, boolean hasNumber) {
        if (hasNumber) {
            return "{" +
                       "\"_CLASS\":\"ICM_Destination\"," +
                       "\"Id\":{\"_\":\"$Destination" + args + "@" + forwardNumber + "\"}," +
                       "\"VoicemailOnBusy\":{\"_\":false}," +
                       "\"VoicemailOnNoAnswer\":{\"_\":false}," +
                       "\"ForwardingPermitted\":{\"_\":false}," +
                       "\"PersonalDestination\":{\"_\":\"" + "PersonalDestinationForward" + "\"}" +
                   "}";
        } else {
            return "{\"_CLASS\":\"ICM_Voicemail\"}";
        }
    }

    /**
     * Add a hidden profile and rule set for the given item. A challenge rule
     * is used in the rule set as it is; a destination group or personal
     * destination gets a forwarding rule that rings it.
     */
    public static void addHiddenRules(String ruleSetId, JSONObject itemObject, JSONObject master) {
        log.v(LogRedactor.redactJsonRoot(LogRedactor.INSTANCE, itemObject).toString());
        // The item's Id._ determines the ids of the hidden profile and hidden rule set, so two
        // items with the same id would add duplicate ids to master.
        String id = JsonPath.getString("Id._", itemObject);
        String groupId = StringUtils4.prefixed("RuleSetHidden@", id);
        String forwardRuleId;
        String challengeRuleId;
        String itemClass = itemObject.optString("_CLASS");
        // A challenge rule goes straight into the hidden rule set beside the default forwarding
        // rule. Any other item becomes the target of a new forwarding rule, and the default
        // challenge rule is kept.
        if ("ICM_ChallengeRule".equals(itemClass)) {
            forwardRuleId = "ForwardingRuleDefault";
            challengeRuleId = id;
        } else {
            forwardRuleId = StringUtils4.prefixed("ForwardingRuleHidden@", ruleSetId);
            challengeRuleId = "ChallengeRuleDefault";
            String actionClass;
            String destinationType;
            if ("ICM_DestinationGroup".equals(itemClass)) {
                // The markup is left open so that ruleSetId, joined below, completes the action
                // Id; for ruleSetId vip2 the Id is $GroupHidden@vip2.
                actionClass = "{\"_CLASS\":\"ICM_Group\",\"Id\":{\"_\":\"$GroupHidden@";
                destinationType = "DestinationGroup";
            } else {
                actionClass = "{\"_CLASS\":\"ICM_Destination\",\"Id\":{\"_\":\"" + "$DestinationHidden@";
                destinationType = "PersonalDestination";
            }
            // Needs a Rules array in master already.
            appendJsonItem(master, "Rules",
                "{" +
                    "\"_CLASS\":\"ICM_ForwardingRule\"," +
                    "\"Id\":{\"_\":\"" + forwardRuleId + "\"}," +
                    "\"Action\":" + actionClass + ruleSetId + "\"}," +
                                       "\"" + destinationType + "\":{\"_\":\"" + id + "\"}" +
                        "}" +
                "}");
        }
        // The hidden profile, whose id is ProfileECMHidden@ followed by the item id, loads the
        // hidden rule set through the Otherwise branch of a choice with no ifs.
        appendJsonItem(master, "Profiles",
            "{" +
                 "\"_CLASS\":\"ICM_Profile\"," +
                 "\"PresentationName\":{\"_\": \"ECM hidden:" + ruleSetId + "\"}," +
                 "\"Id\":{\"_\":\"" + "ProfileECMHidden@" + id + "\"}," +
                 "\"Action\":{\"_CLASS\":\"ICM_Choose\",\"Ifs\":[],\"Otherwise\":{\"_CLASS\":\"ICM_LoadRuleSet\",\"RuleSetId\":{ \"_\" : \"" + groupId + "\"}}}" +
            "}");
        // Rules are listed as ringback, rejection, forwarding, challenge, the same order every
        // rule set built in this class uses.
        appendJsonItem(master, "RuleSets",
            "{" +
                "\"_CLASS\":\"ICM_RuleSet\"," +
                "\"Rules\":[" +
                    "{\"_\":\"RingbackRuleDefault\"}," +
                    "{\"_\":\"RejectionRuleDefault\"}," +
                    "{\"_\":\"" + forwardRuleId + "\"}," +
                    "{\"_\":\"" + challengeRuleId + "\"}" +
                "],\"Id\":{\"_\":\"" + groupId + "\"}" +
            "}");
    }

    /**
     * Appends a rule set and its forwarding rule. The rule's destination Id is $Destination@
     * followed by destinationId, and its target is destPersonalDestId, with forwarding permitted
     * and voicemail off. RuleSets and Rules must already exist in master.
     */
    public static void addForwardingRuleSet(String forwardRuleSetId, String forwardRuleId, String destinationId,
            String destPersonalDestId, JSONObject master) {
        appendJsonItem(master, "RuleSets",
            "{" +
                "\"_CLASS\":\"ICM_RuleSet\"," +
                "\"Rules\":[" +
                    "{\"_\":\"RingbackRuleDefault\"}," +
                    "{\"_\":\"RejectionRuleDefault\"}," +
                    "{\"_\":\"" + forwardRuleId + "\"}," +
                    "{\"_\":\"ChallengeRuleDefault\"}" +
                "],\"Id\":{\"_\":\"" + forwardRuleSetId + "\"}" +
            "}");
        appendJsonItem(master, "Rules",
                "{" +
                    "\"Action\":{" +
                    "\"_CLASS\":\"ICM_Destination\"," +
                    "\"Id\":{\"_\":\"$Destination@" + destinationId + "\"}," +
                    "\"VoicemailOnBusy\":{\"_\":false}," +
                    "\"VoicemailOnNoAnswer\":{\"_\":false}," +
                    "\"ForwardingPermitted\":{\"_\":true}," +
                    "\"PersonalDestination\":{\"_\":\"" + destPersonalDestId + "\"}" +
                    "}," +
                    "\"_CLASS\":\"ICM_ForwardingRule\"," +
                    "\"Id\":{\"_\":\"" + forwardRuleId + "\"}" +
                "}");
    }

    /**
     * Add a destination group with all personal destinations built from all our
     * numbers, but only use the ones in the ringers array of booleans. That way
     * the same destination group can be used repeatedly for selective ringing.
     * 
     * @return The destination group object.
     */
    public final JSONObject buildDestinationGroup(String ruleSetName, boolean[] ringers, JSONObject master) {
        // The group id and the OnBusy and OnNoAnswer destination ids all derive from ruleSetName,
        // and loadRule relies on that to find the group again.
        String groupId = StringUtils4.prefixed("DestinationGroup@", ruleSetName);
        // With forwardOnBusy clear this is the voicemail object, so busy calls to the group go to
        // voicemail.
        String onBusy = buildDestinationJson("OnBusy", ruleSetName, forwardOnBusy);
        String onNoAns = buildDestinationJson("OnNoAnswer", ruleSetName, forwardOnNoAnswer);
        JSONObject groupObject =
            parseJson(
            "{" +
                "\"_CLASS\":\"ICM_DestinationGroup\"," +
                "\"Pattern\":" +
                "{" +
                    "\"_CLASS\":\"ICM_Pattern\"," +
                    "\"Pattern\":" +
                    "{" +
                        "\"Args\":[]," +
                        "\"_CLASS\":\"ICM_Par\"" +
                    "}," +
                    "\"CommitType\":" +
                    "{" +
                        "\"Value\":{\"_\":\"explicit\"}," +
                        "\"_CLASS\":\"ICM_DestinationCommitType\"" +
                    "}" +
                "}," +
                "\"Id\":{\"_\":\"" + groupId + "\"}," +
                "\"OnBusy\":" + onBusy + "," +
                "\"OnNoAnswer\":" + onNoAns +
            "}" );
        // Args starts empty in the template above and receives one try per selected phone.
        JSONArray groupItems = groupObject.optJSONObject("Pattern").optJSONObject("Pattern").optJSONArray("Args");
        // For example, ringers {true, false, true} add tries for PersonalDestinationRing0 and
        // PersonalDestinationRing2; the index matches the personal destinations that
        // buildMasterNarrative builds from numbers.
        for (int i = 0, count = ringers.length; i < count; i++) {
            if (ringers[i]) {
                // The field wins when it is set; otherwise each try lasts 30000.
                Integer ringTimeout = this.ringTimeout != null ? this.ringTimeout : 30000;
                JSONObject triesItem =
                    parseJson(
                    "{" +
                        "\"_CLASS\":\"ICM_ICMTry\"," +
                        "\"Duration\":{\"_\" : " + ringTimeout + "}," +
                        "\"StartDelay\":{\"_\":0}," +
                        "\"PersonalDestination\":{\"_\":\"PersonalDestinationRing" + i + "\"}," +
                        "\"ForwardingPermitted\":{\"_\":false}" +
                    "}" );
                groupItems.put(triesItem);
            }
        }
        // DestinationGroups is absent from the simple-mode template, so the first group built
        // creates the array.
        JSONArray groups = master.optJSONArray("DestinationGroups");
        if (groups == null) {
            groups = new JSONArray();
            try {
                master.put("DestinationGroups", groups);
            } catch (JSONException jex) { }
        }
        groups.put(groupObject);
        // The object returned is the one just stored in master, so callers that read its Id or
        // pass it on work on the stored group.
        return groupObject;
    }

    /**
     * Exact voicemail and reject ids are checked first, then startsWithMatch tests for ring and
     * forward ids. A null id skips those tests and gives null, as does an unmatched id; NORMAL is
     * never returned.
     */
    public static RuleSetType typeForRuleSet(String ruleSetId) {
        RuleSetType type = null;
        if ("RuleSetVoicemail".equals(ruleSetId)) {
            type = RuleSetType.VOICEMAIL;
        } else if ("RuleSetRejectCall".equals(ruleSetId)) {
            type = RuleSetType.REJECT;
        } else if (ruleSetId != null && StringUtils2.startsWithMatch(ruleSetId, "RuleSetRingPhones", false)) {
            type = RuleSetType.RING;
        } else if (ruleSetId != null && StringUtils2.startsWithMatch(ruleSetId, "RuleSetForward", false)) {
            type = RuleSetType.FORWARD;
        }
        return type;
    }

    /**
     * Load a caller category's destination, ringers and challenge flag from
     * the personal destination, destination group and rule objects.
     */
    public final void loadRule(JSONObject master, RuleSetType type, CallerCategory toRule) {
        // The type comes from the caller, not from the markup; only the destination, the ringers
        // and the challenge flag are read back.
        toRule.type = type;
        // For NORMAL the ids end in -normal, where addCallerIf built the category's voicemail
        // variant from its own unmerged values; for example, label vip gives vip-normal.
        String ruleSetId = toRule.label + (type == RuleSetType.NORMAL ? "-normal" : "");
        String destPersonalDestId = "PersonalDestinationForward@" + ruleSetId;
        JSONObject destPersonalDestObj = findInArray(master, "PersonalDestinations", destPersonalDestId, null);
        if (destPersonalDestObj != null) {
            // Number.Number._ is where buildPersonalDestination stores the telephone number.
            toRule.destination = JsonPath.getString("Number.Number._", destPersonalDestObj);
        }

        // Ringers are the personal destinations listed in the destination group.
        String destGroupId = "DestinationGroup@" + ruleSetId;
        JSONObject destGroupObj = findInArray(master, "DestinationGroups", destGroupId, null);
        if (destGroupObj != null) {
            // Needs numbers to be set, because the array is sized from it and not from the group.
            toRule.ringers = new boolean[numbers.length];
            for (int i = 0; i < toRule.ringers.length; i++) {
                // A phone counts as a ringer when the group holds a try whose
                // PersonalDestination._ is PersonalDestinationRing followed by that phone's index.
                toRule.ringers[i] =
                    findInArray(destGroupObj, "Pattern.Pattern.Args", "PersonalDestinationRing" + i, "PersonalDestination") != null;
            }
        }

        String challengeRuleId = "ChallengeRuleScreen@" + ruleSetId;
        // Only ever sets challenge to true, so a flag that is already set stays set when no
        // screening rule is found.
        if (findInArray(master, "Rules", challengeRuleId, null) != null) {
            toRule.challenge = true;
        }
        log.v("Rule: " + toRule);
    }

    /**
     * Validate properties of a CallerCategory that has a type. Is a normal
     * type used on a category other than the normal one? Does its ringers
     * array match the number of phone numbers and have at least one ringer?
     * Does a forward call category specify a destination or is the global
     * forward number set?
     */
    public final void validateRule(CallerCategory rule) throws ProfileException {
        // A null rule, or one without a type, passes unchecked, so the optional categories can be
        // validated without a null guard.
        if (rule != null && rule.type != null) {
            // The normal category may not itself be NORMAL. addRuleSetFor gives other NORMAL
            // categories this category's type, and a NORMAL type there would match no rule set
            // branch.
            if (rule.type == RuleSetType.NORMAL && rule.equals(normalRule)) {
                throw new ProfileException(ErrorCode.ERROR_INVALID_TYPE, rule.label + ".type");
            }
            // With no numbers, a non-empty ringers array fails the length check, and an empty one
            // passes it but then fails the at-least-one-ringer check.
            int countRings = numbers != null ? numbers.length : 0;
            if (rule.ringers != null) {
                if (rule.ringers.length != countRings) {
                    throw new ProfileException(ErrorCode.ERROR_INVALID_RINGERS, rule.label + ".ringers");
                }
                boolean anyRings = false;
                // The loop ends at the first true entry.
                for (int i = 0; !anyRings && i < rule.ringers.length; i++) {
                    anyRings |= rule.ringers[i];
                }
                if (!anyRings) {
                    throw new ProfileException(ErrorCode.ERROR_MISSING_RINGER, rule.label + ".ringers");
                }
            }
            // A forward category needs a destination: its own, or the global one that its
            // forwarding rule falls back to.
            if (rule.type == RuleSetType.FORWARD && globalForwardNumber == null &&
                    rule.destination == null) {
                throw new ProfileException(ErrorCode.ERROR_MISSING_DESTINATION, rule.label + ".destination");
            }
        }
    }

    /**
     * Append a condition that loads the rule set built for this caller
     * category.
     * 
     * @param profileIfArray Append new item to this array.
     * @param rule The call-forwarding rule for this caller category.
     * @param ruleSetName The rule set name.
     * @param master Rule sets and related items are added to this.
     * @param accountSetting The tag of the contact group holding these
     *            callers, or null to test for anonymous callers.
     * @param contactGroup The contact groups, possibly null.
     */
    public final void addCallerIf(JSONArray profileIfArray, CallerCategory rule, String ruleSetName, JSONObject master,
            String accountSetting, SIResponseContactGroups.V1 contactGroup) {
        // The rule set is built first so its id can go into the condition's action.
        String loadRuleSetId = addRuleSetFor(rule, ruleSetName, master);

        // The variable first holds the matched group's unique id and is then replaced by the whole
        // condition markup.
        String contactGroupId;
        if (accountSetting != null) {
            contactGroupId = null;
            if (contactGroup != null) {
                // First contact group that carries the account setting tag.
                SIResponseContactGroup contact = null;
                // The label lets the inner loop leave both loops at the first matching tag, so the
                // first matching group in response order wins.
                findGroup:
                for (SIResponseContactGroup group : contactGroup.getContactGroups()) {
                    for (String tag : group.getServiceTags()) {
                        if (Objects.equals(tag, accountSetting)) {
                            contact = group;
                            break findGroup;
                        }
                    }
                }
                if (contact != null) {
                    contactGroupId = contact.getUniqueId();
                }
            }
            contactGroupId =
                "{" +
                    "\"_CLASS\":\"ICM_InContactGroup\"," +
                    "\"ContactGroupId\":{\"_\":\"" + contactGroupId + "\"}" +
                "}";
        } else {
            // A null accountSetting selects the anonymous-call condition instead of a
            // contact-group test.
            contactGroupId = "{\"_CLASS\":\"ICM_IsAnonymousCall\"}";
        }
        JSONObject ifObject =
            parseJson(
            "{" +
                "\"_CLASS\":\"ICM_ICMIf\"," +
                "\"Action\": {\"_CLASS\":\"ICM_LoadRuleSet\",\"RuleSetId\":{\"_\":\"" + loadRuleSetId + "\"}}," +
                "\"Condition\":" + contactGroupId +
            "}");
        // The Action.RuleSetId path written here is what buildMasterNarrative scans when it copies
        // reject conditions into the do-not-disturb and forward-all profiles.
        profileIfArray.put(ifObject);
        // A normal rule also gets a voicemail variant under the "-normal" name.
        if (rule.type == RuleSetType.NORMAL) {
            // The voicemail variant gets a second if with the same condition, placed after the
            // first one.
            ruleSetName = ruleSetName + "-normal";
            // The type is switched only for the recursive call, which then does not recurse again,
            // and is restored to NORMAL afterwards so the caller's category keeps its setting.
            rule.type = RuleSetType.VOICEMAIL;
            addCallerIf(profileIfArray, rule, ruleSetName, master, accountSetting, contactGroup);
            rule.type = RuleSetType.NORMAL;
        }
    }

    /**
     * Build the rule set and related personal destinations and destination
     * groups for this rule. A rule of normal type takes the values it does
     * not set from the normal rule.
     * 
     * @return The rule set id loaded to activate this rule.
     */
    public final String addRuleSetFor(CallerCategory rule, String ruleSetName, JSONObject master) {
        // The merged copy takes destination, label and ringers from rule when set and from
        // normalRule otherwise, but always takes the challenge flag from rule and the type from
        // normalRule. For example, a NORMAL vip with no destination and ringers {false, true},
        // over a RING normal rule, becomes a RING copy with the normal destination and ringers
        // {false, true}.
        if (rule.type == RuleSetType.NORMAL) {
            // Building a fresh object leaves both rule and normalRule unchanged.
            CallerCategory norm = new CallerCategory(normalRule.type, null, false, null, null);
            norm.destination = normalRule.destination;
            norm.label = normalRule.label;
            norm.challenge = normalRule.challenge;
            norm.ringers = normalRule.ringers;
            norm.destination = rule.destination != null ? rule.destination : norm.destination;
            norm.label = rule.label != null ? rule.label : norm.label;
            norm.challenge = rule.challenge;
            norm.ringers = rule.ringers!= null ? rule.ringers : norm.ringers;
            rule = norm;
        }
        RuleSetType type = rule.type;
        String destinationNumber = rule.destination;
        String ruleSetId;
        // This id is computed for every type, but a personal destination is built for it only when
        // the rule has a destination number.
        String destPersonalDestId = StringUtils4.prefixed("PersonalDestinationForward@", ruleSetName);
        JSONObject destGroupObj = null;
        if (rule.ringers != null) {
            destGroupObj = buildDestinationGroup(ruleSetName, rule.ringers, master);
        }
        // With challenge set, the id is the ChallengeRuleScreen@ form that loadRule searches for.
        String challengeRuleId =
            rule.challenge ? StringUtils4.prefixed("ChallengeRuleScreen@", ruleSetName) :
            "ChallengeRuleDefault";
        JSONObject challengeObj;
        if (rule.challenge) {
            challengeObj = appendJsonItem(master, "Rules",
                "{" +
                    "\"_CLASS\":\"ICM_ChallengeRule\"," +
                    "\"Id\":{\"_\":\"" + challengeRuleId + "\"}," +
                    "\"Action\":{\"_CLASS\":\"ICM_AnnouncedCaller\"}" +
                "}");
            // Non-ring types also get a hidden profile and rule set that use the screening rule,
            // named with suffix 1. The shared voicemail and reject rule sets list only
            // ChallengeRuleDefault, so the hidden set is the only one that refers to this
            // screening rule.
            if (type != RuleSetType.RING) {
                addHiddenRules(ruleSetName + "1", challengeObj, master);
            }
        }
        if (destGroupObj != null && type != RuleSetType.RING) {
            // Rule sets that do not ring the phones get hidden rules for the
            // destination group.
            addHiddenRules(ruleSetName + "2", destGroupObj, master);
        }
        String forwardRuleId;
        if (type == RuleSetType.RING) {
            ruleSetId = StringUtils4.prefixed("RuleSetRingPhones@", ruleSetName);
            // Without ringers, the ring rule set uses the template's default forwarding rule,
            // which rings PersonalDestinationDefault (this device) with voicemail on busy and no
            // answer.
            forwardRuleId = "ForwardingRuleDefault";
            if (destGroupObj != null) {
                forwardRuleId = StringUtils4.prefixed("ForwardingRuleRing@", ruleSetName);
                String destGroupId = JsonPath.getString("Id._", destGroupObj);
                // This group rule rings the destination group built above, so only the selected
                // phones are tried.
                appendJsonItem(master, "Rules",
                    "{" +
                        "\"_CLASS\":\"ICM_ForwardingRule\"," +
                        "\"Id\":{\"_\":\"" + forwardRuleId + "\"}," +
                        "\"Action\":{" +
                            "\"_CLASS\":\"ICM_Group\"," +
                            "\"Id\":{\"_\":\"$Group@" + ruleSetName + "\"}," +
                            "\"DestinationGroup\":{\"_\":\"" + destGroupId + "\"}" +
                        "}" +
                    "}");
            }
            // The ring rule set is appended each time, with an id built from ruleSetName.
            appendJsonItem(master, "RuleSets",
                "{" +
                    "\"_CLASS\":\"ICM_RuleSet\"," +
                    "\"Rules\":[" +
                        "{\"_\":\"RingbackRuleDefault\"}," +
                        "{\"_\":\"RejectionRuleDefault\"}," +
                        "{\"_\":\"" + forwardRuleId + "\"}," +
                        "{\"_\":\"" + challengeRuleId + "\"}" +
                    "],\"Id\":{\"_\":\"" + ruleSetId + "\"}" +
                "}");
        } else if (type == RuleSetType.FORWARD) {
            // Forward to the rule's own personal destination if it has a
            // number, else to the global forward destination.
            String forwardDestPersonalDestId = null;
            ruleSetId = StringUtils4.prefixed("RuleSetForward@", ruleSetName);
            forwardRuleId = StringUtils4.prefixed("ForwardingRuleForward@", ruleSetName);
            if (destinationNumber != null) {
                forwardDestPersonalDestId = destPersonalDestId;
            } else {
                forwardDestPersonalDestId = "PersonalDestinationForward";
            }
            // destinationId is the rule set name here, so the destination Id is $Destination@
            // followed by that name.
            addForwardingRuleSet(ruleSetId, forwardRuleId, ruleSetName, forwardDestPersonalDestId, master);
        } else if (type == RuleSetType.VOICEMAIL) {
            ruleSetId = "RuleSetVoicemail";
            forwardRuleId = "ForwardingRuleVoicemail";
            // Voicemail and reject rule sets have fixed ids shared by every category of that type,
            // so they are added only once per master and reused after that.
            if (!hasRuleSet(ruleSetId, master)) {
                appendJsonItem(master, "RuleSets",
                    "{" +
                        "\"_CLASS\":\"ICM_RuleSet\"," +
                        "\"Rules\":[" +
                            "{\"_\":\"RingbackRuleDefault\"}," +
                            "{\"_\":\"RejectionRuleDefault\"}," +
                            "{\"_\":\"" + forwardRuleId + "\"}," +
                            "{\"_\":\"ChallengeRuleDefault\"}" +
                        "],\"Id\":{\"_\":\"" + ruleSetId + "\"}" +
                    "}"
                );
                appendJsonItem(master, "Rules",
                        "{" +
                            "\"Action\":{" +
                                "\"_CLASS\":\"ICM_Voicemail\"" +
                            "}," +
                            "\"_CLASS\":\"ICM_ForwardingRule\"," +
                            "\"Id\":{\"_\":\"" + forwardRuleId + "\"}" +
                            "}"
                );
            }
        } else if (type == RuleSetType.REJECT) {
            ruleSetId = "RuleSetRejectCall";
            forwardRuleId = "ForwardingRuleDefault";
            // Same once-only rule as for voicemail.
            if (!hasRuleSet(ruleSetId, master)) {
                appendJsonItem(master, "RuleSets",
                    "{" +
                        "\"_CLASS\":\"ICM_RuleSet\"," +
                        "\"Rules\":[" +
                            "{\"_\":\"RingbackRuleDefault\"}," +
                            "{\"_\":\"RejectionRuleReject\"}," +
                            "{\"_\":\"" + forwardRuleId + "\"}," +
                            "{\"_\":\"ChallengeRuleDefault\"}" +
                        "],\"Id\":{\"_\":\"" + ruleSetId + "\"}" +
                    "}"
                );
                // The reject rule set puts RejectionRuleReject, which plays a reject announcement,
                // in the rejection slot; forwarding and challenge stay default.
                appendJsonItem(master, "Rules",
                    "{" +
                        "\"Action\":{" +
                             "\"_CLASS\":\"ICM_RejectAnnouncement\"" +
                        "}," +
                         "\"_CLASS\":\"ICM_RejectionRule\"," +
                        "\"Id\":{\"_\":\"" + "RejectionRuleReject" + "\"}" +
                    "}"
                );
            }
        } else {
            // An unknown or null type, for example NORMAL copied from a NORMAL normal category,
            // builds no rule set and yields a null id.
            log.w("Unknown rule set type " + type);
            ruleSetId = null;
        }
        // A rule with its own number gets a personal destination named after ruleSetName;
        // PersonalDestinations must already exist in master.
        if (destinationNumber != null) {
            JSONObject destPersonalDestObj = buildPersonalDestination(destPersonalDestId, destinationNumber, null);
            JSONArray personalDestinations = master.optJSONArray("PersonalDestinations");
            personalDestinations.put(destPersonalDestObj);
            // Forward types already reach this destination through their forwarding rule; other
            // types reach it only through a hidden rule set.
            if (type != RuleSetType.FORWARD) {
                addHiddenRules(ruleSetName, destPersonalDestObj, master);
            }
        }
        return ruleSetId;
    }

    public static JSONObject buildPersonalDestination(String personalDestId, String number,
            String presentationName) {
        // The name is escaped with JSONObject.quote; its _ key is left unquoted, which the lenient
        // org.json parser accepts.
        String titleJson = presentationName != null ?
            "\"PresentationName\":{ _ : " + JSONObject.quote(presentationName) + "},":
            "";
        // personalDestId is embedded unescaped in several ids, so it must not contain characters
        // that would break a JSON string.
        String touchString = personalDestId;
        String numberJson = "";
        String numberClass = "ICM_ThisDevice";
        // Without a number the target is this device; with one it is a telephone number whose
        // value sits at Number.Number._, quoted with JSONObject.quote.
        if (number != null) {
            numberClass = "ICM_TelephoneNumber";
            numberJson =
                ",\"Number\":{" +
                      "\"_\":" + JSONObject.quote(number) +
                "}";
        }
        String personalDestJson =
            "{" +
                titleJson +
                "\"_CLASS\":\"ICM_PersonalDestination\"," +
                "\"Id\":{\"_\":\"" + personalDestId + "\"}," +
                "\"Action\":{" +
                    "\"_CLASS\":\"ICM_ICMDo\"," +
                    "\"Id\":{\"_\":\"$Do" + touchString + "\"}," +
                    "\"Args\":[{" +
                        "\"_CLASS\":\"ICM_SetNoCallScreening\"," +
                        "\"Id\":{\"_\":\"$SetNoCallScreening" + touchString + "\"}" +
                    "}]" +
                "}," +
                "\"Number\":{\"Id\":{\"_\":\"$TelephoneNumber" + touchString + "\"}," +
                    "\"_CLASS\":\"" + numberClass + "\"" + numberJson +
                "}" +
            "}";
        return parseJson(personalDestJson);
    }

    /**
     * Build the call-forwarding markup. In 'simple' mode it is built from the
     * caller categories and numbers; otherwise the narrative is updated for
     * the active profile.
     */
    public final String buildMasterNarrative(SIResponseContactGroups.V1 contactResponse)
            throws ProfileException, JSONException {
        String status = null;
        // Advanced mode edits narrative in place and returns all of it. It needs narrative and
        // activeProfile to be set, and the getJSON calls throw JSONException if an expected key is
        // missing.
        if (!simple) {
            log.v("Active profile id " + activeProfile);
            JSONObject master = narrative.getJSONObject("MasterNarrative");

            // Set active profile.
            JSONObject markupProfile = master.getJSONObject("ActiveProfile");
            markupProfile.put("_", activeProfile.profileId);

            // Index of the if clause for the active profile.
            int activeIndex;
            String id = activeProfile.profileId;
            // Fixed profiles map to their own clause index, and any other id uses clause 2, whose
            // ProfileId is overwritten below; for example, ProfileRingYourPhone gives 0 and a
            // user-defined profile id gives 2.
            switch (id) {
            case "DummyProfileTimebased":
                activeIndex = 3;
                break;
            case "ProfileRingYourPhone":
                activeIndex = 0;
                break;
            case "ProfileForward":
                activeIndex = 1;
                break;
            default:
                activeIndex = 2;
                break;
            }
            JSONArray arrayObj = new JSONArray();
            JSONObject objObj = new JSONObject();
            // ActiveChoice is replaced by a one-element array holding the chosen index.
            objObj.put("_", activeIndex);
            arrayObj.put(0, objObj);
            master.put("ActiveChoice", arrayObj);

            // Only the condition of the active profile's if clause is true.
            JSONArray ifsArray = master.getJSONObject("Action").getJSONArray("Ifs");
            int countArray = ifsArray.length();
            for (int i = 0; i < countArray; i++) {
                JSONObject ifItem = ifsArray.optJSONObject(i);
                JSONObject conditionObj = ifItem.getJSONObject("Condition");
                // Set value of each condition.
                JSONObject valueObj = conditionObj.getJSONObject("Value");
                // Every clause is written, so a previously active clause is turned off.
                valueObj.put("_", i == activeIndex);
                // The third clause loads the active profile by its id.
                if (i == activeIndex && activeIndex == 2) {
                    JSONObject idObj = ifItem.getJSONObject("Action").getJSONObject("ProfileId");
                    idObj.put("_", activeProfile.profileId);
                }
            }
            // For the forward profile, set the forward rule to voicemail or to
            // the forward destination.
            if ("ProfileForward".equals(activeProfile.profileId)) {
                // ForwardingRuleForward is looked up in narrative's top-level Rules array; if it
                // is absent, nothing changes.
                JSONObject ruleObj = findInArray(narrative, "Rules", "ForwardingRuleForward", null);
                if (ruleObj != null) {
                    // Voicemail replaces the whole action, dropping any destination fields set
                    // before.
                    if (activeProfile.voicemailEnabled) {
                        JSONObject actionObj =
                            new JSONObject()
                                .put("_CLASS", "ICM_Voicemail");
                        ruleObj.put("Action", actionObj);
                    } else {
                        // Otherwise the action forwards to PersonalDestinationForward with
                        // voicemail off and forwarding permitted.
                        JSONObject actionObj =
                            new JSONObject()
                                .put("_CLASS", "ICM_Destination")
                                .put("PersonalDestination", new JSONObject().put("_", "PersonalDestinationForward"))
                                .put("VoicemailOnBusy", new JSONObject().put("_", false))
                                .put("RingTimeout", new JSONObject().put("_", 0))
                                .put("VoicemailOnNoAnswer", new JSONObject().put("_", false))
                                .put("ForwardingPermitted", new JSONObject().put("_", true));
                        ruleObj.put("Action", actionObj);
                    }
                }
            }

            LogRedactor redactor = LogRedactor.INSTANCE;
            JSONObject test = narrative.getJSONObject("MasterNarrative");
            // The redacted form is used only for the log line; the status below is taken from
            // narrative itself.
            test = redactor.redactJsonField(RedactionKeys.nestedRedactors.get("MasterNarrative"), test);
            log.v("Redacted profile narrative: " + test.toString(2));
            status = narrative.toString();
        } else {

            // Label the caller categories and validate them.
            if (normalRule != null) {
                // Labels are fixed here whatever the caller set, because loadRule ids and the
                // ProfileException field names are built from them.
                normalRule.label = "normal";
            }
            if (vipRule != null) {
                vipRule.label = "vip";
            }
            if (unwantedRule != null) {
                unwantedRule.label = "unwanted";
            }
            if (withheldRule != null) {
                withheldRule.label = "withheld";
            }

            if (normalRule == null) {
                throw new ProfileException(ErrorCode.ERROR_MISSING_NORMAL, "normal");
            }
            validateRule(normalRule);
            validateRule(vipRule);
            validateRule(unwantedRule);
            validateRule(withheldRule);
            // Forwarding on busy or on no answer, and the forward mode, all route to
            // PersonalDestinationForward, whose number is globalForwardNumber.
            if (globalForwardNumber == null &&
                    (forwardOnBusy || forwardOnNoAnswer ||
                         CallMode.FORWARD == profileMode)) {
                // With both flags set, the error names forwardOnNoAnswer; the profile mode is
                // named only when neither flag is set.
                String error = forwardOnNoAnswer ? "forwardOnNoAnswer" :
                               forwardOnBusy ? "forwardOnBusy" :
                               "profile";
                throw new ProfileException(ErrorCode.ERROR_REQUIRES_DESTINATION, error);
            }

            JSONObject narrativeMgr = new JSONObject();
            // Only the third if is true, so findActiveProfileId on the output returns the profile
            // that profileMode chose. ProfileNormal is loaded by both branches of the Otherwise
            // choice.
            JSONObject object = parseJson(
                "{" +
                     "\"Action\":{" +
                         "\"_CLASS\":\"ICM_Choose\"," +
                         "\"Ifs\":[" +
                             "{" +
                                 "\"Condition\":{" +
                                     "\"Value\":{\"_\":false}," +
                                     "\"_CLASS\":\"ICM_Value\"" +
                                 "}," +
                                 "\"Action\":{" +
                                     "\"_CLASS\":\"ICM_LoadProfile\"," +
                                     "\"ProfileId\":{\"_\":\"ProfileRingYourPhone\"}" +
                                 "}," +
                                 "\"_CLASS\":\"ICM_ICMIf\"" +
                             "}," +
                             "{" +
                                 "\"Condition\":{" +
                                     "\"Value\":{\"_\":false}," +
                                     "\"_CLASS\":\"ICM_Value\"" +
                                 "}," +
                                 "\"Action\":{" +
                                     "\"_CLASS\":\"ICM_LoadProfile\"," +
                                     "\"ProfileId\":{\"_\":\"ProfileForward\"}" +
                                 "}," +
                                 "\"_CLASS\":\"ICM_ICMIf\"" +
                             "}," +
                             "{" +
                                 "\"Condition\":{" +
                                     "\"Value\":{\"_\":true}," +
                                     "\"_CLASS\":\"ICM_Value\"" +
                                 "}," +
                                 "\"Action\":{" +
                                     "\"_CLASS\":\"ICM_LoadProfile\"," +
                                     "\"ProfileId\":{" +
                                         "\"_\":\"" +
                                         (profileMode == CallMode.DND ?
                                              "ProfileECMDoNotDisturb" :
                                          profileMode == CallMode.FORWARD ?
                                              "ProfileECMForwardAllCalls" :
                                          "ProfileECMAvailable") +
                                         "\"" +
                                     "}" +
                                  "}," +
                                  "\"_CLASS\":\"ICM_ICMIf\"" +
                            "}" +
                         "]," +
                         "\"Otherwise\":{" +
                             "\"_CLASS\":\"ICM_Choose\"," +
                             "\"Ifs\":[" +
                                 "{" +
                                     "\"Condition\":{" +
                                         "\"ScheduleId\":{\"_\":\"schedulesSpecialDays\"}," +
                                         "\"_CLASS\":\"ICM_InSchedule\"" +
                                     "}," +
                                     "\"Action\":{" +
                                         "\"_CLASS\":\"ICM_LoadProfile\"," +
                                         "\"ProfileId\":{" +
                                             "\"_\":\"ProfileNormal\"" +
                                         "}" +
                                     "}," +
                                     "\"_CLASS\":\"ICM_ICMIf\"" +
                                 "}" +
                             "]," +
                             "\"Otherwise\":{" +
                                 "\"_CLASS\":\"ICM_LoadProfile\"," +
                                 "\"ProfileId\":{" +
                                     "\"_\":\"ProfileNormal\"" +
                                 "}" +
                             "}" +
                         "}" +
                     "}," +
                     "\"_CLASS\":\"ICM_MasterNarrative\"," +
                     "\"Id\":{\"_\":\"\"}" +
                "}"
                );
            narrativeMgr.put("MasterNarrative", object);
            if (ringTimeout != null) {
                JSONObject ringObject = new JSONObject();
                ringObject.put("_", ringTimeout);
                object.put("DefaultRingTimeout", ringObject);
            }
            // This second object holds the item arrays. The builders below append to it, and its
            // arrays are copied next to the master narrative at the end. Its Rules define the
            // default ringback, allow, permit and device-forwarding rules that rule sets name by
            // id, and its ForwardingRuleForward sends calls to voicemail.
            object =
                parseJson(
                "{" +
                    "\"Profiles\":" +
                    "[" +
                        "{" +
                             "\"Action\":{" +
                                 "\"_CLASS\":\"ICM_LoadRuleSet\"," +
                                 "\"RuleSetId\":{\"_\":\"RuleSetForward\"}" +
                            "}," +
                            "\"_CLASS\":\"ICM_Profile\"," +
                            "\"Id\":{\"_\":\"ProfileForward\"}," +
                            "\"PresentationName\":{\"_\":\"Forward all calls\"}" +
                        "}," +
                        "{" +
                             "\"Action\":{" +
                                 "\"_CLASS\":\"ICM_Choose\"," +
                                 "\"Ifs\":[],\"Otherwise\":{" +
                                     "\"_CLASS\":\"ICM_LoadRuleSet\"," +
                                     "\"RuleSetId\":{\"_\":\"RuleSetNormal\"}" +
                               "}" +
                            "}," +
                            "\"_CLASS\":\"ICM_Profile\"," +
                            "\"SpeedNumber\":{" +
                                 "\"_\":\"2\"" +
                            "}," +
                            "\"Id\":{\"_\":\"ProfileNormal\"}," +
                            "\"PresentationName\":{" +
                                "\"_\":\"Normal\"" +
                            "}" +
                        "}," +
                        "{" +
                             "\"Action\":{" +
                                 "\"_CLASS\":\"ICM_LoadRuleSet\"," +
                                 "\"RuleSetId\":{" +
                                     "\"_\":\"RuleSetRingYourPhone\"" +
                                 "}" +
                            "}," +
                             "\"_CLASS\":\"ICM_Profile\"," +
                             "\"SpeedNumber\":{" +
                                 "\"_\":\"1\"" +
                             "}," +
                             "\"Id\":{" +
                                 "\"_\":\"ProfileRingYourPhone\"" +
                             "}," +
                             "\"PresentationName\":{" +
                                "\"_\":\"Ring your phone\"" +
                             "}" +
                        "}," +
                        "{" +
                             "\"Action\":{" +
                                 "\"_CLASS\":\"ICM_Choose\"," +
                                 "\"Ifs\":[ ]," +
                                 " \"Otherwise\":{" +
                                     "\"_CLASS\":\"ICM_LoadRuleSet\"," +
                                     "\"RuleSetId\":{ \"_\" : \"\" }" +
                                 "}" +
                            "}," +
                            "\"_CLASS\":\"ICM_Profile\"," +
                            "\"Id\":{" +
                                 "\"_\":\"ProfileECMAvailable\"" +
                            "}," +
                            "\"PresentationName\":{" +
                                 "\"_\": \"ECM Available\"" +
                             "}" +
                        "}" +
                    "]," +
                    "\"PersonalDestinations\":[" +
                        "{" +
                             "\"Action\":{" +
                                 "\"Args\":[" +
                                     "{" +
                                         "\"DistinctiveRing\":{" +
                                             "\"Value\":{\"_\":\"STANDARD\"}," +
                                             "\"_CLASS\":\"ICM_DistinctiveRing\"" +
                                         "}," +
                                         "\"_CLASS\":\"ICM_SetRingType\"" +
                                     "}," +
                                     "{" +
                                         "\"_CLASS\":\"ICM_SetNoCallScreening\"" +
                                     "}" +
                                 "]," +
                                 "\"_CLASS\":\"ICM_ICMDo\"" +
                             "}," +
                             "\"_CLASS\":\"ICM_PersonalDestination\"," +
                            "\"Number\":{\"_CLASS\":\"ICM_ThisDevice\"}," +
                            "\"Id\":{\"_\":\"PersonalDestinationDefault\"}," +
                            "\"PresentationName\":{\"_\":\"My Phone\"}" +
                        "}" +
                    "]," +
                     "\"RuleSets\" : [" +
                         "{" +
                             "\"_CLASS\":\"ICM_RuleSet\"," +
                             "\"Id\":{\"_\":\"RuleSetNormal\"}," +
                             "\"Rules\":[" +
                                 "{\"_\":\"RingbackRuleDefault\"}," +
                                 "{\"_\":\"RejectionRuleDefault\"}," +
                                 "{\"_\":\"ForwardingRuleDefault\"}," +
                                 "{\"_\":\"ChallengeRuleDefault\"}" +
                             "]" +
                         "}," +
                         "{" +
                             "\"_CLASS\":\"ICM_RuleSet\"," +
                             "\"Id\":{\"_\":\"RuleSetForward\"}," +
                             "\"Rules\":[" +
                                 "{\"_\":\"RingbackRuleDefault\"}," +
                                 "{\"_\":\"RejectionRuleDefault\"}," +
                                 "{\"_\":\"ForwardingRuleForward\"}," +
                                 "{\"_\":\"ChallengeRuleDefault\"}" +
                             "]" +
                         "}," +
                         "{" +
                             "\"_CLASS\":\"ICM_RuleSet\"," +
                             "\"Id\":{\"_\":\"RuleSetRingYourPhone\"}," +
                             "\"Rules\":[" +
                                 "{\"_\":\"RingbackRuleDefault\"}," +
                                 "{\"_\":\"RejectionRuleDefault\"}," +
                                 "{\"_\":\"ForwardingRuleDefault\"}," +
                                 "{\"_\":\"ChallengeRuleDefault\"}" +
                             "]" +
                         "}" +
                     "]," +
                     "\"Rules\":[" +
                         "{" +
                             "\"Action\":{" +
                                 "\"_CLASS\":\"ICM_RingbackDefault\"" +
                             "}," +
                             "\"_CLASS\":\"ICM_RingbackRule\"," +
                             "\"Id\":{\"_\":\"RingbackRuleDefault\"}" +
                         "}," +
                         "{" +
                             "\"Action\":{" +
                                 "\"_CLASS\":\"ICM_Allow\"" +
                             "}," +
                             "\"_CLASS\":\"ICM_RejectionRule\"," +
                             "\"Id\":{\"_\":\"RejectionRuleDefault\"}" +
                         "}," +
                         "{" +
                             "\"Action\":{" +
                                 "\"_CLASS\":\"ICM_Permit\"" +
                             "}," +
                             "\"_CLASS\":\"ICM_ChallengeRule\"," +
                             "\"Id\":{\"_\":\"ChallengeRuleDefault\"}" +
                         "}," +
                         "{" +
                             "\"Action\":{" +
                                 "\"RingTimeout\":{" +
                                     "\"_\":0" +
                                 "}," +
                                 "\"_CLASS\":\"ICM_Destination\"," +
                                 "\"VoicemailOnBusy\":{" +
                                     "\"_\":true" +
                                 "}," +
                                 "\"VoicemailOnNoAnswer\":{" +
                                     "\"_\":true" +
                                 "}," +
                                 "\"PersonalDestination\":{\"_\":\"PersonalDestinationDefault\"}," +
                                 "\"ForwardingPermitted\":{\"_\":false}" +
                             "}," +
                             "\"_CLASS\":\"ICM_ForwardingRule\"," +
                             "\"Id\":{\"_\":\"ForwardingRuleDefault\"}" +
                         "}," +
                         "{" +
                             "\"Action\":{" +
                                 "\"_CLASS\":\"ICM_Voicemail\"" +
                             "}," +
                             "\"_CLASS\":\"ICM_ForwardingRule\"," +
                             "\"Id\":{\"_\":\"ForwardingRuleForward\"}" +
                         "}" +
                     "]" +
                "}" );

            // The ECM available profile chooses a rule set per caller category.
            JSONArray profiles = object.optJSONArray("Profiles");
            // The available profile's empty Ifs and blank Otherwise rule set id are filled in
            // below.
            JSONObject ecmProfile = findInArray(object, "Profiles", "ProfileECMAvailable", null);
            JSONObject ecmAction = ecmProfile.optJSONObject("Action");
            JSONArray ecmIfs = ecmAction.optJSONArray("Ifs");
            // Categories are added in the order vip, unwanted, withheld, which fixes the order of
            // their ifs, and a NORMAL category adds two ifs.
            if (vipRule != null) {
                addCallerIf(ecmIfs, vipRule, "vip", object, "@EcmVipCallers=true", contactResponse);
            }
            if (unwantedRule != null) {
                addCallerIf(ecmIfs, unwantedRule, "unwanted", object, "@EcmUnwantedCallers=true", contactResponse);
            }
            if (withheldRule != null) {
                // Withheld callers are matched by the anonymous call test.
                addCallerIf(ecmIfs, withheldRule, "withheld", object, null, contactResponse);
            }
            // The normal category has no condition of its own; its rule set id fills the Otherwise
            // branch of the available profile's choice.
            String normalRuleSetId = addRuleSetFor(normalRule, "normal", object);
            ecmAction.optJSONObject("Otherwise").optJSONObject("RuleSetId").put("_", normalRuleSetId);

            // Personal destinations are numbered in array order, so PersonalDestinationRing
            // followed by i is the phone that ringers[i] selects.
            if (numbers != null) {
                JSONArray personalDestinations = object.optJSONArray("PersonalDestinations");
                int countNumbers = 0;
                for (PhoneNumberRecord number : numbers) {
                    JSONObject personalDestObj =
                            buildPersonalDestination(
                                "PersonalDestinationRing" + countNumbers, number.number,
                                number.name);
                    personalDestinations.put(personalDestObj);
                    log.v("Personal dest " + LogRedactor.INSTANCE.redactValue(number.name) + " " +
                            LogRedactor.INSTANCE.redactValue(number.number));
                    countNumbers++;
                }
                boolean[] ringers = new boolean[countNumbers];
                Arrays.fill(ringers, true);
                // A group that rings every phone gets hidden rules under the name numbers; this
                // call also creates DestinationGroups if no category did.
                JSONObject group = buildDestinationGroup("hidden", ringers, object);
                addHiddenRules("numbers", group, object);
            }
            // Two extra profiles: pass 0 builds Do Not Disturb over the shared voicemail rule set,
            // and pass 1 builds Forward All Calls over RuleSetForward@forward.
            for (int i = 0; i < 2; i++) {
                boolean isDnd = i == 0;
                String ruleSetId =
                    isDnd ? "RuleSetVoicemail" :
                                "RuleSetForward@forward";
                JSONObject profile =
                    parseJson(
                    "{" +
                          "\"_CLASS\":\"ICM_Profile\"," +
                          "\"PresentationName\":{\"_\": \"" + (isDnd ? "ECM Do Not Disturb" : "ECM Forward All Calls") + "\"}," +
                          "\"Id\":{\"_\" : \"" + (isDnd ? "ProfileECMDoNotDisturb" : "ProfileECMForwardAllCalls") + "\"}," +
                          "\"Action\":{" +
                              "\"_CLASS\":\"ICM_Choose\"," +
                              "\"Ifs\":[]," +
                              "\"Otherwise\":{" +
                                  "\"_CLASS\":\"ICM_LoadRuleSet\"," +
                                  "\"RuleSetId\":{ \"_\" : \"" + ruleSetId + "\"}" +
                              "}" +
                          "}" +
                    "}");
                profiles.put(profile);
                if (isDnd) {
                    // The voicemail rule set may already exist if a category used the voicemail
                    // type, including the voicemail variant of a NORMAL category.
                    if (!hasRuleSet("RuleSetVoicemail", object)) {
                        appendJsonItem(object, "RuleSets",
                            "{" +
                                "\"_CLASS\":\"ICM_RuleSet\"," +
                                "\"Rules\":[" +
                                    "{\"_\":\"RingbackRuleDefault\"}," +
                                    "{\"_\":\"RejectionRuleDefault\"}," +
                                    "{\"_\":\"ForwardingRuleVoicemail\"}," +
                                    "{\"_\":\"ChallengeRuleDefault\"}" +
                                "],\"Id\":{\"_\":\"RuleSetVoicemail\"}" +
                            "}"
                        );
                        appendJsonItem(object, "Rules",
                                "{" +
                                    "\"Action\":{" +
                                        "\"_CLASS\":\"ICM_Voicemail\"" +
                                    "}," +
                                    "\"_CLASS\":\"ICM_ForwardingRule\"," +
                                    "\"Id\":{\"_\":\"ForwardingRuleVoicemail\"}" +
                                "}");
                    }
                } else {
                    // Forwards to the shared PersonalDestinationForward through a destination
                    // whose Id is $Destination@forward.
                    addForwardingRuleSet("RuleSetForward@forward", "ForwardingRuleForward@forward",
                        "forward", "PersonalDestinationForward", object);
                }
                JSONArray stateIfs = profile.optJSONObject("Action").optJSONArray("Ifs");
                // Every category if that loads RuleSetRejectCall is added to this profile too, so
                // rejected callers stay rejected in do-not-disturb and forward-all modes; the same
                // if object then sits in two arrays.
                for (int j = 0, count = ecmIfs.length(); j < count; j++) {
                    JSONObject item = ecmIfs.optJSONObject(j);
                    if ("RuleSetRejectCall".equals(JsonPath.getString("Action.RuleSetId._", item))) {
                        stateIfs.put(item);
                    }
                }
            }
            // Encodes the two flags as digits followed by OK: busy on and no-answer off give 10OK,
            // which becomes the forward destination's presentation name.
            String mode = (forwardOnBusy ? "1" : "0") + (forwardOnNoAnswer ? "1" : "0") + "OK";
            // With globalForwardNumber null, the forward destination is this device.
            JSONObject forwardPersonalDest =
                buildPersonalDestination("PersonalDestinationForward", globalForwardNumber, mode);
            JSONArray personalDestinations = object.optJSONArray("PersonalDestinations");
            personalDestinations.put(forwardPersonalDest);
            log.v("Personal dest forward " +
                    LogRedactor.INSTANCE.redactValue(globalForwardNumber));
            addHiddenRules("forward", forwardPersonalDest, object);

            // Copy the item arrays into the output beside the master narrative.
            String[] objectKeys = new String[] {
                "PersonalDestinations", "Rules", "RuleSets", "Profiles", "DestinationGroups" };
            // Arrays absent from object are left out of the output, for example DestinationGroups
            // when no numbers or ringers created it.
            for (String key : objectKeys) {
                JSONArray jlist = object.optJSONArray(key);
                if (jlist != null) {
                    narrativeMgr.put(key, jlist);
                }
            }
            status = narrativeMgr.toString();
        }

        return status;
    }

    public CallForwardingProfile() { }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // Names and numbers go through LogRedactor before they are written.
        if (simple) {
            sb.append("Profile ").append(profileMode);
            if (globalForwardNumber != null) {
                sb.append(", Global forward number ");
                sb.append(LogRedactor.INSTANCE.redactValue(globalForwardNumber));
            }
            sb.append(", Normal: ").append(normalRule);
            if (vipRule != null) {
                sb.append(", VIP: ").append(vipRule);
            }
            if (unwantedRule != null) {
                sb.append(", Unwanted: ").append(unwantedRule);
            }
            if (withheldRule != null) {
                sb.append(", Withheld: ").append(withheldRule);
            }
            if (numbers != null) {
                int i = 0;
                for (PhoneNumberRecord number : numbers) {
                    sb.append(", Number ").append(i).append(": ").
                            append(LogRedactor.INSTANCE.redactValue(number.name)).
                            append(" ").append(LogRedactor.INSTANCE.redactValue(number.number));
                    i++;
                }
            }
        } else {
            sb.append("Active Profile ").append(activeProfile);
            sb.append(", Profiles ").append(Arrays.toString(profiles));
        }
        return sb.toString();
    }

    /**
     * Utilities to access JSON structures by dotted paths.
     */
    public static final class JsonPath {

        /**
         * getObject resolves all but the last segment, and the last segment names the array within
         * that object; for example, MasterNarrative.Action.Ifs reads Ifs from the Action object.
         * Null when any step is missing.
         */
        public static JSONArray getArray(String arrayPath, JSONObject master) {
            JSONArray result = null;
            JSONObject object = getObject(arrayPath, master);
            if (object != null) {
                result = object.optJSONArray(arrayPath.substring(
                        StringsKt.lastIndexOf(arrayPath, '.', arrayPath.length() - 1, false) + 1));
            }
            return result;
        }

        /**
         * Returns null when the containing object is missing and "" when it lacks the key; a
         * non-string value comes back in its string form.
         */
        public static String getString(String keyPath, JSONObject master) {
            String result = null;
            JSONObject object = getObject(keyPath, master);
            if (object != null) {
                result = object.optString(keyPath.substring(
                        StringsKt.lastIndexOf(keyPath, '.', keyPath.length() - 1, false) + 1), "");
            }
            return result;
        }

        /**
         * Returns the object that should hold the last segment, not the value at the full path;
         * for Condition.Value._ it walks Condition, then Value, and returns Value. A one-segment
         * path returns master itself.
         */
        public static JSONObject getObject(String objectPath, JSONObject master) {
            JSONObject result = master;
            Regex splitter = new Regex("\\.");
            String[] array = splitter.split(objectPath, 0).toArray(new String[0]);
            for (int i = 0, count = array.length - 1; i < count; i++) {
                if (result != null) {
                    // Once a step is missing, result stays null for the remaining segments instead
                    // of throwing.
                    result = result.optJSONObject(array[i]);
                }
            }
            return result;
        }
    }
}
