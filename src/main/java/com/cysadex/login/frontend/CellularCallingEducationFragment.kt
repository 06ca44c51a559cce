/*
 * Shows an education screen with two visual states and sends the user back through the host
 * activity when they tap its views. onCreateView inflates the layout, and onViewCreated fills in
 * the text from the IS_MULTI_PERSONA argument and brand strings, then wires the listeners.
 * onResume runs on every return to the screen and picks which state is visible. The state check
 * reads callingModeActivity, while every tap except Continue goes through hostActivity.
 */
package com.cysadex.login.frontend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.cysadex.cp.DTAC_16383.R
import max.BaseFragment
import max.FragmentViewBindingDelegate
import max.Logger
import com.cysadex.cp.DTAC_16383.databinding.CellularCallingEducationFragmentBinding
import max.ScreenName

// The directory counts as shown once the app's contacts are shared with Android (the contacts
// step of this flow turns that on). (Guess from the screen's contacts container.)
private val ChooseCallingModeActivity.scope get() = viewModel.preferencesStore
/**
 * Returns isShareContactsWithAndroid() unchanged. onResume compares the result with true, so a
 * null activity or store counts as not shown.
 */
private fun max.ContactSettingsSection.isDirectoryShown() = isShareContactsWithAndroid()

/**
 * This Fragment represents the Business sim card education screen.
 */
class CellularCallingEducationFragment : BaseFragment() {
    companion object {
        @JvmField val LOG = Logger(CellularCallingEducationFragment::class.java)
    }

    // ======================================================= //
    // #MARK: - General snippets                               //
    // ======================================================= //
    override fun getCurrentTab(): ScreenName = ScreenName.EDUCATION_BUSINESS_SIM_CARD
    // Reads go through the delegate with CellularCallingEducationBinder.BINDER, which calls
    // CellularCallingEducationFragmentBinding.bind on the fragment's view. onCreateView binds
    // separately and only returns the view.
    val binding: CellularCallingEducationFragmentBinding by FragmentViewBindingDelegate(this, CellularCallingEducationBinder.BINDER)
    // Read only in onResume. While it is null, the buttons and multi-persona views show and the
    // contacts container stays hidden.
    @JvmField var callingModeActivity: ChooseCallingModeActivity? = null
    // Every back-style tap on this screen calls this activity's onBackPressed. While it is null,
    // those taps do nothing.
    var hostActivity: ChooseCallingModeActivity? = null
 
    // ======================================================= //
    // #MARK: - Lifecycle Management                           //
    // ======================================================= //
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater,container,savedInstanceState)

        val view = inflater.inflate(R.layout.cellular_calling_education_fragment, container, false)
        return CellularCallingEducationFragmentBinding.bind(view).rootView
    }

    override fun onResume() {
        super.onResume()
        binding.run bIn@{
            // The two branches set the same four views to opposite values, so exactly one group is
            // visible after each resume.
            if (callingModeActivity?.scope?.isDirectoryShown() == true) {
                buttonsContainer.isVisible = false
                multiPersonaEducation.isVisible = false
                multiPersonaText.isVisible = false

                contactsContainer.isVisible = true
            } else {
                buttonsContainer.isVisible = true
                multiPersonaEducation.isVisible = true
                multiPersonaText.isVisible = true

                contactsContainer.isVisible = false
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireArguments throws if the fragment has no arguments. A missing key gives false, the
        // single-persona layout.
        val isMultiPersona = requireArguments().getBoolean("IS_MULTI_PERSONA", false)

        binding.run bIn@{

            diallerIcon.isVisible = isMultiPersona
            // Example: isMultiPersona true shows the dialler icon and uses the multi-persona
            // button text. False hides the icon and uses the single-persona text.
            continueButton.setText(if (isMultiPersona) {
                R.string.onboarding_business_sim_dialler_text_multi_persona
            } else {
                R.string.onboarding_business_sim_dialler_text_single_persona
            })

            // Update the user facing copy and add the brand name
            val brandName = getString(R.string.BRAND_NAME)
            val defaultString = getString(R.string.mobility_service_provider_name_default)
            // Both the brand name and the default provider name are format arguments of the title.
            // The contacts text takes only the provider name, and the dialler text takes only the
            // brand name.
            overlayIcon.text = getString(R.string.onboarding_business_sim_title, brandName, defaultString)
            multiPersonaIcon.text = getString(R.string.onboarding_business_sim_contacts_text, defaultString)
            diallerText.text = getString(R.string.onboarding_business_sim_switching_numbers_text, brandName)
        }

        binding.run {
            backButton.setOnClickListener { onCancelPressed() }
            multiPersonaEducation.setOnClickListener { onDirectoryPressed() }
            multiPersonaText.setOnClickListener { onDirectoryPressed() }
            contactsContainer.setOnClickListener { onCancelPressed() }
            // Unlike the other listeners, Continue is handled by max.ActivityClickListener built
            // from this fragment, not by a local lambda.
            continueButton.setOnClickListener(max.ActivityClickListener(this@CellularCallingEducationFragment, 3))
        }
    }

    private fun onCancelPressed() {
        hostActivity?.onBackPressed()
    }

    // Does the same as onCancelPressed, so the directory views also just go back.
    private fun onDirectoryPressed() {
        hostActivity?.onBackPressed()
    }

}
