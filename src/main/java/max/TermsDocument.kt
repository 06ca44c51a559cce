package max

import android.os.Parcel
import android.os.Parcelable

/**
 * A legal document the user is shown (the app's or the carrier's EULA or privacy statement): its
 * title, where it is loaded from and which of the four kinds ([type]) it is.
 */
class TermsDocument(@JvmField val name: String, @JvmField val url: String?, @JvmField val type: Int) : Parcelable {

    /** The address to open; a document without one opens as an empty page. */
    fun getValidUrl(): String = url ?: ""

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(url)
        dest.writeInt(type)
    }

    override fun toString(): String = "TermsDocument(name=$name, url=$url, type=$type)"

    companion object {
        const val TYPE_APP_EULA = 1
        const val TYPE_APP_PRIVACY = 2
        const val TYPE_CARRIER_EULA = 3
        const val TYPE_CARRIER_PRIVACY = 4

        @JvmField
        val CREATOR = object : Parcelable.Creator<TermsDocument> {
            override fun createFromParcel(source: Parcel) =
                TermsDocument(source.readString() ?: "", source.readString(), source.readInt())

            override fun newArray(size: Int): Array<TermsDocument?> = arrayOfNulls(size)
        }
    }
}
