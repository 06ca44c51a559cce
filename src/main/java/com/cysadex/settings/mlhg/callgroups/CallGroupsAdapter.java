/*
 * Shows multi-line hunt group models in a RecyclerView, one row per group. ListAdapter diffs each
 * submitted list with CallGroupDiffCallback, matching rows by group name and rebinding when any
 * model field changes. Each CallGroupViewHolder builds its row through inflateBinding. bind then
 * fills a switch row with the login state and a members row with counts, and attaches click
 * listeners that are given the adapter and the model.
 */
package com.cysadex.settings.mlhg.callgroups;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import com.cysadex.cp.DTAC_16383.R;
import com.cysadex.settings.frontend.SettingsView;
import com.cysadex.settings.frontend.SwitchSettingsView;

import max.BindingViewHolder;
import max.CallGroupsListItemBinding;
import kotlin.jvm.functions.Function1;
import max.CommonUtils;
import max.ItemClickListener;
import max.MlhgLoggingClickListener;
import kotlin.jvm.internal.Intrinsics;

public final class CallGroupsAdapter extends ListAdapter {

    /**
     * Two callbacks kept on the adapter; bind passes this adapter to the click listeners it
     * creates.
     */
    public final Function1 listener;
    public final Function1 itemListener;

    public CallGroupsAdapter(final Function1 listener, final Function1 itemListener) {
        super(new CallGroupDiffCallback());
        this.listener = listener;
        this.itemListener = itemListener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        return new CallGroupViewHolder(parent);
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // getItem reads the list most recently submitted through ListAdapter, so the position
        // refers to that list.
        CallGroupsViewModel.MlhgUiModel item = (CallGroupsViewModel.MlhgUiModel) this.getItem(position);
        ((CallGroupViewHolder) holder).bind(item);
    }

    /**
     * Rows count as the same item when their names match, and need no rebind when the whole model
     * is equal. Both methods cast, so the list must hold only MlhgUiModel.
     */
    public static final class CallGroupDiffCallback extends DiffUtil.ItemCallback {
        @Override
        public final boolean areContentsTheSame(
            final Object oldItem,
            final Object newItem)
        {
            CallGroupsViewModel.MlhgUiModel oldModel = (CallGroupsViewModel.MlhgUiModel) oldItem;
            CallGroupsViewModel.MlhgUiModel newModel = (CallGroupsViewModel.MlhgUiModel) newItem;
            // Returns true only for equal models.
            return oldModel.equals(newModel);
        }

        @Override
        public final boolean areItemsTheSame(
            final Object oldItem,
            final Object newItem)
        {
            CallGroupsViewModel.MlhgUiModel oldModel = (CallGroupsViewModel.MlhgUiModel) oldItem;
            CallGroupsViewModel.MlhgUiModel newModel = (CallGroupsViewModel.MlhgUiModel) newItem;
            // Null-safe name comparison, so two groups with the same name are treated as one item.
            return Intrinsics.areEqual(oldModel.name, newModel.name);
        }

    }

    /**
     * Inner, non-static class so bind can hand CallGroupsAdapter.this to the click listeners.
     * Resources are looked up once per holder.
     */
    public final class CallGroupViewHolder
            extends BindingViewHolder<CallGroupsListItemBinding>
    {
        public final Resources resources;

        public CallGroupViewHolder(final ViewGroup parent) {
            super(inflateBinding(parent));
            this.resources = this.itemView.getContext().getResources();
        }

        public void bind(final CallGroupsViewModel.MlhgUiModel item) {
            boolean isLoggedIn = item.isLoggedIn;
            boolean isSupported = item.isLoginLogoutSupported;
            int numberOfLoggedInMembers = item.numberOfLoggedInMembers;
            int numberOfMembers = item.numberOfMembers;

            CallGroupsListItemBinding binding = this.binding;

            binding.mlhgNameTitle.setOnClickListener(new MlhgLoggingClickListener(
                binding, this, item, CallGroupsAdapter.this
            ));

            binding.mlhgMembers.setOnClickListener(new ItemClickListener(
                0, CallGroupsAdapter.this, item
            ));

            // The switch row is enabled only when the group supports login/logout and the model's
            // isEnabled is set.
            binding.mlhgNameTitle.setEnabled(isSupported && item.isEnabled);
            binding.mlhgNameTitle.setName(item.name);
            // Picks one of four strings: logged in or out, each with a supported and a
            // not-supported variant. For example, isLoggedIn true with isSupported false picks
            // mlhg_logged_in_out_not_supported.
            binding.mlhgNameTitle.setValue(
                isLoggedIn
                    ? isSupported
                        ? this.resources.getString(R.string.mlhg_logged_in_title)
                        : this.resources.getString(R.string.mlhg_logged_in_out_not_supported)
                    : isSupported
                        ? this.resources.getString(R.string.mlhg_logged_out_title)
                        : this.resources.getString(R.string.mlhg_logged_out_in_not_supported)
            );
            // The checked state follows isLoggedIn regardless of support or enablement.
            binding.mlhgNameTitle.setChecked(isLoggedIn);
            binding.mlhgMembers.setName(
                binding.mlhgMembers.getResources().getString(R.string.mlhg_members_title)
            );
            // numberOfMembers selects the plural form, while the format arguments are the
            // logged-in count and then the total. With 2 of 5 logged in, quantity 5 picks the
            // form, which receives (2, 5).
            binding.mlhgMembers.setValue(
                binding.mlhgMembers.getResources().getQuantityString(
                    R.plurals.mlhg_members_description,
                    numberOfMembers,
                    numberOfLoggedInMembers,
                    numberOfMembers
                )
            );
        }
    }

    private static CallGroupsListItemBinding inflateBinding(final ViewGroup viewGroup) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext())
            .inflate(R.layout.call_groups_list_item, viewGroup, false);

        int id;
        SettingsView membersView;
        SwitchSettingsView nameTitleView;

        // The assignment inside the condition leaves id set to the ID that was being looked up
        // when the check failed. Short-circuiting stops at mlhgMembers if that view is absent, so
        // the exception names whichever view is missing.
        if ((membersView = (SettingsView) CommonUtils.findViewInTree(view, id = R.id.mlhgMembers)) == null || (nameTitleView = (SwitchSettingsView) CommonUtils.findViewInTree(view, id = R.id.mlhgNameTitle)) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // The root view is cast to LinearLayout, so the layout's root element must be one.
        return new CallGroupsListItemBinding((LinearLayout) view, membersView, nameTitleView);
    }
}
