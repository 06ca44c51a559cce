package max

/**
 * The stored class of service (the one RawCos row) for the code outside Room: the cached CoS
 * loader reads it, the mailbox upgrade replaces it, an account reset removes it.
 */
class CosDao(@JvmField val cosStore: RawCosDao) {
    /** The DAO the stored row is read from. */
    val source: RawCosDao
        get() = cosStore

    /** The same DAO, under the names the CoS writers (ClassOfService, business group) use. */
    @JvmField
    val store: RawCosDao = cosStore

    @JvmField
    val queries: RawCosDao = cosStore

    /** Writes a CoS as the RawCos row, binding its values in the table's column order as Room's DAO does. */
    @JvmField
    val insertAdapter: RowAdapter = object : RowAdapter() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `RawCos` (`isVoicemailAllowed`,`isVoicemailTranscriptionAllowed`,`isMessageCachingAllowed`,`isTrashAllowed`,`isFaxesAllowed`,`isBCMAllowed`,`isECMAllowed`,`isICMAllowed`,`isPhoneRemoteAllowed`,`isContactsTabAllowed`,`isContactsIntegrationAllowed`,`isVoipAllowed`,`isNativeVoiceAllowed`,`isVideoCallAllowed`,`useNetworkCallHistory`,`isIMAllowed`,`isGroupIMAllowed`,`isIntegratedSmsAllowed`,`isCallJumpAllowed`,`isPushToCellAllowed`,`isAttendedCallTransferAllowed`,`isCallHoldAllowed`,`isThreeWayCallingAllowed`,`isMeetingAllowed`,`supportOver10kLines`,`maxNumContacts`,`maxVoicemailLengthSeconds`,`externalLineCode`,`isTeamsAllowed`,`key`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        override fun bind(stmt: SqlCursor, item: Any?) {
            val cos = item as CosSettings
            listOf(
                cos.voicemailAllowed, cos.voicemailTranscription, cos.messageCachingAllowed, cos.voicemailTrash,
                cos.faxesAllowed, cos.bcmAllowed, cos.ecmAllowed, cos.icmAllowed, cos.clickToDial, cos.appAllowed,
                cos.contactsIntegration, cos.voipAllowed, cos.nativeVoiceAllowed, cos.videoAllowed, cos.callLogEnabled,
                cos.imAllowed, cos.groupImAllowed, cos.smsAllowed, cos.callJumpAllowed, cos.pushToCellAllowed,
                cos.callTransferAllowed, cos.callHoldAllowed, cos.threeWayCallingAllowed, cos.meetingAllowed,
                cos.supportsOver10kLines,
            ).forEachIndexed { i, allowed -> stmt.bindLong(i + 1, if (allowed) 1L else 0L) }
            stmt.bindLong(26, cos.maxNumContacts.toLong())
            stmt.bindLong(27, cos.maxVoicemailLengthSeconds.toLong())
            cos.externalLineCode?.let { stmt.bindString(28, it) } ?: stmt.bindNull(28)
            stmt.bindLong(29, if (cos.teamsAllowed) 1L else 0L)
            stmt.bindLong(30, cos.key.toLong())
        }
    }

    /** The stored CoS, or null when none has been stored yet; the report's "raw CoS". */
    fun getDatabase(): CosSettings? = cosStore.getRawCos()

    /** The stored CoS, or the defaults when none is stored. */
    fun load(): CosSettings = getDatabase() ?: getDefaults()

    /** As load: the copy a writer changes and stores again. */
    fun getRawCos(): CosSettings = load()

    /**
     * What applies while no CoS is stored: nothing allowed; maxNumContacts as the mailbox upgrade
     * takes it when unset, 60 s as the RawCos column default.
     */
    fun getDefaults(): CosSettings = CosSettings(
        false, false, false, false, false, false, false, false, false, false,
        false, false, false, false, false, false, false, false, false, false,
        false, false, false, false, false, 1000, 60, null, false,
    )

    /** Forgets the stored CoS of the account being reset. */
    suspend fun processAccountResetRequest() {
        LOG.log(android.util.Log.INFO, "Delete stored CoS")
        cosStore.deleteAll()
    }

    companion object {
        @JvmField
        val LOG = Logger3(CosDao::class.java)
    }
}
