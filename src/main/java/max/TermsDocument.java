package max;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A legal document the user can open: its title, where it is (an asset or web URL) and which
 * document it is (the TYPE_ constants).
 */
public final class TermsDocument implements Parcelable {
    public static final int TYPE_APP_EULA = 1;
    public static final int TYPE_APP_PRIVACY = 2;
    public static final int TYPE_CARRIER_EULA = 3;
    public static final int TYPE_CARRIER_PRIVACY = 4;

    public final String title;
    public final String url;
    public final int type;

    public TermsDocument(String title, String url, int type) {
        this.title = title;
        this.url = url;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }

    /** The address to open; a document without one opens as an empty page. */
    public String getValidUrl() {
        return url != null ? url : "";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(url);
        dest.writeInt(type);
    }

    public static final Creator<TermsDocument> CREATOR = new Creator<TermsDocument>() {
        @Override
        public TermsDocument createFromParcel(Parcel source) {
            return new TermsDocument(source.readString(), source.readString(), source.readInt());
        }

        @Override
        public TermsDocument[] newArray(int size) {
            return new TermsDocument[size];
        }
    };

    @Override
    public String toString() {
        return "TermsDocument(" + title + ", " + url + ", " + type + ")";
    }
}
