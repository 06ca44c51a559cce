package max

import androidx.annotation.DrawableRes

/** One row of a list dialog: its label, the option it stands for and an optional icon. */
class DialogListItem(val label: String, val option: SelectableOption, @DrawableRes val iconRes: Int?) {
    override fun toString(): String = label
}
