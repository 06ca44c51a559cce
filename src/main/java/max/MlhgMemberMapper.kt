package max

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.cysadex.cp.DTAC_16383.R
import com.cysadex.settings.mlhg.groupmembers.MlhgMembersViewModel
import kotlinx.coroutines.flow.FlowCollector
import org.koin.core.context.GlobalContext

class MlhgMemberMapper<T>(
    private val upstream: FlowCollector<T>,
    private val viewModel: MlhgMembersViewModel
) : FlowCollector<T> {
    override suspend fun emit(mlhgMembers: T) {
        // The unchecked cast requires upstream values to be lists of MlhgMember; anything else
        // throws ClassCastException here.
        val uiModels = (mlhgMembers as List<MlhgMember>).map { member ->
            val memberId = member.memberDirectoryNumber
            val memberLabel = member.name
            val memberName = viewModel.numberNormalizer.normalize(memberId)
            val currentUserId = viewModel.accountRepository.getCurrentNumber() ?: ""
            val currentUserName = viewModel.numberNormalizer.normalize(currentUserId)

            // A null or blank label falls back to the raw member number.
            val nameToDisplay = if (memberLabel.isNullOrBlank()) memberId else memberLabel

            // Use ContactsRepository to see if this MLHG member has an associated contact with an avatar
            val contactBatch = viewModel.contactsRepository.getContactByNumber(memberId, nameToDisplay)

            // Null when there is no contact, no photo, or the bytes cannot be decoded.
            val avatarImage: Bitmap? = contactBatch?.photoBytes?.let {
                BitmapFactory.decodeByteArray(it, 0, it.size)
            }

            var avatarFinal = avatarImage

            // Normalized forms are compared so that formatting differences between the two numbers
            // still match the current user.
            val isCurrentUser = memberName == currentUserName
            val nameToDisplayFinal = if (isCurrentUser) {
                // Use the stored avatar path of the current user
                val currentUserAvatarPath: String? = AppPrefs.getString2("avatarPath")

                // Any value other than this marker is treated as a file path, and that image
                // replaces the contact photo.
                if (currentUserAvatarPath != "noAvatarPath") {
                    // This time we need to actually pull the image from the device
                    avatarFinal = BitmapFactory.decodeFile(currentUserAvatarPath)
                }

                // Use the label for the current user
                viewModel.context.getString(R.string.mlhg_members_list_current_user_name)
            } else {
                nameToDisplay
            }

            MlhgMembersViewModel.MlhgMembersUiModel(member.groupName, memberId, member.isLoggedIn, nameToDisplayFinal, avatarFinal)
        }

        upstream.emit(uiModels as T)
    }
}

/** The user's own directory number, as the mailbox sync stored it; null before the first sync. */
internal fun ImAccount.getCurrentNumber(): String? =
    GlobalContext.get().get<ContactSettingsSection>().getPreferences(true).getString("UsersDirectoryNumber", null)
