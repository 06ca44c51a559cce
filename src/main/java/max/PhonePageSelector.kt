package max

/** Shows one page of the phone tab's pager (posted, so it runs after the tab has been opened). */
class PhonePageSelector(private val binding: PhoneFragmentBinding, private val page: Int) : Runnable {
    override fun run() {
        binding.pager.currentItem = page
    }
}
