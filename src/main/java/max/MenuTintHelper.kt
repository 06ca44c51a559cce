package max

import android.content.Context
import android.view.Menu
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.cysadex.cp.DTAC_16383.R
import org.koin.core.context.GlobalContext

object MenuTintHelper {
    /** Tints the icons of the menu's items, and of their submenus, with the brand's icon tint. */
    @JvmStatic
    fun tint(menu: Menu) {
        val context: Context = GlobalContext.get().get()
        val color = ContextCompat.getColor(context, R.color.BRAND_ICON_TINT)
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            item.icon?.let { icon ->
                val wrapped = DrawableCompat.wrap(icon.mutate())
                DrawableCompat.setTint(wrapped, color)
                item.icon = wrapped
            }
            item.subMenu?.let { tint(it) }
        }
    }
}
