/*
 * Shows a single-choice alert dialog with two caller ID options and reports the picked option to
 * `listener` before closing. `onCreateDialog` reads the "outgoingCallerId" integer from the
 * required arguments to choose which row starts checked. `logSettingChanged` runs the parent's
 * logging and then records an analytics event with `UserCancelledResult` and two zero values.
 */
package com.cysadex.settings.frontend

import android.app.Dialog
import android.os.Bundle
import com.cysadex.cp.DTAC_16383.R
import androidx.appcompat.app.AlertDialog
import max.ConnectionFailureReason
import max.SettingsAnalytics
import max.CallerIdOption
import max.ConfiguredPartyNumber
import max.OutgoingCallerIdDialogBinding
import max.SubscriberNumber
import max.SettingChangedDialog

/**
 * A Dialog fragment for choosing what outgoing caller ID to use when placing a call.
 */
public class OutgoingCallerIdDialogFragment : SettingChangedDialog() {
    /**
     * May be null; a choice then only dismisses the dialog.
     */
    public var listener: OnCallerIdSelectedListener? = null

    /**
     * Inflated without a parent and without locking on first use in `onCreateDialog`; its root
     * becomes the dialog's custom view.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        OutgoingCallerIdDialogBinding.inflate(layoutInflater, null, false)
    }

    override fun logSettingChanged() {
        super.logSettingChanged()

        SettingsAnalytics.e(
            getSessionManager().tracker,
            ConnectionFailureReason.UserCancelledResult.INSTANCE,
            0,
            0
        )
    }

    interface OnCallerIdSelectedListener {
        fun onSelected(option: CallerIdOption)
    }

    override val settingName: String = "Outgoing caller ID"

    public override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        val fragmentArguments = requireArguments()

        // This order fixes the index mapping: `which` 0 is `SubscriberNumber` and 1 is
        // `ConfiguredPartyNumber`, and `items` follows the same order.
        val options = arrayOf<CallerIdOption>(SubscriberNumber, ConfiguredPartyNumber)
        val items = options.map { it.getDisplayString(requireContext()) }.toTypedArray()
        // Anything other than the first option selects the second one
        val initialSelection =
            if (fragmentArguments.getInt("outgoingCallerId") != options[0].descriptionRes) {
                // If the argument is absent, `getInt` returns 0, so the second row is checked
                // unless `options[0].descriptionRes` is 0.
                1
            } else {
                0
            }

        return AlertDialog.Builder(requireActivity())
            .setTitle(R.string.call_setting_outgoing_caller_id_title)
            .setView(binding.root)
            .setSingleChoiceItems(
                items,
                initialSelection
            ) { dialog, which ->
                listener?.onSelected(options[which])
                // The listener is notified first, so it sees the choice before the dialog closes.
                dialog.dismiss()
            }.create()
    }
}
