/*
 * Runs the onboarding screen that offers cellular calling on the business SIM. onCreate subscribes
 * to view-model and identities LiveData, which keep the selected number and the persona list
 * current, and onViewCreated wires the buttons. Continue asks the view model to set up cellular
 * mode for the selected number; on success it swaps in CellularCallingEducationFragment through
 * the host activity's fragment manager, and on failure it shows a toast and finishes the host. The
 * host must set hostActivity before the user continues, because a null activity skips the swap.
 */
package com.cysadex.login.frontend

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.commit
import com.cysadex.cp.DTAC_16383.R
import com.cysadex.cp.DTAC_16383.databinding.ConfigureBusinessSimFragmentBinding
import max.BaseFragment
import max.CallingModeViewModel3
import max.ContactFieldDecoder
import max.IdentitiesApi
import max.FragmentViewBindingDelegate
import max.Logger2
import max.PhoneFormatter
import max.ScreenName
import max.ValueHolder2
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Screen for setting up cellular calling on the business SIM.
 */
class ConfigureBusinessSimFragment: BaseFragment() {

    companion object {
        @JvmField val logger = Logger2(ConfigureBusinessSimFragment::class.java)
    }

    private val bindingProperty = FragmentViewBindingDelegate(this, ConfigureBusinessSimFragmentBinding::bind)
    private val binding by bindingProperty

    private val phoneFormatter: PhoneFormatter by inject()
    private val viewModel by viewModel<CallingModeViewModel3>()
    @JvmField val viewModelLazy = ValueHolder2<CallingModeViewModel3> { viewModel }
    private val identities: IdentitiesApi by inject()
    /** The additional identities' numbers: with any, the user has more than one persona. */
    @JvmField var personas: List<String> = emptyList()
    @JvmField val serviceLazy = ValueHolder2<ContactFieldDecoder> { get() }
    @JvmField var selectedPhoneNumber: String? = null

    /**
     * Backing field for hostActivity; it stays null until the host assigns it.
     */
    @JvmField var activity: ChooseCallingModeActivity? = null
    /** Set by the activity that hosts this fragment. */
    var hostActivity: ChooseCallingModeActivity?
        get() = activity
        set(value) { activity = value }
    override fun getCurrentTab(): ScreenName = ScreenName.CONFIGURE_BUSINESS_SIM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both this observer and the next write selectedPhoneNumber, so whichever LiveData emits
        // last decides the number that Continue uses.
        viewModel.getUsername().observe(this) { username -> selectedPhoneNumber = username }
        viewModel.liveBusinessE164.observe(this) { businessE164 -> selectedPhoneNumber = businessE164 }
        // Only the E.164 numbers are kept: an empty list means one persona, and one or more
        // entries means several.
        identities.identitiesLiveData().observe(this) { list -> personas = list.map { it.e164Number } }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The view is inflated with attachToRoot false, because the fragment manager adds the
        // returned root to the container itself.
        return ConfigureBusinessSimFragmentBinding.bind(
            inflater.inflate(R.layout.configure_business_sim_fragment, container, false)).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The back button stays hidden unless the caller passes this flag as true;
        // requireArguments throws if no arguments bundle was set.
        if(requireArguments().getBoolean("SHOULD_SHOW_BACK_BUTTON", false)) {
            binding.backButton.visibility = View.VISIBLE
            binding.backButton.setOnClickListener { onBackButtonClick() }
        }

        // The default provider name is filled into both format strings below.
        val serviceProviderName = getString(R.string.mobility_service_provider_name_default)

        binding.titleText.text = getString(R.string.configure_business_sim_screen_title, serviceProviderName)
        binding.businessSimText.text = getString(R.string.using_business_sim, serviceProviderName)

        binding.continueButton.setOnClickListener { onContinueButtonClicked() }
        binding.cancelButton.setOnClickListener { onCancelButtonClicked() }
        // guess: the "No, I'm using a different SIM" button that ActivityClickListener2 kind 4 handles (VoIP calling
        // mode); nothing registered it, so onboarding could only take cellular calling or cancel.
        view.findViewById<View>(R.id.differentSimButton)!!.setOnClickListener(max.ActivityClickListener2(this, 4))
    }

    /**
     * The view model gets the current selectedPhoneNumber and host activity, and the result is
     * handled in one of two callbacks.
     */
    private fun onContinueButtonClicked() {
        viewModel.chooseCallingModeForPhoneNumberAndSetup(selectedPhoneNumber,
            activity,
            ChooseCallingModeActivity.CallingModes.CELLULAR,
            onSuccess = {
                logger.i("Set up cellular calling for $selectedPhoneNumber")
                showCellularCallingFragment(selectedPhoneNumber!!)
            },
            onFail = {
                Toast.makeText(context, R.string.mbs_pairing_error, Toast.LENGTH_LONG).show()
                activity?.finish()
            })
    }

    /**
     * Does nothing when no host activity is set; otherwise it stores the number and the persona
     * flag on the activity and shows the education screen.
     */
    fun showCellularCallingFragment(mobileNumber : String) {
        activity?.let {
            // For example, personas = [] gives false, and one extra identity gives true.
            val hasMultiplePersonas = !personas.isEmpty()
            it.mobileNumber = mobileNumber
            it.hasMultiplePersonas = hasMultiplePersonas
            val cellularCallingFragment = CellularCallingEducationFragment().apply {
                arguments = Bundle().apply { putBoolean("IS_MULTI_PERSONA", hasMultiplePersonas) }
                callingModeActivity = it
                hostActivity = it
            }
            it.supportFragmentManager.commit {
                replace(R.id.configureCellularCallingWrapper, cellularCallingFragment)
                // Adding the transaction to the back stack means back navigation returns to this
                // screen.
                addToBackStack(null)
            }
        }
    }

    private fun onCancelButtonClicked() {
        // The result is set before finish so that the caller receives RESULT_CANCELED.
        requireActivity().setResult(Activity.RESULT_CANCELED)
        requireActivity().finish()
    }

    private fun onBackButtonClick() {
        // Pops the most recent back-stack entry of the host activity.
        requireActivity().supportFragmentManager.popBackStack()
    }
}
