package max

import android.os.Parcel
import android.os.Parcelable
import com.cysadex.cp.DTAC_16383.R

/** Where a problem that left a call without audio was seen: the data connection or the audio stream. */
enum class ProblemSource { NETWORK, AUDIO }

/**
 * A problem the call quality screen explains after a call without audio. Declared in order of
 * importance: when several were seen, the first one is shown. [code] is the number analytics
 * report for it.
 */
enum class QualityProblemKind(
    @JvmField val source: ProblemSource,
    @JvmField val code: Int,
    val descriptionRes: Int,
    val graphic: Graphic,
) : Parcelable {
    NETWORK(ProblemSource.NETWORK, 1, R.string.call_quality_problem_network, Graphic.NETWORK),
    AUDIO(ProblemSource.AUDIO, 2, R.string.call_quality_problem_audio, Graphic.AUDIO);

    enum class Graphic(val imageRes: Int) {
        NETWORK(R.drawable.call_quality_problem_network),
        AUDIO(R.drawable.call_quality_problem_audio),
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<QualityProblemKind> {
            override fun createFromParcel(source: Parcel): QualityProblemKind = valueOf(source.readString()!!)

            override fun newArray(size: Int): Array<QualityProblemKind?> = arrayOfNulls(size)
        }
    }
}
