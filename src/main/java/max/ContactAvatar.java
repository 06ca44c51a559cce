package max;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.cysadex.cp.DTAC_16383.R;

/**
 * The large icon of a call notification: the contact's photo when there is one, otherwise a
 * brand-coloured circle with the first letter of the name.
 */
public final class ContactAvatar {
    public final Bitmap bitmap;

    public ContactAvatar(Context context, Bitmap photo, String name) {
        if (photo != null) {
            bitmap = photo;
            return;
        }
        int size = context.getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_width);
        bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(context.getColor(R.color.PRIMARY_COLOR));
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        String initial = name == null || name.isEmpty() ? "" : name.substring(0, 1).toUpperCase();
        paint.setColor(Color.WHITE);
        paint.setTextSize(size / 2f);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(initial, size / 2f, size / 2f - (paint.descent() + paint.ascent()) / 2f, paint);
    }
}
