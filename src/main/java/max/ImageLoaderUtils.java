package max;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysadex.cp.DTAC_16383.R;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.collections.ArraysKt;

public final class ImageLoaderUtils {
    public static final RequestConfigLambda imageLoaderConfig = new RequestConfigLambda(2);

    /**
     * When bit 4 of i is set, the passed callback is dropped and null is used. A null view does
     * nothing.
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

    /**
     * Disposes any request still bound to the view before queuing, so an older load cannot
     * overwrite this file. The shared config runs after data and target are set.
     */
    public static final void loadFile(ImageView imageView, File file) {
        RequestManagerLookup.getRequestManager(imageView).dispose();
        PipelineFactory loader = ImageLoaders.get(imageView.getContext());
        ImageLoadRequest.Builder builder = new ImageLoadRequest.Builder(imageView.getContext());
        builder.data = file;
        Extras.Key<ImageOption> key = ImageRequestOptions.OPTION;
        builder.target = new ImageViewRequestTarget(imageView);
        imageLoaderConfig.invoke((Object) builder);
        loader.enqueue(builder.build());
    }

    /**
     * Null details leave every view untouched. Name, number and initials are filled only when a
     * name is present, but the photo is loaded whenever an image view exists, even without a name.
     */
    public static final void bindContactInfo(ContactViews view, CallDetails callDetails) {
        if (callDetails != null) {
            ContactImageLoader.Companion.getClass();
            String str = callDetails.name;
            String str2 = callDetails.number;
            Logger3 logger3 = ContactImageLoader.LOG;
            io.sentry.util.o.j(LogRedactor.INSTANCE, str, logger3);
            if (!(str == null || str.length() == 0)) {
                TextView textView = view.nameView;
                if (textView != null) {
                    textView.setText(str);
                    textView.setVisibility(0);
                }
                TextView textView2 = view.numberView;
                if (textView2 != null) {
                    // The number is hidden when empty or identical to the name, so the same text
                    // never shows twice.
                    if (str2 == null || str2.length() == 0 || str.equals(str2)) {
                        textView2.setVisibility(8);
                    } else {
                        textView2.setText(str2);
                        textView2.setVisibility(0);
                    }
                }
                TextView textView3 = view.initialsView;
                if (textView3 != null) {
                    Logger3 mapperLog = ContactInfoMapper.LOG;
                    textView3.setText(((ContactInfoMapper.Initials) null).getInitials(str));
                    textView3.setVisibility(0);
                }
            }
            ImageView imageView = view.imageView;
            if (imageView != null) {
                ContactImageLoader.load(callDetails.photoUri, imageView, true, null);
            }
        }
    }

    /**
     * Same as loadCachedBitmap, with the error image taken from the helper call.
     */
    public static void loadBitmap(ImageView imageView, Bitmap bitmap, String str, Function1 callback4) {
        loadCachedBitmap(imageView, bitmap, str, io.sentry.android.core.u0.b(1), callback4);
    }

    public static final void loadCachedBitmap(ImageView imageView, Bitmap bitmap, String str, Integer num,
            Function1<? super Boolean, Unit> callback4) {
        // The cache key is built from str, so loads with the same str share one memory-cache
        // entry.
        String cacheKey = io.sentry.android.core.t0.f("max_key_", str, "}");
        Map emptyMap = Maps.EMPTY;
        Map map = MapUtils.normalize(emptyMap);
        PipelineFactory loader = ImageLoaders.get(imageView.getContext());
        ImageLoadRequest.Builder builder = new ImageLoadRequest.Builder(imageView.getContext());
        builder.data = bitmap;
        Extras.Key<ImageOption> key = ImageRequestOptions.OPTION;
        builder.target = new ImageViewRequestTarget(imageView);
        builder.memoryCacheKey = cacheKey;
        // Falls back to the empty map when normalization returns null.
        if (map == null) {
            map = emptyMap;
        }
        builder.extras = new LinkedHashMap<>(map);
        builder.cacheEnabled = true;
        // The callback gets FALSE on failure and TRUE on success; a null callback is skipped in
        // both cases.
        builder.listener = new ImageLoadRequest.Listener() {
            @Override
            public final void onFailure() {
                if (callback4 != null) {
                    callback4.invoke(Boolean.FALSE);
                }
            }

            @Override
            public final void onSuccess(LoadSuccess result) {
                // Reuse the loaded image's cache key as placeholder for later requests
                builder.placeholderMemoryCacheKey = result.memoryCacheKey;
                if (callback4 != null) {
                    callback4.invoke(Boolean.TRUE);
                }
            }
        };
        // With a null num, no error image is set.
        if (num != null) {
            builder.errorImage = new DrawableResource(num.intValue());
        }
        // A fixed corner radius of 350 is applied to every bitmap loaded here.
        ImageTransformation[] transformations = {new RoundCornerTransform(350.0F)};
        Extras.Key<List<ImageTransformation>> transformationsKey = ImageRequestTransforms.TRANSFORMATIONS;
        ImageRequestTransforms.setTransformations(builder, ArraysKt.toList(transformations));
        loader.enqueue(builder.build());
    }

    /**
     * A null contact does nothing. Missing photo bytes become an empty array, which BitmapFactory
     * cannot decode, so it returns null and that null bitmap is passed on. The contact id becomes
     * the cache key.
     */
    public static void loadFromBytes(ImageView bitmapView, DisplayableContact contact, Function1 callback4) {
        if (contact != null) {
            byte[] bytes = contact.photoBytes;
            String id = contact.displayContact.id;
            if (bytes == null) {
                bytes = new byte[0];
            }
            new ContactAdapterBase();
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            NullChecks.checkNotNull(bitmapView);
            loadCachedBitmap(bitmapView, bitmap, id, null, callback4);
        }
    }

    /**
     * true selects circle_background and false selects circle_image_background, resolved with the
     * view's own theme.
     */
    public static void setCircleBackground(FrameLayout frameLayout, boolean z) {
        int i = z ? R.drawable.circle_background : R.drawable.circle_image_background;
        Resources resources = frameLayout.getContext().getResources();
        Resources.Theme theme = frameLayout.getContext().getTheme();
        ThreadLocal<TypedValue> typedValue = ResourcesHelper.TEMP_TYPED_VALUE;
        frameLayout.setBackground(resources.getDrawable(i, theme));
    }
}
