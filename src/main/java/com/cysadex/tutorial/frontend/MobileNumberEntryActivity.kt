package com.cysadex.tutorial.frontend

import android.os.Bundle
import android.view.WindowManager

import io.sentry.util.o

import max.ActivityDecor
import max.AppPrefs
import max.BaseInjectActivity
import max.ClickHandler7
import max.LogRedactor
import max.Logger3
import max.MobileNumberEntryActivityBinding
import max.ScreenName

class MobileNumberEntryActivity : BaseInjectActivity() {

    companion object {

        private val LOG = Logger3(MobileNumberEntryActivity::class.java)
    }

    @JvmField var mobileNumber = ""
    /**
     * Lazy without synchronisation, so the binding must only be touched from the main thread; it
     * is inflated on first access, which is setContentView below.
     */
    val binding: MobileNumberEntryActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        MobileNumberEntryActivityBinding.inflate(layoutInflater)
    }
    @JvmField var isAppInitialization = false
    override val screen = ScreenName.MOBILE_NUMBER_ENTRY

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityDecor.setDecorView(this)
        super.onCreate(savedInstanceState)
        // Try to restore the mobile number from the saved instance state. This isn't
        // usually expected to happen, but we would rather a user not have to
        // re-enter information if they accidentally have their activity shut
        // down
        savedInstanceState?.getString("mobilenumber")?.let {
            o.j(LogRedactor.INSTANCE, it, LOG)
            mobileNumber = it
        }
        setContentView(binding.root)
        mobileNumber = savedInstanceState?.getString("mobilenumber")
            ?: AppPrefs.INSTANCE.getString("mobilenumber", "", true)
        // Keeps the soft keyboard closed when the screen opens; it only appears once the user taps
        // the field.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        binding.mobileNumberEditText.setText(mobileNumber)

        binding.continueButton.setOnClickListener(ClickHandler7(this, 11))

        // Defaults to false when the launching intent has no such extra.
        isAppInitialization = intent.getBooleanExtra("IsAppInitialization", false)
    }

    // If our activity is destroyed (for example, because we are rotated) we must
    // save any data that we may need when it is recreated.
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The key must match the one read back in onCreate.
        outState.putString("mobilenumber", mobileNumber)
    }
}
