package max

import android.app.Dialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Chooser for a reply by email or SMS: one row per email app, and one row per SMS app and number
 * of the map. The chosen app is started with the intent aimed at it, and the event is logged.
 */
class ChooserDialogBuilder(
    private val context: Context,
    private val title: String,
    private val email: ResolveResult.ResolveResultWithNames?,
    private val sms: ResolveResult.ResolveResultWithMap?,
    private val event: String,
    private val eventProperties: EmailAreaParams? = null,
    private val screenName: ScreenName? = null,
) : KoinComponent {

    /** The Java callers' form, with the two slots of the compiled default arguments ([unused], [defaults]). */
    constructor(
        context: Context, title: String, email: ResolveResult.ResolveResultWithNames?, sms: ResolveResult.ResolveResultWithMap?,
        event: String, eventProperties: EmailAreaParams?, unused: Int, screenName: ScreenName?, defaults: Int,
    ) : this(context, title, email, sms, event, eventProperties, screenName)

    private class Choice(val app: ResolveInfo, val intent: Intent, val label: String, val kind: String)

    @Suppress("UNCHECKED_CAST")
    private fun choices(): List<Choice> {
        val packageManager = context.packageManager
        val choices = ArrayList<Choice>()
        email?.let { result ->
            for (app in result.resolveInfos as List<ResolveInfo>) {
                // The intent already names the addresses; the row shows them.
                val label = app.loadLabel(packageManager).toString()
                val names = result.names.joinToString()
                choices.add(Choice(app, Intent(result.intent), if (names.isEmpty()) label else "$label ($names)", "Email"))
            }
        }
        sms?.let { result ->
            for (app in result.resolveInfos as List<ResolveInfo>) {
                for ((name, number) in result.nameMap) {
                    val intent = Intent(result.intent).setData(Uri.parse("sms:$number"))
                    choices.add(Choice(app, intent, "${app.loadLabel(packageManager)} ($name)", "SMS"))
                }
            }
        }
        return choices
    }

    /** Null when there is nothing to choose: no app at all, or a single one, which is started at once. */
    fun buildDialog(): Dialog? {
        val choices = choices()
        if (choices.size <= 1) {
            choices.firstOrNull()?.let { start(it) }
            return null
        }
        return AlertDialog.Builder(context)
            .setTitle(title)
            .setItems(choices.map { it.label }.toTypedArray()) { _, which -> start(choices[which]) }
            .create()
    }

    private fun start(choice: Choice) {
        val activityInfo = choice.app.activityInfo
        choice.intent.component = ComponentName(activityInfo.packageName, activityInfo.name)
        context.startActivity(choice.intent)
        // A voicemail reply records how it was answered, as the call reply does.
        val properties = HashMap<String, Any?>()
        eventProperties?.let {
            properties.putAll(it)
            properties["Reply or forward with"] = choice.kind
        }
        get<Analytics>().logEvent(event, properties, screenName?.title, false)
    }
}
