/*
 * Shows a group's members as RecyclerView rows, one MlhgMembersUiModel per row, through
 * ListAdapter so that a new list is diffed against the old one instead of redrawn whole.
 * MembersDiffCallback matches rows by member number and group name, and rebinds a matched row when
 * any field differs. MemberViewHolder inflates the row layout and finds its four child views.
 * onBindViewHolder fills them with name, status label, opacity, initials and avatar, and
 * onViewRecycled disposes the image request of a row leaving the screen.
 */
package com.cysadex.settings.mlhg.groupmembers;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import com.cysadex.cp.DTAC_16383.R;
import com.cysadex.settings.frontend.SettingsView;

import max.BindingViewHolder;
import max.CallbackDispatcher;
import max.CommonUtils;
import max.ContactInfoMapper;
import max.ImageLoaderUtils;
import max.MemberItemBinding;
import coil3.SingletonImageLoaders_androidKt;
import kotlin.jvm.internal.Intrinsics;

public final class MlhgMembersAdapter extends ListAdapter {

    /**
     * ListAdapter first calls areItemsTheSame to pair old and new rows, then calls
     * areContentsTheSame only on paired rows; a false answer there rebinds the row in place rather
     * than removing and reinserting it.
     */
    public static final class MembersDiffCallback extends DiffUtil.ItemCallback {

        // Full equality of the two members.
        @Override
        public final boolean areContentsTheSame(Object oldItem, Object newItem) {
            // The callback is untyped, so items arrive as Object; a list of any other element type
            // fails here with ClassCastException.
            MlhgMembersViewModel.MlhgMembersUiModel uiModel = (MlhgMembersViewModel.MlhgMembersUiModel) oldItem;
            MlhgMembersViewModel.MlhgMembersUiModel uiModel2 = (MlhgMembersViewModel.MlhgMembersUiModel) newItem;
            return uiModel.equals(uiModel2);
        }

        // Same member number in the same group.
        @Override
        public final boolean areItemsTheSame(Object oldItem, Object newItem) {
            MlhgMembersViewModel.MlhgMembersUiModel uiModel = (MlhgMembersViewModel.MlhgMembersUiModel) oldItem;
            MlhgMembersViewModel.MlhgMembersUiModel uiModel2 = (MlhgMembersViewModel.MlhgMembersUiModel) newItem;
            // Intrinsics.areEqual treats two nulls as equal; the number "100" in group "A" and in
            // group "B" gives two distinct items.
            return Intrinsics.areEqual(uiModel.memberDirectoryNumber, uiModel2.memberDirectoryNumber) && Intrinsics.areEqual(uiModel.groupName, uiModel2.groupName);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MemberViewHolder(parent);
    }

    public static final class MemberViewHolder extends BindingViewHolder<MemberItemBinding> {
        public final Resources resources;
        public final ImageView avatarImage;

        public MemberViewHolder(ViewGroup parent) {
            // The binding is built by a static call before super runs, because the base class
            // takes it at construction; this.binding and itemView can be read only after this
            // line.
            super(inflateBinding(parent));
            this.avatarImage = this.binding.avatarImage;
            this.resources = this.itemView.getContext().getResources();
        }

        public static final MemberItemBinding inflateBinding(ViewGroup parent) {
            // attachToRoot is false because RecyclerView adds the row itself; passing parent still
            // gives the root layout params suited to the list.
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.call_group_members_list_item, parent, false);
            // i tracks the ID being looked up, so when a lookup returns null the exception names
            // the first missing view; with the frame found but no image view, i is
            // mlhgMemberAvatarImage.
            int i = R.id.mlhgMemberAvatar;
            FrameLayout frameLayout = (FrameLayout) CommonUtils.findViewInTree(inflate, R.id.mlhgMemberAvatar);
            if (frameLayout != null) {
                i = R.id.mlhgMemberAvatarImage;
                ImageView imageView = (ImageView) CommonUtils.findViewInTree(inflate, R.id.mlhgMemberAvatarImage);
                if (imageView != null) {
                    i = R.id.mlhgMemberDetail;
                    SettingsView settingsView = (SettingsView) CommonUtils.findViewInTree(inflate, R.id.mlhgMemberDetail);
                    if (settingsView != null) {
                        i = R.id.mlhgMemberInitials;
                        TextView textView = (TextView) CommonUtils.findViewInTree(inflate, R.id.mlhgMemberInitials);
                        if (textView != null) {
                            return new MemberItemBinding((LinearLayout) inflate, frameLayout, imageView, settingsView, textView);
                        }
                    }
                }
            }
            String resourceName = inflate.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Disposing the request on this image view keeps a load still running for the old member
        // from landing on the row once it is reused for another member.
        SingletonImageLoaders_androidKt.dispose(((MemberViewHolder) holder).avatarImage);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MemberViewHolder memberViewHolder = (MemberViewHolder) holder;
        MlhgMembersViewModel.MlhgMembersUiModel uiModel = (MlhgMembersViewModel.MlhgMembersUiModel) getItem(position);
        Resources resources = memberViewHolder.resources;
        String name = uiModel.name;
        String status;
        // Both branches set the alpha, because a reused holder would otherwise keep the previous
        // member's opacity; logged-out members show at 0.4.
        if (uiModel.isLoggedIn) {
            memberViewHolder.binding.avatar.setAlpha(1.0f);
            status = resources.getString(R.string.mlhg_logged_in_title);
        } else {
            memberViewHolder.binding.avatar.setAlpha(0.4f);
            status = resources.getString(R.string.mlhg_logged_out_title);
        }
        SettingsView settingsView = memberViewHolder.binding.detail;
        settingsView.setName(name);
        settingsView.setValue(status);
        memberViewHolder.binding.initials.setText(ContactInfoMapper.Initials.INSTANCE.getInitial(name));
        // The avatar and name go to the loader together with the binding; any request it starts on
        // this image view is the one onViewRecycled disposes.
        ImageLoaderUtils.loadBitmap(memberViewHolder.binding.avatarImage, uiModel.avatar, uiModel.name, new CallbackDispatcher(memberViewHolder.binding, 2));
    }

    public MlhgMembersAdapter(DiffUtil.ItemCallback diffCallback) {
        super(diffCallback);
    }
}
