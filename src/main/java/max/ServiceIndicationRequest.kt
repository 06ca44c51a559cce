package max

/**
 * The SI request types of the business group contacts fetches, for the user type of the line
 * (each is enabled only on a "bgLine"): the on-switch contacts are the business group's children
 * list, the off-switch contacts its dialing plan's named short codes.
 */
object ServiceIndicationRequest {
    @Suppress("FunctionName")
    fun OnSwitchBGContacts(userType: UserTypeField) = VersionedResponseType.BgChildrenListType(userType)

    @Suppress("FunctionName")
    fun OffSwitchBGContacts(userType: UserTypeField) = VersionedResponseType.BgDialingPlanType(userType)
}
