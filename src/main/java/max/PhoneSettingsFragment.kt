package max

// Holds the phones configuration
class PhoneSettingsFragment : BaseViewModel() {
    /**
     * Must be assigned before it is first read, otherwise the read throws.
     */
    lateinit var myPhonesConfig: MyPhonesConfig
}
