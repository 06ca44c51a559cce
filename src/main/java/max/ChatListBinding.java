package max;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysadex.cp.DTAC_16383.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public final class ChatListBinding implements ViewBinding {
	public final RelativeLayout rootView;
	public final ListView list;
	public final ProgressBar loadingSpinner;
	public final FrameLayout placeholderContainer;
	public final ImageView placeholderImage;
	public final TextView placeholderText;

	public ChatListBinding(RelativeLayout rootView, ListView list, ProgressBar loadingSpinner, FrameLayout placeholderAndLoadingContainer, ImageView placeholderImage, TextView placeholderText) {
		this.rootView = rootView;
		this.list = list;
		this.loadingSpinner = loadingSpinner;
		this.placeholderContainer = placeholderAndLoadingContainer;
		this.placeholderImage = placeholderImage;
		this.placeholderText = placeholderText;
	}

	/**
	 * Looks up each required child in turn and throws NullPointerException naming the first one
	 * missing. rootView must be a RelativeLayout, or the final cast fails.
	 */
	public static ChatListBinding bind(View rootView) {
		// id of the view currently looked up, reported if it is missing
		int id = android.R.id.list;
		ListView listView = (ListView) ViewBindings.findChildViewById(rootView, android.R.id.list);
		if (listView != null) {
			id = R.id.loadingSpinner;
			ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.loadingSpinner);
			if (progressBar != null) {
				id = R.id.placeholderAndLoadingContainer;
				FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.placeholderAndLoadingContainer);
				if (frameLayout != null) {
					id = R.id.placeholderImage;
					ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.placeholderImage);
					if (imageView != null) {
						id = R.id.placeholderText;
						TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.placeholderText);
						if (textView != null) {
							// The FrameLayout fills placeholderContainer, the image view placeholderImage
							// and the text view placeholderText.
							return new ChatListBinding((RelativeLayout) rootView, listView, progressBar, frameLayout, imageView, textView);
						}
					}
				}
			}
		}

		// id still holds the last id tried, which is the view that was not found.
		String missingId = rootView.getResources().getResourceName(id);
		
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@Override
	public View getRoot() {
		return rootView;
	}

    public static ChatListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ChatListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.chat_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
