package max;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBinding;

public final class LayoutBinding implements ViewBinding {

    public LayoutBinding(int type, View imageView, ViewGroup viewGroup) {
        this.kind=type;
        this.group=viewGroup;

        this.view=imageView;
    }

    public final int kind;
    public final ViewGroup group;
    public final View view;

    /** The view this binding wraps: the text of an empty list, or the progress layout. */
    public final View getContent() {
        return view;
    }

    /** The empty list's title: the wrapped view, for the empty-list binding. */
    public final View getTitle() {
        return view;
    }

    @Override
    public final View getRoot() {
        // kind 0 expects a RelativeLayout root and any other kind a LinearLayout; a different
        // group type throws ClassCastException.
        switch(kind){
            case 0:{
                return (RelativeLayout) this.group;}
            default:{
                return (LinearLayout) this.group;}
        }
    }
}
