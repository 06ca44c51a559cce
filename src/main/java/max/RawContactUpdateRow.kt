package max

import java.util.Date

/**
 * The columns of a RawContact that a refresh from the server rewrites (RawContactDao's partial
 * update); the device-side columns, links and photo keep their stored values.
 */
class RawContactUpdateRow(
    @JvmField var uid: Long,
    @JvmField var serverUid: String?,
    @JvmField var contactType: ContactType?,
    @JvmField var isAdditionalNumber: Boolean,
    @JvmField var isLargeBGContact: Boolean,
    @JvmField var dataHash: String?,
    @JvmField var updatedFromServer: Date?,
    @JvmField var lastUpdated: Date?,
    @JvmField var data: ContactData,
)
