package max;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysadex.cp.DTAC_16383.R;

public final class LoadingListBinding implements ViewBinding {
	public final RelativeLayout rootView;
	public final ListView list;
	public final ProgressBar loadingSpinner;
	public final ImageView placeholderContainer;
	public final TextView placeholderText;

	public LoadingListBinding(RelativeLayout rootView, ListView list, ProgressBar loadingSpinner, ImageView placeholderAndLoadingContainer, TextView placeholderImage) {
		this.rootView = rootView;
		this.list = list;
		this.loadingSpinner = loadingSpinner;
		this.placeholderContainer = placeholderAndLoadingContainer;
		this.placeholderText = placeholderImage;
	}

	/**
	 * Looks up each required child in turn and throws NullPointerException naming the first one
	 * missing. rootView must be a RelativeLayout, or the final cast fails.
	 */
	public static LoadingListBinding bind(View rootView) {
		// id of the view currently looked up, reported if it is missing
		int id = android.R.id.list;
		ListView listView = (ListView) CommonUtils.findChildViewById(rootView, android.R.id.list);
		if (listView != null) {
			id = R.id.loadingSpinner;
			ProgressBar progressBar = (ProgressBar) CommonUtils.findChildViewById(rootView, R.id.loadingSpinner);
			if (progressBar != null) {
				id = R.id.placeholderAndLoadingContainer;
				FrameLayout frameLayout = (FrameLayout) CommonUtils.findChildViewById(rootView, R.id.placeholderAndLoadingContainer);
				if (frameLayout != null) {
					id = R.id.placeholderImage;
					ImageView imageView = (ImageView) CommonUtils.findChildViewById(rootView, R.id.placeholderImage);
					if (imageView != null) {
						id = R.id.placeholderText;
						TextView textView = (TextView) CommonUtils.findChildViewById(rootView, R.id.placeholderText);
						if (textView != null) {
							// The FrameLayout is only checked for presence. The image view fills
							// placeholderContainer and the text view fills placeholderText.
							return new LoadingListBinding((RelativeLayout) rootView, listView, progressBar, imageView, textView);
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
}
