/*
 * Welcome page of the tutorial that fills its title, intro text and image from the brand config
 * and the injected call settings. The layout is inflated in onCreateView and the binding is read
 * in onViewCreated, once the view exists.
 */
package max

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cysadex.cp.DTAC_16383.R
import org.koin.core.component.inject

class TutorialWelcomeFragment : BaseFragment() {
    private val bindingHolder = viewBinding(TutorialWelcomeBinding::bind)
    private val binding: TutorialWelcomeBinding by bindingHolder
    private val callSettings: CosManager by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, parent, savedInstanceState)
        val view = inflater.inflate(R.layout.tutorial_welcome, parent, false)
        TutorialWelcomeBinding.bind(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val brandConfig: BrandConfig = getKoin().get()
        val brandName = brandConfig.getBrandNameString()
        // The login URL goes into two of the three intro texts.
        val loginUrl = brandConfig.getLoginUrl()
        binding.run {
            welcomeTitle.text = getString(R.string.tutorial_welcome, brandName)
            // isCosPermitted takes precedence: with both flags set, the intro with brand name and
            // login URL shows, not the native voice one.
            welcomeIntro.text = when {
                callSettings.isCosPermitted -> getString(
                    R.string.tutorial_welcome_voip_intro,
                    brandName,
                    loginUrl
                )
                callSettings.isNativeVoiceAllowed -> getString(
                    R.string.tutorial_welcome_intro_native_voice,
                    brandName,
                )
                else -> getString(R.string.tutorial_welcome_intro_alternative, loginUrl)
            }
            // The image depends only on the native voice flag, so with both flags set the native
            // voice image pairs with the first intro text.
            val imageId = when {
                callSettings.isNativeVoiceAllowed -> R.drawable.tour_welcome_with_app_icon_native_voice
                else -> R.drawable.tour_welcome_with_app_icon
            }

            welcomeImage.setImageResource(imageId)
        }
    }
}
