/*
 * Binds rows of a chat log cursor to list item views of six kinds: sent messages, received
 * messages (a full row or a continuation of the previous sender's run), group notification rows,
 * and sent or received file transfer cards. resolveViewType reads direction, message type, sender
 * and timestamp from the current row and the row before it to pick one ViewType singleton. newView
 * inflates that type's layout and stores a ViewHolder as the root view's tag, and bindView later
 * reads that tag back and fills it. The timestamp, switch header and grouping checks all peek at
 * the previous row, so each helper steps the cursor back and then forward again, leaving it where
 * it started. Services come lazily from the global Koin context, and decoded sender avatars are
 * kept in bitmapCache keyed by sender address.
 */
package max;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import coil3.ImageLoader;
import coil3.request.ImageRequest;
import coil3.request.ImageRequests_androidKt;
import coil3.target.ImageViewTarget;
import coil3.transform.RoundedCornersTransformation;
import com.cysadex.cp.DTAC_16383.R;
import com.cysadex.im.FileTransferCache;
import com.cysadex.im.IMParticipantStore;
import com.cysadex.im.IMProvider;
import com.cysadex.im.ImProviderWriter;
import com.cysadex.im.RosterRepository;
import com.cysadex.im.frontend.ImFrontend;

import coil3.ImageLoader;
import coil3.SingletonImageLoaders_androidKt;
import coil3.request.ImageRequest;
import coil3.request.ImageRequests_androidKt;
import coil3.target.ImageViewTarget;
import coil3.transform.RoundedCornersTransformation;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.koin.core.Koin;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.java.KoinJavaComponent;
import org.koin.core.scope.Scope;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

/**
 * Acts as its own long-click listener, which ViewHolder attaches to each message bubble, and as a
 * click listener whose onClick expects a Uri in the clicked view's tag.
 */
public final class ChatLogAdapter extends CursorAdapterBase implements View.OnClickListener, View.OnLongClickListener, KoinComponent {
    /**
     * Static Koin component, so onClick can look up the toast service through a plain
     * KoinComponent instead of through the adapter instance.
     */
    public static final KoinHolder koinHolder = new KoinHolder();
    public static final Logger3 log = new Logger3(ChatLogAdapter.class);
    public final FragmentActivity activity;
    /**
     * Held as Object but assigned a kotlin Lazy, so a reader must cast it to Lazy and call
     * getValue. The first getValue resolves the ImProviderWriter binding from Koin under a lock,
     * and later calls return the same instance.
     */
    public final Object messageStore;
    /**
     * Lazy holding the ImFrontend; read it through getFrontend rather than casting it directly.
     */
    public final Object frontendLazy;
    /**
     * Lazy holding the RosterRepository, which bindView uses to query raw avatar bytes for a group
     * sender.
     */
    public final Object imServiceLazy;
    /**
     * Read once in the constructor, so a later change to the frontend setting does not affect this
     * adapter. When it is false, bindSwitchHeader hides the IM/SMS header on every row.
     */
    public final boolean integratedChatEnabled;
    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so the adapter has
     * to be created on a thread that has a Looper, such as the main thread.
     */
    public final Handler handler;
    /**
     * Shares the adapter and its handler, so every date label is bound through one binder on one
     * thread.
     */
    public final TimestampBinder timestampBinder;
    /**
     * Maps a sender address string to its decoded avatar Bitmap. Only successful decodes are
     * stored, so a sender without a usable avatar is queried and decoded again on each bind.
     */
    public final HashMap bitmapCache;
    // File transfer statuses that count as failed
    public final List<Integer> errorStatusIds;

    /**
     * The three lazies must be assigned before getFrontend is called two lines later, because
     * getFrontend reads frontendLazy. Building the adapter therefore resolves the ImFrontend
     * binding at once, while the other two bindings stay unresolved until first use.
     */
    public ChatLogAdapter(FragmentActivity activityContext) {
        super(activityContext);
        this.activity = activityContext;
        // The SYNCHRONIZED mode makes concurrent first reads resolve the binding only once. The
        // lookup has no qualifier and no parameters.
        this.messageStore = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, () -> getKoin().get(Reflection.getOrCreateKotlinClass(ImProviderWriter.class), null, null));
        this.frontendLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, () -> getKoin().get(Reflection.getOrCreateKotlinClass(ImFrontend.class), null, null));
        this.imServiceLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, () -> getKoin().get(Reflection.getOrCreateKotlinClass(RosterRepository.class), null, null));
        // This is the first read of frontendLazy, so Koin must already hold an ImFrontend binding
        // when the adapter is constructed.
        this.integratedChatEnabled = this.getFrontend().isIntegratedSmsEnabled();
        this.handler = new Handler();
        this.timestampBinder = new TimestampBinder(this, this.handler);
        HashMap map = new HashMap<>();
        this.bitmapCache = map;
        // Statuses 3 to 6 count as failures. buildContentDescription and the press label and
        // progress bar logic in bindView test membership here instead of repeating the numbers.
        this.errorStatusIds = CollectionsKt.listOf(new Integer[]{3, 4, 5, 6});
    }

    /**
     * Returns the same ImFrontend on every call, since the lazy caches the first Koin lookup.
     */
    public final ImFrontend getFrontend() {
        return (ImFrontend) ((Lazy) this.frontendLazy).getValue();
    }

    /**
     * Switches a file transfer card from its text form to an image preview. It hides the file
     * name, shows the extension label only for videos, and hands the source to Coil. The source
     * may be a content Uri for images or a Bitmap frame for videos, since both are Parcelable. The
     * image arrives asynchronously, but the ImageView is made visible straight away.
     */
    public final void loadPreviewImage(ViewHolder viewHolder, Parcelable imagePath, boolean isVideo) {
        View view;
        View fileName = viewHolder.fileName;
        if (fileName != null) {
            // 8 is View.GONE.
            fileName.setVisibility(8);
        }
        view = viewHolder.fileSize;
        if (view != null) {
            // A video keeps its extension label (0 is View.VISIBLE), so the card still shows what
            // kind of file the frame came from. An image hides it.
            view.setVisibility(isVideo ? 0 : 8);
        }
        ImageView previewImage = viewHolder.previewImage;
        if (previewImage != null) {
            // A fresh ImageLoader is built for each call, so no memory cache or request queue is
            // shared between previews.
            ImageLoader pipeline = new ImageLoader.Builder(activity).build();

            ImageRequest.Builder request = new ImageRequest.Builder(activity);
            request.data(imagePath);
            // A corner radius of 0 leaves the corners square.
            ImageRequests_androidKt.transformations(request, Collections.singletonList(new RoundedCornersTransformation(0.0f)));
            request.target(new ImageViewTarget(previewImage));
            // enqueue returns at once, and the ImageViewTarget sets the drawable when the load
            // completes.
            pipeline.enqueue(request.build());

            previewImage.setVisibility(0);
        }
    }

    /**
     * Returns the text after the last dot, with a dot in front. "report.pdf" splits into
     * ["report", "pdf"] and gives ".pdf". "README" splits into ["README"] and gives ".README".
     * "archive." splits into ["archive", ""] and gives ".".
     */
    @SuppressLint("SetTextI18n")
    public final String getFileExtension(String fileName) {
        String extension = (String) CollectionsKt.lastOrNull(StringsKt.split(fileName, new String[]{"."}, false, 0));
        return ".".concat(extension == null ? activity.getString(R.string.ft_unknown_file_extension) : extension);
    }

    /**
     * Builds the accessibility text for a transfer from up to four parts: heading, status, action
     * and file name, joined by ". " with null parts dropped. For status 2, "photo.jpg" and
     * includeAction set, the result is the heading, the complete text, the open text and
     * "photo.jpg". For status 0 there is no status part, and the action is download when inbound
     * and cancel when outbound. A status outside 0 to 6 gives only the heading and the file name.
     */
    public final String buildContentDescription(int statusCode, String fileName, boolean isInbound, boolean includeAction)
    {
        Context context;
        List<Integer> errorStatuses;
        context = activity;
        String title = context.getString(R.string.file_transfer_heading_contdesc);
        errorStatuses = errorStatusIds;
        // Status 1 reads as in progress, 2 as complete, and 3 to 6 as failed. Status 0 and any
        // unlisted value give null, which the join leaves out.
        String str2 = statusCode == 1 ? context.getString(R.string.file_transfer_status_in_progress_contdesc) : statusCode == 2 ? context.getString(R.string.file_transfer_status_complete_contdesc) : errorStatuses.contains(statusCode) ? context.getString(R.string.file_transfer_status_failed_contdesc) : (String) null;
        // Without includeAction the action part is null. With it, a failed inbound transfer also
        // gets no action, matching the empty retry label bindView shows for inbound failures.
        String action_text = includeAction ? (statusCode == 1 ? context.getString(R.string.file_transfer_action_cancel_contdesc) : statusCode == 2 ? context.getString(R.string.file_transfer_action_open_contdesc) : statusCode == 0 ? (isInbound ? context.getString(R.string.file_transfer_action_download_contdesc) : context.getString(R.string.file_transfer_action_cancel_contdesc)) : (errorStatuses.contains(statusCode) && !isInbound) ? context.getString(R.string.file_transfer_action_retry_contdesc) : (String) null)
        : (String) null;

        String[] descriptionParts = new String[]{title, str2, action_text, fileName};

        // A limit of -1 turns off truncation, so the "..." marker is never added. The empty prefix
        // and postfix leave only the joined parts.
        return CollectionsKt.joinToString(ArraysKt.filterNotNull(descriptionParts), ". ", "", "", -1, "...", null);
    }
    

    /**
     * Fills a view that newView created for the same ViewType. It has three branches: text
     * messages, then group notifications, then file transfers. Each branch reads fixed cursor
     * columns: 1 body, 2 direction, 3 timestamp, 4 delivery status, 6 message type, 7 sender, 8
     * error flag, 9 conversation address, and 10 to 12 notification data.
     */
    @Override
    public final void bindView(View viewItem, Context context, Cursor cursor) {
        // resolveViewType may step to the previous row, but it returns the cursor to this row
        // before any column is read here.
        ViewType viewType = resolveViewType(cursor);
        // bind wraps the view that already exists instead of inflating a new one. This works
        // because getItemViewType uses the same resolver, so a recycled view always has the layout
        // for this type.
        ViewBinding viewBinding = viewType.bind(viewItem);
        // The holder was stored as the tag by newView. bindView assumes it is there and casts it
        // without a check.
        ViewHolder holder = (ViewHolder) viewBinding.getRoot().getTag();

        TextView messageText1 = holder.messageText;

        // Covers the sent, received and received-continuation text bubbles.
        if (viewType instanceof ViewType.LogRight || viewType instanceof ViewType.LogLeft || viewType instanceof ViewType.LogLeftContinue) {
            String message = cursor.getString(1);
            LinearLayout container = holder.container;

            if (messageText1 != null) {
                messageText1.setText(message);
            }

            if (container != null) {
                container.setVisibility(View.VISIBLE);
            }

            if (messageText1 != null) {
                messageText1.setVisibility(View.VISIBLE);
            }
            if (messageText1 != null) {
                DimensionUtils.INSTANCE.getClass();
                // Applies the app's text scaling on each bind, so a recycled view picks up the
                // current scale.
                DimensionUtils.applyTextScale(messageText1, activity);
            }

            // Sent bubbles use the local shape, and both received layouts use the remote shape.
            int background = viewType instanceof ViewType.LogRight ? R.drawable.chat_item_background_shape : R.drawable.chat_item_remote_background_shape;
            if (container != null) {
                container.setBackgroundResource(background);
            }

            // Both helpers look one row back and then return. They run after every column read for
            // this row, so the reads above are not affected.
            bindTimestamp(cursor, holder);
            bindSwitchHeader(cursor, holder);

            // The sender's name is shown only when group IM is on and the conversation address
            // (column 9) is a chatroom. In that case the name is resolved from the sender in
            // column 7. Otherwise the label is hidden, so a recycled view never keeps an old name.
            String fromJid = cursor.getString(9);
            TextView senderName = holder.senderName;
            if (senderName != null) {

                if (getFrontend().isGroupImEnabled() && IMParticipantStore.ChatroomUtils.isChatroomJid(fromJid)) {
                    String senderJid = cursor.getString(7);
                    senderName.setText(getFrontend().resolveAddress(senderJid).displayName);
                    senderName.setVisibility(View.VISIBLE);
                }

                else {
                    senderName.setVisibility(View.GONE);
                }
            }

            String fromJid1 = cursor.getString(9);
            ImageView image = holder.image;
            View captionContainer = holder.captionContainer;
            View imageFrame = holder.imageFrame;
            TextView caption = holder.caption;

            // Avatar handling applies only to layouts that have an image slot, which are the two
            // received bubble kinds.
            if (image != null) {
                if (getFrontend().isGroupImEnabled() && IMParticipantStore.ChatroomUtils.isChatroomJid(fromJid1)) {

                    if (captionContainer != null)
                    {
                        captionContainer.setVisibility(View.VISIBLE);
                    }
                    // pending is set only for continuation layouts. Those rows skip the avatar
                    // lookup, and their image slot is made INVISIBLE so it still takes up its
                    // space in the layout.
                    if (!holder.pending) {

                        String senderJid = cursor.getString(7);
                        // The cache is checked first, so decoding happens once for each sender
                        // that has a decodable avatar.
                        Bitmap bitmap = (Bitmap) bitmapCache.get(senderJid);
                        if (bitmap == null) {
                            // queryAvatar may return null. The null check just below covers a
                            // sender with no stored avatar.
                            byte[] avatar_data = ((RosterRepository) ((Lazy) this.imServiceLazy).getValue()).queryAvatar(senderJid);
                            if (avatar_data != null) {
                                // BitmapFactory returns null for bytes it cannot decode. That null
                                // is not cached, so the roster is queried again on the next bind.
                                bitmap = BitmapFactory.decodeByteArray(avatar_data, 0, avatar_data.length);
                            }
                            else {
                                bitmap = null;
                            }

                            if (bitmap != null) {
                                bitmapCache.put(senderJid, bitmap);
                            }
                        }

                        if (bitmap != null) {
                            // Cancels any Coil request still attached to this recycled ImageView,
                            // so an older request cannot overwrite the avatar set next.
                            SingletonImageLoaders_androidKt.dispose(image);

                            ImageLoaderUtils.loadCachedBitmap(image, bitmap, senderJid, null, null);
                            image.setVisibility(View.VISIBLE);
                            if (caption != null) {
                                caption.setVisibility(View.GONE);
                            }

                            if (imageFrame != null) {
                                imageFrame.setVisibility(View.GONE);
                            }

                        }
                        else {
                            // With no avatar, the initial of the resolved display name is shown in
                            // the frame instead of the image.
                            String initial = ContactInfoMapper.Initials.INSTANCE.getInitial(getFrontend().resolveAddress(senderJid).displayName);
                            image.setVisibility(View.GONE);
                            if (caption != null) {
                                caption.setText(initial);
                            }

                            if (caption != null) {
                                caption.setVisibility(View.VISIBLE);
                            }

                            if (imageFrame != null) {
                                imageFrame.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    else {
                        image.setVisibility(View.INVISIBLE);
                        if (caption != null) {
                            caption.setVisibility(View.GONE);
                        }

                        if (imageFrame != null) {
                            imageFrame.setVisibility(View.GONE);
                        }

                    }
                }
                else {
                    // Outside a group chat, all avatar views and the caption container are hidden,
                    // so the bubble takes their space.
                    image.setVisibility(View.GONE);
                    if (caption != null) {
                        caption.setVisibility(View.GONE);
                    }

                    if (imageFrame != null) {
                        imageFrame.setVisibility(View.GONE);
                    }

                    if (captionContainer != null) {
                        captionContainer.setVisibility(View.GONE);
                    }

                }

            }

            TextView deliveryError = holder.deliveryError;
            View deliveryContainer = holder.deliveryContainer;
            // A nonzero column 8 marks a delivery error. The error text and its container are
            // shown only then.
            boolean isError = cursor.getInt(8) != 0;
            if (deliveryError != null) {
                String text = null;

                if (isError) {
                    String toJid = cursor.getString(9);
                    // The group error text is chosen when the conversation address resolves to
                    // more than one address string.
                    text = this.activity.getString(this.getFrontend().getAddressStrings(toJid).length > 1 ? R.string.im_group_delivery_error : R.string.im_delivery_error);
                }
                // When there is no error the text is null, which clears any message left from a
                // recycled row.
                deliveryError.setText(text);
            }

            if (deliveryContainer != null) {
                deliveryContainer.setVisibility(isError ? View.VISIBLE : View.GONE);
            }
            // A body of three characters or fewer with no error is centred (Gravity 17 is CENTER).
            // Anything else uses 8388627, which is START with CENTER_VERTICAL. For example, "ok"
            // is centred, while "hello" or any errored row is aligned to the start.
            if (!isError && message.length() <= 3) {
                container.setGravity(17);
            } else {
                container.setGravity(8388627);
            }
            int deliveryStatus = cursor.getInt(4);
            int directionStatus = cursor.getInt(2);
            // Only direction 1 (sent) rows change text colour. A delivery status of 1 gets the
            // normal sent colour, and any other value gets the undelivered colour. Links use the
            // same colour, so they do not stand out from the body.
            if (directionStatus == 1) {
                int textColor = deliveryStatus == 1 ? activity.getColor(R.color.text_chat_text_right) : activity.getColor(R.color.text_chat_text_right_undelivered);
                if (messageText1 != null) {
                    messageText1.setTextColor(textColor);
                    messageText1.setLinkTextColor(textColor);
                }
            }

            LinearLayout fileContainer = holder.fileContainer;
            if (fileContainer != null) {
                // The message body doubles as the accessibility text for the bubble's outer
                // container.
                fileContainer.setContentDescription(message);
            }

            return;
        }

        // Reached by group notification rows and file transfer rows. Any other type throws.
        if (!(viewType instanceof ViewType.FileTransferLeft) && !(viewType instanceof ViewType.FileTransferRight)) {
            if (viewType instanceof ViewType.LogGroupTableEntry) {
                bindTimestamp(cursor, holder);

                // The notification type in column 10 decides which names are resolved and passed
                // to describeNotification.
                int notificationType = cursor.getInt(10);
                String contentType = null;
                String rosterContactName = null;
                // For participant notifications the sender name comes from the ResolvingCursor,
                // falling back to the raw value in column 7. The cast needs the adapter's cursor
                // to be a ResolvingCursor, or it throws ClassCastException.
                if (CommonUtils.isParticipantNotification(notificationType)) {
                    String sender = cursor.getString(7);
                    if (sender != null) {
                        String contact = (String) ((ResolvingCursor) cursor).getResolvedValue(7);
                        if (contact == null) {
                            contact = sender;
                        }
                        rosterContactName = contact;
                    }
                }

                // Types 10 and 8 also carry a second address in column 12, resolved the same way,
                // and passed as the fourth argument.
                if (notificationType == 10 || notificationType == 8) {
                    String contact = cursor.getString(12);
                    if (contact != null) {
                        String contact2_1 = (String) ((ResolvingCursor) cursor).getResolvedValue(12);
                        if (contact2_1 == null) {
                            contact2_1 = contact;
                        }
                        contentType = contact2_1;
                    }
                }

                if (messageText1 != null) {
                    // Column 11 goes to describeNotification unresolved, as its last argument.
                    messageText1.setText(CommonUtils.describeNotification(context, notificationType, rosterContactName, contentType, cursor.getString(11)));
                }
            } else {
                // resolveViewType returns only the six known types, so this is reached only if a
                // new ViewType gets no branch here.
                throw new AppRuntimeException2();
            }
        } else {
            // File transfer branch. Attachment details come from a separate provider query keyed
            // by the message id in column 0.
            final long messageId = cursor.getLong(0);
            String from = cursor.getString(7);

            String fromDisplayName = getFrontend().resolveAddress(from).displayName;

            // Direction 2 means inbound. Every other value is treated as outbound here.
            boolean isInbound = cursor.getInt(2) == 2;

            // The query runs synchronously during binding, so its cost falls on every bind of a
            // transfer row.
            Uri attachmentUri = ContentUris.withAppendedId(IMProvider.attachmentImUri, messageId);
            Cursor attachmentCursor = context.getContentResolver().query(attachmentUri, null, null, null, null);
            // Only the first attachment row is used. A null cursor or an empty result falls to the
            // else branch, which binds no card fields.
            if (attachmentCursor != null && attachmentCursor.moveToFirst()) {
                long id = attachmentCursor.getLong(attachmentCursor.getColumnIndexOrThrow("_id"));
                Uri uri1 = ContentUris.withAppendedId(IMProvider.attachmentUri, id);
                String fileName1 = attachmentCursor.getString(attachmentCursor.getColumnIndexOrThrow("external_filename"));
                // The type is the text after the last dot. For "clip.mp4" this is "mp4", which
                // maps to "video/mp4". A name with no dot gives -1, so substring(0) returns the
                // whole name. An unknown extension leaves mimeType as "".
                int indexOfDot = StringsKt.lastIndexOf(fileName1, '.', StringsKt.getLastIndex(fileName1), false);
                String fileType = fileName1.substring(indexOfDot + 1);
                String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileType);
                if (mimeType == null) {
                    mimeType = "";
                }
                int fileStatus = attachmentCursor.getInt(attachmentCursor.getColumnIndexOrThrow("file_status"));
                // Status 2 is the only status that counts as a finished transfer.
                boolean fileTransferSuccess = fileStatus == 2;
                List<String> imageExtensions = FileTypeInfo.knownExtensions;
                FileTypeInfo fileTypeFlags = FileTypeInfo.Companion.forFileName(fileName1);
                boolean isImage = fileTypeFlags.isImage;
                boolean isVideo = fileTypeFlags.isVideo;
                boolean isImageOrVideo = isImage || isVideo;
                // A preview is tried for images and videos that have finished, or that are
                // outbound at any status. An inbound file that is not complete gets no preview.
                if (isImageOrVideo && (fileTransferSuccess || !isInbound)) {
                    try {
                        Parcelable previewSource = uri1;
                        if (isVideo) {
                            // For a video, one frame from the retriever is loaded instead of the
                            // Uri itself. release runs in finally, and any exception it throws is
                            // ignored so that cleanup cannot hide the outcome.
                            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                            try {
                                mediaMetadataRetriever.setDataSource(activity, uri1);
                                previewSource = mediaMetadataRetriever.getFrameAtTime();
                            } finally {
                                try {
                                    mediaMetadataRetriever.release();
                                } catch (Exception ignored) {
                                }
                            }
                        }
                        loadPreviewImage(holder, previewSource, isVideo);
                    } catch (RuntimeException e) {
                        String failureMessage = "Failed setting preview image for file type: " + getFileExtension(fileName1);
                        log.error(failureMessage, e);
                        resetPreview(holder);
                    }
                } else {
                    // Non-media files and inbound files that are not complete show the name and
                    // extension instead of a preview.
                    resetPreview(holder);
                }

                TextView fileNameText = holder.fileName;
                CardView fileTransferCard = holder.card;
                if (fileNameText != null) {
                    String fileName;
                    // The displayed name is the name without its last extension.
                    // "report.final.pdf" shows "report.final", and the extension label shows
                    // ".pdf".
                    if (!StringsKt.contains(fileName1, ".", false)) {
                        fileName = fileName1;
                    } else {
                        fileName = fileName1.substring(0, StringsKt.lastIndexOf(fileName1, '.', StringsKt.getLastIndex(fileName1), false));
                    }
                    fileNameText.setText(fileName);
                }

                TextView fileExtension = holder.fileSize;
                if (fileExtension != null) {
                    fileExtension.setText(getFileExtension(fileName1));
                }

                TextView fileStatusView = holder.statusText;
                if (fileStatusView != null) {
                    int resource;
                    if (isInbound) {
                        // Both switches map 1 to 6 to their own texts. The default covers status 0
                        // and any other value, showing the requested text.
                        switch (fileStatus) {
                            case 1:
                                resource = R.string.ft_receive_status_in_progress;
                                break;
                            case 2:
                                resource = R.string.ft_receive_status_completed;
                                break;
                            case 3:
                                resource = R.string.ft_receive_status_cancelled;
                                break;
                            case 4:
                                resource = R.string.ft_receive_status_error;
                                break;
                            case 5:
                                resource = R.string.ft_receive_status_rejected;
                                break;
                            case 6:
                                resource = R.string.ft_receive_status_timeout;
                                break;
                            default:
                                resource = R.string.ft_receive_status_requested;
                        }
                    } else {
                        switch (fileStatus) {
                            case 1:
                                resource = R.string.ft_send_status_in_progress;
                                break;
                            case 2:
                                resource = R.string.ft_send_status_completed;
                                break;
                            case 3:
                                resource = R.string.ft_send_status_cancelled;
                                break;
                            case 4:
                                resource = R.string.ft_send_status_error;
                                break;
                            case 5:
                                resource = R.string.ft_send_status_rejected;
                                break;
                            case 6:
                                resource = R.string.ft_send_status_timeout;
                                break;
                            default:
                                resource = R.string.ft_send_status_requested;
                        }
                    }
                    // The resolved sender name is passed as a format argument. The label is hidden
                    // when the text comes out empty.
                    String statusText = context.getString(resource, fromDisplayName);
                    fileStatusView.setText(statusText);
                    fileStatusView.setVisibility(statusText.length() > 0 ? View.VISIBLE : View.GONE);
                }

                TextView pressLabelView = holder.pressLabel;
                List<Integer> errorStatuses = this.errorStatusIds;
                if (pressLabelView != null) {
                    String label;
                    // Inbound failures get an empty retry label, which hides the press label
                    // below.
                    String retryLabel = isInbound ? "" : activity.getString(R.string.file_transfer_press_label_retry);
                    String initialLabel = isInbound ? activity.getString(R.string.file_transfer_press_label_download) : activity.getString(R.string.file_transfer_press_label_cancel);

                    if (fileStatus == 0) {
                        label = initialLabel;
                    } else if (fileStatus == 1) {
                        label = activity.getString(R.string.file_transfer_press_label_cancel);
                    } else if (fileStatus == 2) {
                        label = activity.getString(R.string.file_transfer_press_label_open);
                    } else if (errorStatuses.contains(fileStatus)) {
                        label = retryLabel;
                    } else {
                        // Unlike the status text, the press label accepts only statuses 0 to 6.
                        // Any other status throws and stops the bind.
                        throw new IllegalArgumentException("Invalid status");
                    }

                    pressLabelView.setText(label);
                    pressLabelView.setVisibility(label.length() > 0 ? View.VISIBLE : View.GONE);
                }

                View progressBar = holder.progressBar;
                if (progressBar != null) {
                    boolean isShowing;
                    // Inbound rows show progress only while in progress (status 1). Outbound rows
                    // show it for every status that is neither complete nor a failure, which
                    // includes 0.
                    if (isInbound) {
                        isShowing = fileStatus == 1;
                    } else {
                        isShowing = fileStatus != 2 && !errorStatuses.contains(fileStatus);
                    }

                    progressBar.setVisibility(isShowing ? View.VISIBLE : View.GONE);
                }

                if (fileTransferCard != null) {
                    // The listener captures this row's values when it is created, so it is
                    // replaced on each bind and a recycled card never acts on an older row.
                    fileTransferCard.setOnClickListener(new FileTransferClickListener(fileTransferSuccess, this, uri1, mimeType, messageId, from, isInbound, fileStatus));
                }

                if (fileTransferCard != null) {
                    // The card's description includes the action, while the row's description
                    // below leaves it out.
                    fileTransferCard.setContentDescription(this.buildContentDescription(fileStatus, fileName1, isInbound, true));
                }

                viewItem.setContentDescription(this.buildContentDescription(fileStatus, fileName1, isInbound, false));
            } else {
                if (isInbound) {
                    FileTransferCache.INSTANCE.getClass();
                    FileTransferCache.isInboundCached(messageId);
                }
                if (!isInbound) {
                    FileTransferCache.INSTANCE.getClass();
                    FileTransferCache.isOutboundCached(messageId);
                }
            }

            // Runs whether or not an attachment row was found, so the date and header are always
            // up to date.
            bindTimestamp(cursor, holder);
            bindSwitchHeader(cursor, holder);
            // Closed only after every column read above, since the attachment cursor is used
            // across the whole branch.
            if (attachmentCursor != null) {
                attachmentCursor.close();
            }
        }
    }

    /**
     * Puts a transfer card back into its text form. It is static so the catch block in bindView
     * can call it, and the same call also clears preview state left by a recycled card.
     */
    public static void resetPreview(ViewHolder holder) {
        View fileName_view = holder.fileName;

        if (fileName_view != null) {
            fileName_view.setVisibility(View.VISIBLE);
        }

        View fileSize_view = holder.fileSize;
        if (fileSize_view != null) {
            fileSize_view.setVisibility(View.VISIBLE);
        }

        ImageView previewImage = holder.previewImage;
        if (previewImage != null) {
            // Clearing the drawable keeps a recycled card from briefly showing the previous row's
            // image.
            previewImage.setImageDrawable(null);
            previewImage.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates the layout for the row's type and tags the root with a ViewHolder. The holder
     * constructor throws if the layout has no date view.
     */
    @Override
    public final View newView(Context context, Cursor cursor, ViewGroup parent) {
        ViewBinding viewBinding = resolveViewType(cursor).createBinding(context);
        ViewHolder holder = new ViewHolder(viewBinding, this);
        viewBinding.getRoot().setTag(holder);
        return viewBinding.getRoot();
    }

    /**
     * Opens the Uri stored as the clicked view's tag in any app that handles VIEW. Flag 65 is
     * FLAG_GRANT_READ_URI_PERMISSION (1) combined with FLAG_GRANT_PERSISTABLE_URI_PERMISSION (64).
     * The type is left empty and not inferred from the Uri.
     */
    @Override
    public final void onClick(View v) {
        log.debug("Clicked attachment image to play/view");
        Uri attachmentUri = (Uri) v.getTag();

        Activity context = activity;
        // The keyboard is hidden before the viewer starts.
        InputMethodUtils.hideKeyboardFromActivity(context);
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addFlags(65);
        intent.setDataAndType(attachmentUri, "");

        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // KoinHolder implements only KoinComponent, so the lookup falls through to the root
            // scope of the global Koin context to get the ToastDisplay.
            KoinHolder holder = ChatLogAdapter.koinHolder;
            ((ToastDisplay) ((Object) holder instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) holder).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                    .get(Reflection.getOrCreateKotlinClass(ToastDisplay.class), null, null)).show(R.string.mms_attachment_cannot_be_viewed);
        }
    }

    /**
     * Only logs the event. Returning false leaves the long click unconsumed, so other handlers
     * still receive it.
     */
    @Override
    public final boolean onLongClick(View longClickedView) {
        log.logAtLevel(4, "user long clicked attachment image");
        return false;
    }

    @Override
    public final int getItemViewType(int position) {
        // Uses the same resolver as newView and bindView, so the id returned here always matches
        // the binding a recycled view will get.
        return resolveViewType((Cursor) this.getItem(position)).getViewType();

    }

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }

    @Override
    public final int getViewTypeCount() {
        // Six matches the view type ids 0 to 5 returned by the six ViewType singletons.
        return 6;
    }

    /**
     * Hides the date label when this row is within three minutes of the previous one. In that case
     * the binder is not called, and the old text stays on the hidden label.
     */
    public final void bindTimestamp(Cursor cursor, ViewHolder holder) {
        boolean boolean1 = isWithinThreeMinutes(cursor);
        if (!boolean1) {
            long unixTimestamp = cursor.getLong(3);
            FragmentActivity activity2 = activity;
            TextView dateView = holder.dateView;
            this.timestampBinder.bind(activity2, unixTimestamp, dateView);
        }

        // dateView is never null, because the ViewHolder constructor throws when it is missing.
        holder.dateView.setVisibility(boolean1 ? View.GONE : View.VISIBLE);
    }

    /**
     * Shows a header on a row whose message type (column 6) switches relative to the previous row,
     * and only when integrated chat is on. For example, previous 0 and current 5 gives the
     * im_to_sms text, and previous 5 and current 4 gives the sms_to_im text. The first row never
     * gets a header.
     */
    public final void bindSwitchHeader(Cursor cursor, ViewHolder holder)
    {
        boolean isIntegrated = integratedChatEnabled;
        boolean validSwitch = false;
        if (isIntegrated) {
            int rawType = cursor.getInt(6);

            if (!cursor.isFirst() && cursor.moveToPrevious()) {
                int previousType = cursor.getInt(6);
                // Returns to the current row so that later reads in bindView use the right data.
                cursor.moveToNext();

                // Show a header where the conversation switches between IM and SMS
                if (rawType == 5 && previousType != 5 || CollectionsKt.listOf(new Integer[]{0, 4}).contains(rawType) && previousType == 5) {
                    int switchText = rawType == 5 ? R.string.integrated_chat_switch_im_to_sms
                            : R.string.integrated_chat_switch_sms_to_im;
                    TextView textView = holder.imSmsToggle;
                    if (textView != null) {
                        textView.setText(switchText);
                    }
                    validSwitch = true;
                }
            }
        }

        TextView imSmsToggled_View = holder.imSmsToggle;
        if (imSmsToggled_View != null) {
            // Visibility is set on every call, so a recycled row does not keep an earlier header.
            imSmsToggled_View.setVisibility(validSwitch ? View.VISIBLE : View.GONE);
        }

    }

    /**
     * Compares this row's column 3 value with the previous row's. 180000 is three minutes in
     * milliseconds. For example, 600000 and 779000 differ by 179000, which is within the window,
     * while a gap of exactly 180000 is not. A negative gap from rows out of order also counts as
     * within. The first row always returns false.
     */
    public static boolean isWithinThreeMinutes(Cursor cursor) {
        long unixEpochTimestamp = cursor.getLong(3);
        if (cursor.isFirst()) {
            return false;
        }

        if (!cursor.moveToPrevious()) {
            return false;
        }
        else {

            long previousTimestamp = cursor.getLong(3);
            // Steps back to the original row before returning, so callers can keep reading the
            // current row.
            cursor.moveToNext();
            return unixEpochTimestamp - previousTimestamp < 180000L;
        }
    }

    /**
     * Type 3 gives a group notification and type 4 gives a file transfer, sent when direction is 1
     * and received otherwise. Every other type is a text message: direction 1 gives a sent bubble,
     * and other rows give a continuation only when the previous row has the same direction, the
     * same sender ignoring case, and a time within three minutes. The result depends on the
     * previous row, so an insertion can change a row's type.
     */
    public static ViewType resolveViewType(Cursor cursor) {
        int direction = cursor.getInt(2);
        int messageType = cursor.getInt(6);

        if (messageType != 3) {
            if (messageType != 4) {

                String currentSender = cursor.getString(7);

                boolean isFirst = cursor.isFirst();
                boolean flag_previous = false;
                String previousSender = null;

                // On the first row the previous direction stays 0 and the previous sender stays
                // null, so only an equal direction of 0 with a null sender could pass the test.
                // isWithinThreeMinutes also returns false there.
                int previousDirection = 0;

                if (!isFirst && cursor.moveToPrevious()) {
                    previousDirection = cursor.getInt(2);
                    previousSender = cursor.getString(7);
                    cursor.moveToNext();
                }

                // isWithinThreeMinutes moves the cursor itself. It runs after the cursor has been
                // returned here, so it compares the correct pair of rows.
                if ((previousDirection == direction) && StringUtils2.equalsIgnoreCaseNullable(currentSender, previousSender) && isWithinThreeMinutes(cursor)) {
                    flag_previous = true;
                }
                if (direction == 1) {
                    return ViewType.LogRight.INSTANCE;

                } else {

                    if (flag_previous) {
                        return ViewType.LogLeftContinue.INSTANCE;
                    } else {

                        return ViewType.LogLeft.INSTANCE;
                    }
                }
            }
            else if (direction == 1) {
                return ViewType.FileTransferRight.INSTANCE;
            } else {
                return ViewType.FileTransferLeft.INSTANCE;
            }
        } else {
            return ViewType.LogGroupTableEntry.INSTANCE;
        }
    }

    /**
     * Static Koin component holding no state. It always hands back the global Koin instance.
     */
    public static final class KoinHolder implements KoinComponent {
        @Override
        public final Koin getKoin() {
            return GlobalContext.INSTANCE.get();
        }

    }

    /**
     * Each subclass is a stateless singleton that pairs a layout with its binding and a view type
     * id. bind wraps a view that already exists, and createBinding inflates a new one without a
     * parent, leaving the list to supply layout params.
     */
    public abstract static class ViewType {
        public abstract ViewBinding bind(View view);

        public abstract ViewBinding createBinding(Context context);

        public abstract int getViewType();

        /**
         * Sent text bubble, view type 0.
         */
        public static final class LogRight extends ViewType {
            public static final LogRight INSTANCE = new LogRight();

            @Override
            public final ViewBinding bind(View view) {
                return ChatItemRightBinding.bind(view);
            }

            @Override
            public final int getViewType() {
                return 0;
            }

            @Override
            public final ViewBinding createBinding(Context context) {
                return ChatItemRightBinding.bind(LayoutInflater.from(context).inflate(R.layout.im_log_right, null, false));
            }
        }

            /**
             * Received bubble that continues the same sender's run, view type 2. Its binding sets
             * ViewHolder.pending, which skips the avatar lookup.
             */
            public static final class LogLeftContinue extends ViewType {
                public static final LogLeftContinue INSTANCE = new LogLeftContinue();
                public static final int VIEW_TYPE = 2;

                @Override
                public final ViewBinding bind(View view) {
                    return ImLogLeftContinueBinding.bind(view);
                }

                @Override
                public final int getViewType() {
                    return VIEW_TYPE;
                }

                @Override
                public final ViewBinding createBinding(Context context) {
                    return ImLogLeftContinueBinding.bind(LayoutInflater.from(context).inflate(R.layout.im_log_left_continue, null, false));
                }
            }

        /**
         * First received bubble of a run, view type 1. It has the sender name and avatar slots.
         */
        public static final class LogLeft extends ViewType {
            public static final LogLeft INSTANCE = new LogLeft();
            public static final int VIEW_TYPE = 1;

            @Override
            public final ViewBinding bind(View view) {
                return ChatItemBinding.bind(view);
            }

            @Override
            public final int getViewType() {
                return VIEW_TYPE;
            }

            @Override
            public final ViewBinding createBinding(Context context) {
                return ChatItemBinding.bind(LayoutInflater.from(context).inflate(R.layout.im_log_left, null, false));
            }
        }

        /**
         * Group notification row, view type 3. Its ViewHolder has no IM/SMS toggle and fills only
         * the message text.
         */
        public static final class LogGroupTableEntry extends ViewType {
            public static final LogGroupTableEntry INSTANCE = new LogGroupTableEntry();
            public static final int VIEW_TYPE = 3;

            @Override
            public final ViewBinding bind(View view) {
                return GroupNotificationBinding.bind(view);
            }

            @Override
            public final int getViewType() {
                return VIEW_TYPE;
            }

            @Override
            public final ViewBinding createBinding(Context context) {
                return GroupNotificationBinding.bind(LayoutInflater.from(context).inflate(R.layout.im_log_group_item_table_entry, null, false));
            }
        }

        /**
         * Received file transfer card, view type 4.
         */
        public static final class FileTransferLeft extends ViewType {
            public static final FileTransferLeft INSTANCE = new FileTransferLeft();
            public static final int VIEW_TYPE = 4;

            @Override
            public final ViewBinding bind(View view) {
                return FileTransferBinding.bind(view);
            }

            @Override
            public final int getViewType() {
                return VIEW_TYPE;
            }

            @Override
            public final ViewBinding createBinding(Context context) {
                return FileTransferBinding.bind(LayoutInflater.from(context).inflate(R.layout.im_file_transfer_left, null, false));
            }
        }

        /**
         * Sent file transfer card, view type 5.
         */
        public static final class FileTransferRight extends ViewType {
            public static final FileTransferRight INSTANCE = new FileTransferRight();
            public static final int VIEW_TYPE = 5;

            @Override
            public final ViewBinding bind(View view) {
                return FileTransferRightBinding.bind(view);
            }

            @Override
            public final int getViewType() {
                return VIEW_TYPE;
            }

            @Override
            public final ViewBinding createBinding(Context context) {
                return FileTransferRightBinding.bind(LayoutInflater.from(context).inflate(R.layout.im_file_transfer_right, null, false));
            }
        }

    }

    /**
     * Caches the child views of one row so they are not searched for on each bind. Only dateView
     * is required for every layout, and imSmsToggle for every layout except the group one. All
     * other fields stay null when the layout lacks them, which is why bindView checks each of them
     * before use.
     */
    public static final class ViewHolder {
        public final ViewBinding binding;
        public final ChatLogAdapter owner;

        public final TextView dateView;
        public TextView imSmsToggle;
        public TextView messageText;
        public LinearLayout fileContainer;
        public LinearLayout container;
        public TextView deliveryError;
        public LinearLayout deliveryContainer;
        public TextView senderName;
        public ImageView image;
        public TextView caption;
        public FrameLayout imageFrame;
        public LinearLayout captionContainer;
        /**
         * True only for continuation layouts. bindView uses it to keep the avatar slot empty.
         */
        public boolean pending;
        public CardView card;
        public ImageView previewImage;
        public TextView fileName;
        public TextView fileSize;
        public TextView statusText;
        public TextView pressLabel;
        public ProgressBar progressBar;

        public ViewHolder(ViewBinding binding, ChatLogAdapter owner) {
            this.binding = binding;
            this.owner = owner;

            View root = binding.getRoot();
            // Searches the whole view tree for the date view and throws a NullPointerException
            // naming the resource id if it is absent.
            TextView dateView2 = (TextView) CommonUtils.findViewInTree(root, R.id.chat_item_date);
            if (dateView2 == null) {
                String resourceName = root.getResources().getResourceName(R.id.chat_item_date);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }

            this.dateView = dateView2;

            // Group notification layouts have no IM/SMS toggle, so this lookup is skipped for them
            // and imSmsToggle stays null.
            boolean is_group_binding = binding instanceof GroupNotificationBinding;
            if (!is_group_binding) {
                View root2 = binding.getRoot();
                TextView imSmsToggle2 = (TextView) CommonUtils.findViewInTree(root2, R.id.chat_item_im_sms_toggled);
                if (imSmsToggle2 == null) {
                    String resourceName2 = root2.getResources().getResourceName(R.id.chat_item_im_sms_toggled);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName2));
                }

                this.imSmsToggle = imSmsToggle2;
            }

            if (is_group_binding) {
                messageText = ((GroupNotificationBinding) binding).chatItemText;
            }
            else if (binding instanceof ChatItemRightBinding) {
                ChatItemRightBinding binding2 = (ChatItemRightBinding) binding;
                messageText = binding2.chatItemText;
                fileContainer = binding2.chatItemContainer;
                this.container = binding2.chatItemBox;
                deliveryError = binding2.chatItemDeliveryError;
                deliveryContainer = binding2.chatItemDeliveryErrorContainer;
            }
            else if (binding instanceof ChatItemBinding) {
                ChatItemBinding leftBinding = (ChatItemBinding) binding;

                senderName = leftBinding.chatItemSenderAvatar;
                messageText = leftBinding.chatItemSenderText;
                fileContainer = leftBinding.chatItemContainer;
                this.container = leftBinding.chatItemBox;
                image = leftBinding.chatItemContainerInner;
                SenderInitialsBinding initials = leftBinding.senderInitials;
                caption = (TextView) initials.initialsText;
                imageFrame = (FrameLayout) initials.initialsFrame;
                captionContainer = leftBinding.chatItemText;
            }
            else if (binding instanceof ImLogLeftContinueBinding) {
                // Marks this holder as a continuation row before its views are assigned.
                this.pending = true;
                ImLogLeftContinueBinding continueBinding = (ImLogLeftContinueBinding) binding;

                messageText = continueBinding.chatItemSenderText;
                fileContainer = continueBinding.chatItemContainer;
                this.container = continueBinding.chatItemBox;
                image = continueBinding.chatItemContainerInner;
                SenderInitialsBinding initials = continueBinding.imChatItemSenderImageContainer;
                caption = (TextView) initials.initialsText;
                imageFrame = (FrameLayout) initials.initialsFrame;
                captionContainer = continueBinding.chatItemText;
            }
            else {
                boolean isFileTransferLeft = binding instanceof FileTransferBinding;
                // Both file transfer layouts embed the same item binding, so the card fields are
                // filled the same way from either one.
                if (isFileTransferLeft || binding instanceof FileTransferRightBinding) {
                    FileTransferItemBinding item;
                    if (isFileTransferLeft) {
                        item = ((FileTransferBinding) binding).fileTransfer;
                    } else {
                        item = ((FileTransferRightBinding) binding).right;
                    }
                    card = item.fileTransferContainer;
                    previewImage = item.fileTransferPreview;
                    fileName = item.fileTransferFileName;
                    fileSize = item.fileTransferFileExtension;
                    statusText = item.fileTransferStatus;
                    pressLabel = item.fileTransferPressLabel;
                    progressBar = item.fileTransferProgress;
                }
            }

            // Only text layouts set container, so long clicks are wired only on message bubbles.
            View container3 = this.container;

            if (container3 != null) {
                container3.setOnLongClickListener(owner);
            }

        }

        /**
         * Two holders are equal when they share an equal binding and an equal owning adapter.
         */
        @Override
        public final boolean equals(Object other) {
            if (this != other) {
                if (other instanceof ViewHolder) {
                    ViewHolder var2 = (ViewHolder) other;
                    return Intrinsics.areEqual(this.binding, var2.binding) && this.owner.equals(var2.owner);
                }

                return false;
            }

            return true;
        }

        @Override
        public final int hashCode() {
            // Combines the same two fields that equals compares, so equal holders produce equal
            // hashes.
            return this.binding.hashCode() * 31 + this.owner.hashCode();
        }

        @Override
        public final String toString() {
            // Prints the owning adapter under the label onLongClickListener, since the adapter is
            // the listener attached to the bubble.
            return "ViewHolder(binding=" + this.binding + ", onLongClickListener=" + this.owner + ')';
        }
    }

}
