/*
 * Coil-based helpers that put contact pictures and details into views. Bitmaps, byte arrays and
 * files each end in an enqueued ImageRequest with a rounded-corner transformation. Bitmap loads
 * also set a memory cache key and report success or failure through an optional callback.
 * bindContactInfo fills the name, number and initials text views and then loads the photo, and
 * setCircleBackground picks one of two circle drawables.
 */
package max;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysadex.cp.DTAC_16383.R;

import coil3.ImageLoader;
import coil3.SingletonImageLoader;
import coil3.SingletonImageLoaders_androidKt;
import coil3.memory.MemoryCache;
import coil3.request.ErrorResult;
import coil3.request.ImageRequest;
import coil3.request.ImageRequests_androidKt;
import coil3.request.SuccessResult;
import coil3.target.ImageViewTarget;
import coil3.transform.RoundedCornersTransformation;
import coil3.transform.Transformation;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

public final class ImageLoaderUtils {
    // Rounds a loaded avatar file as loadCachedBitmap rounds the contact bitmaps.
    public static final Function1<ImageRequest.Builder, Unit> imageLoaderConfig = builder -> {
        ImageRequests_androidKt.transformations(builder, new RoundedCornersTransformation(350.0F));
        return Unit.INSTANCE;
    };

    /**
     * The 4 flag in i drops the callback, so i = 4 loads with no callback while i = 0 keeps it; a
     * null view loads nothing.
     */
    public static void loadImage(ImageView imageView, String str, Function1<? super Boolean, ?> callback4, int i) {
        if ((i & 4) != 0) {
            callback4 = null;
        }
        if (imageView != null) {
            ContactImageLoader.Companion.getClass();
            ContactImageLoader.load(str, imageView, false, callback4);
        }
    }

    public static final void loadFile(ImageView imageView, File file) {
        // Disposing first cancels any request still pending for this view, so an older load cannot
        // replace the file's image later.
        SingletonImageLoaders_androidKt.dispose(imageView);
        ImageLoader loader = SingletonImageLoader.get(imageView.getContext());
        ImageRequest.Builder builder = new ImageRequest.Builder(imageView.getContext());
        builder.data(file);
        builder.target(new ImageViewTarget(imageView));
        imageLoaderConfig.invoke(builder);
        // enqueue returns at once; the image reaches the view later through the ImageViewTarget.
        loader.enqueue(builder.build());
    }

    public static final void bindContactInfo(ContactViews view, CallDetails callDetails) {
        // A null callDetails leaves every view as it was.
        if (callDetails != null) {
            ContactImageLoader.Companion.getClass();
            String str = callDetails.name;
            String str2 = callDetails.number;
            Logger3 logger3 = ContactImageLoader.LOG;
            io.sentry.util.o.j(LogRedactor.INSTANCE, str, logger3);
            // Text views change only for a non-empty name; with an empty name they keep what they
            // showed before, while the photo still loads.
            if (!(str == null || str.length() == 0)) {
                TextView textView = view.nameView;
                if (textView != null) {
                    textView.setText(str);
                    textView.setVisibility(0);
                }
                TextView textView2 = view.numberView;
                if (textView2 != null) {
                    // The number is hidden (GONE) when it is empty or equals the name, so a caller
                    // known only by number shows that number once.
                    if (str2 == null || str2.length() == 0 || str.equals(str2)) {
                        textView2.setVisibility(8);
                    } else {
                        textView2.setText(str2);
                        textView2.setVisibility(0);
                    }
                }
                TextView textView3 = view.initialsView;
                if (textView3 != null) {
                    textView3.setText(ContactInfoMapper.Initials.INSTANCE.getInitial(str));
                    textView3.setVisibility(0);
                }
            }
            ImageView imageView = view.imageView;
            if (imageView != null) {
                ContactImageLoader.load(callDetails.photoUri, imageView, true, null);
            }
        }
    }

    public static void loadBitmap(ImageView imageView, Bitmap bitmap, String str, Function1 callback4) {
        // Same as loadCachedBitmap, but with an error resource passed as num, so a failed load
        // shows that resource.
        loadCachedBitmap(imageView, bitmap, str, io.sentry.android.core.u0.b(1), callback4);
    }

    public static final void loadCachedBitmap(ImageView imageView, Bitmap bitmap, String str, Integer num,
            Function1<? super Boolean, Unit> callback4) {
        String cacheKey = io.sentry.android.core.t0.f("max_key_", str, "}");
        Map<String, String> emptyMap = Collections.emptyMap();
        ImageLoader loader = SingletonImageLoader.get(imageView.getContext());
        ImageRequest.Builder builder = new ImageRequest.Builder(imageView.getContext());
        builder.data(bitmap);
        builder.target(new ImageViewTarget(imageView));
        // The key carries no extras, so requests that produce an equal key string share one memory
        // cache entry.
        builder.memoryCacheKey(new MemoryCache.Key(cacheKey, emptyMap));
        // The callback gets false on error and true on success; a null callback is skipped.
        builder.listener(new ImageRequest.Listener() {
            @Override
            public final void onError(ImageRequest request, ErrorResult result) {
                if (callback4 != null) {
                    callback4.invoke(Boolean.FALSE);
                }
            }

            @Override
            public final void onSuccess(ImageRequest request, SuccessResult result) {
                // Reuse the loaded image's cache key as placeholder for later requests
                builder.placeholderMemoryCacheKey(result.getMemoryCacheKey());
                if (callback4 != null) {
                    callback4.invoke(Boolean.TRUE);
                }
            }
        });
        // With num null, no error drawable is set.
        if (num != null) {
            ImageRequests_androidKt.error(builder, num.intValue());
        }
        // 350 is the corner radius in pixels, the same as in imageLoaderConfig.
        Transformation[] transformations = {new RoundedCornersTransformation(350.0F)};
        ImageRequests_androidKt.transformations(builder, ArraysKt.toList(transformations));
        loader.enqueue(builder.build());
    }

    public static void loadFromBytes(ImageView bitmapView, DisplayableContact contact, Function1 callback4) {
        if (contact != null) {
            byte[] bytes = contact.photoBytes;
            String id = contact.displayContact.contactId;
            // Missing photo bytes become an empty array; BitmapFactory.decodeByteArray returns
            // null for data it cannot decode, so such a contact passes a null bitmap on.
            if (bytes == null) {
                bytes = new byte[0];
            }
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            // Throws NullPointerException for a null view, before any request is built.
            Intrinsics.checkNotNull(bitmapView);
            loadCachedBitmap(bitmapView, bitmap, id, null, callback4);
        }
    }

    public static void setCircleBackground(FrameLayout frameLayout, boolean z) {
        // true selects circle_background and false selects circle_image_background; the drawable
        // is resolved against the view's current theme.
        int i = z ? R.drawable.circle_background : R.drawable.circle_image_background;
        Resources resources = frameLayout.getContext().getResources();
        Resources.Theme theme = frameLayout.getContext().getTheme();
        frameLayout.setBackground(resources.getDrawable(i, theme));
    }
}
