/*
 * Feeds a RecyclerView grid of favourite contacts for the call overlay. Each
 * OverlayFavouriteUiModel in items becomes one inflated overlay_favourite row with a name, an
 * avatar image, initials and an optional presence icon. onCreateViewHolder inflates and checks the
 * row views through FavouriteViewHolder. onBindViewHolder fills those views by position and
 * attaches fresh click and touch handlers, each given both the adapter and the holder. The adapter
 * starts with an empty list, so it shows nothing until items is replaced.
 */
package com.cysadex.overlay.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cysadex.cp.DTAC_16383.R;

import io.sentry.android.core.s0;

import java.util.List;

import max.ActivityClickListener;
import max.BindingViewHolder;
import max.ClickDispatcher;
import max.ClickHandler;
import max.CommonUtils;
import max.DiagnosticUtils;
import max.FavouriteClickHandler;
import max.ImageLoaderUtils;
import max.KoinComponent;
import max.LazyInitializer;
import max.ListItemBinding;
import max.Logger3;
import max.OverlayDragListener;
import max.OverlayFavouriteUiModel;
import max.PermissionAndTouchHandler;
import max.TouchListenerAdapter;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.EmptyList;
import org.koin.core.Koin;
import kotlin.LazyKt;
import org.koin.core.context.GlobalContext;

/**
 * The adapter for the grid where we display the Favourite contact buttons.
 */
public final class FavouritesAdapter extends RecyclerView.Adapter implements KoinComponent {
    public final Logger3 logger = new Logger3(FavouritesAdapter.class);
    /**
     * These are public and not read or written in the shown code. The click and touch handlers
     * built in onBindViewHolder are passed this adapter, which gives them access to these fields.
     */
    public long lastClickTime;
    public float touchDownX;
    public float touchDownY;

    /**
     * Holds the binding for one favourite row and keeps the avatar container in a field of its own
     * for direct access.
     */
    public static final class FavouriteViewHolder extends BindingViewHolder<ListItemBinding> {

        /** Container holding the avatar image */
        public final FrameLayout avatarContainer;

        public FavouriteViewHolder(ViewGroup parent) {
            super(inflateBinding(parent));
            avatarContainer = binding.avatarContainer;
        }

        /**
         * Inflates the row without attaching it, because RecyclerView attaches rows itself, then
         * looks up each required child in turn. Before each lookup, i is set to the ID being
         * sought, so a missing view is named in the exception. For example, if avatar_image is
         * absent, i holds R.id.avatar_image and the message ends with that resource's name. The
         * avatar_and_presence_container must exist but is not kept in the binding, and the root
         * must be a LinearLayout or the cast fails.
         */
        private static ListItemBinding inflateBinding(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.overlay_favourite, parent, false);
            int i = R.id.avatar_and_presence_container;
            FrameLayout avatar_and_presence_container = (FrameLayout) CommonUtils.findChildViewById(view, R.id.avatar_and_presence_container);
            if (avatar_and_presence_container != null) {
                i = R.id.avatar_container;
                FrameLayout avatar_container = (FrameLayout) CommonUtils.findChildViewById(view, R.id.avatar_container);
                if (avatar_container != null) {
                    i = R.id.avatar_image;
                    ImageView avatar_image = (ImageView) CommonUtils.findChildViewById(view, R.id.avatar_image);
                    if (avatar_image != null) {
                        i = R.id.avatar_initials;
                        TextView avatar_initials = (TextView) CommonUtils.findChildViewById(view, R.id.avatar_initials);
                        if (avatar_initials != null) {
                            i = R.id.favourite_name;
                            TextView favourite_name = (TextView) CommonUtils.findChildViewById(view, R.id.favourite_name);
                            if (favourite_name != null) {
                                i = R.id.favourite_padding_top;
                                View favourite_padding_top = CommonUtils.findChildViewById(view, R.id.favourite_padding_top);
                                if (favourite_padding_top != null) {
                                    i = R.id.favourite_presence_indicator;
                                    ImageView favourite_presence_indicator = (ImageView) CommonUtils.findChildViewById(view, R.id.favourite_presence_indicator);
                                    if (favourite_presence_indicator != null) {
                                        return new ListItemBinding((LinearLayout) view, avatar_container, avatar_image, avatar_initials, favourite_name, favourite_padding_top, favourite_presence_indicator);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            String resourceName = view.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    public final Context context;
    public final CallOverlay listener;
    /**
     * Kotlin Lazy in SYNCHRONIZED mode, so its initializer runs at most once even if several
     * threads read it first at the same time; it is typed as Object here.
     */
    public final Object lazyDependency;
    /**
     * Not final; getItemCount and onBindViewHolder read whatever list it holds at the time, so it
     * must hold a model for every position the RecyclerView binds.
     */
    public List<OverlayFavouriteUiModel> items;
    public final OverlayDragListener overlayLayout;

    /**
     * The OverlayLayout argument is stored under its OverlayDragListener type, and lazyDependency
     * is not computed until first read.
     */
    public FavouritesAdapter(final Context context, OverlayLayout overlayLayout, final CallOverlay listener) {
        super();
        this.context = context;
        this.overlayLayout = overlayLayout;
        this.listener = listener;
        LazyInitializer initializer = new LazyInitializer(this, 16);
        lazyDependency = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, initializer);
        // EmptyList is Kotlin's shared empty list, so getItemCount returns 0 until items is
        // replaced.
        items = EmptyList.INSTANCE;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FavouriteViewHolder(parent);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FavouriteViewHolder holder = (FavouriteViewHolder) viewHolder;
        s0.f("onBindViewHolder position ", position, logger, 4);
        // Throws IndexOutOfBoundsException if position is outside items, so the list must match
        // what the RecyclerView was last told about.
        final OverlayFavouriteUiModel item = items.get(position);
        // Colours and drawables come from the row's own context rather than from the adapter's
        // context field.
        final Context context = holder.binding.root.getContext();

        holder.binding.root.setBackgroundColor(context.getColor(R.color.DYNAMIC_BLACK_WHITE));

        holder.binding.favouriteName.setText(item.name);

        ImageLoaderUtils.loadImage(holder.binding.avatarImage, item.contactId, null, 6);
        holder.binding.avatarImage.setContentDescription(item.name);

        holder.binding.avatarInitials.setText(item.initials);

        // The presence indicator is only shown when a presence level is known
        holder.binding.favouritePresenceIndicator.setVisibility(item.presenceLevel != null ? View.VISIBLE : View.GONE);
        // With no presence level the old level stays on the drawable, but the indicator is GONE,
        // so it is not seen.
        if (item.presenceLevel != null) {
            holder.binding.favouritePresenceIndicator.setImageLevel(item.presenceLevel);
        }
        // Clearing the description keeps screen readers from announcing the icon, while the avatar
        // image carries the name.
        holder.binding.favouritePresenceIndicator.setContentDescription(null);

        // Only position 0 shows the top padding view. Every other row hides it, which matters
        // because a recycled holder last bound at position 0 would otherwise keep it visible.
        holder.binding.favouritePaddingTop.setVisibility(position == 0 ? View.VISIBLE : View.GONE);

        // Visibility, alpha, colour and background are set on every bind so a recycled holder does
        // not carry over changes made while it showed an earlier row.
        holder.binding.favouriteName.setVisibility(View.VISIBLE);
        holder.binding.favouriteName.setAlpha(1f);
        holder.binding.favouriteName.setTextColor(context.getColor(R.color.overlay_label_text_color));

        holder.binding.favouriteName.setBackground(DiagnosticUtils.getDrawable(context, R.drawable.overlay_label_background));

        // One click handler is shared by the name, the avatar image and the initials.
        FavouriteClickHandler onClickListener = new FavouriteClickHandler(this, holder);

        // Each bind installs new listeners, replacing those left from the holder's previous row,
        // so the shared handler refers to the current holder.
        holder.binding.favouriteName.setOnClickListener(new ClickDispatcher(onClickListener, 8));

        holder.binding.avatarImage.setOnClickListener(new ClickHandler(onClickListener, 12));

        holder.binding.avatarInitials.setOnClickListener(new ActivityClickListener(onClickListener, 12));

        // One touch handler is shared by the avatar image and the initials.
        PermissionAndTouchHandler onTouchListener = new PermissionAndTouchHandler(1, this, holder);

        // Each view gets its own TouchListenerAdapter, but both wrap the same handler.
        holder.binding.avatarImage.setOnTouchListener(new TouchListenerAdapter(onTouchListener));
        holder.binding.avatarInitials.setOnTouchListener(new TouchListenerAdapter(onTouchListener));
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }
}
