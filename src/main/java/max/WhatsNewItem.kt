package max

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import kotlin.enums.EnumEntries

/**
 * The features the what's new screen lists, each for the app version that brought it. The screen
 * lists a feature only in exactly that version and only when [matches] passes; no feature is listed
 * for this version.
 */
enum class WhatsNewItem(
    @JvmField val version: AppVersion,
    @DrawableRes val iconId: Int,
    @StringRes val titleId: Int,
    @StringRes private val descriptionId: Int,
) {
    ;

    /** Whether the feature applies to this install; every feature does unless it says otherwise. */
    fun matches(listener: WhatsNewContext): Boolean = true

    fun shouldShow(listener: WhatsNewContext): Boolean = matches(listener)

    /** The description may name the brand (its first format argument). */
    fun getDescription(context: Context, brand: BrandConfig): CharSequence =
        context.getString(descriptionId, brand.getBrandNameString())

    companion object {
        @JvmField val items: EnumEntries<WhatsNewItem> = entries
    }
}
