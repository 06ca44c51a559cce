package max;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding for the dialer keypad: the root layout plus one holder per key, digits zero to nine,
 * hash and star.
 */
public final class DialerKeypadBinding implements er4 {
   public final ConstraintLayout rootView;
   public final DialerButtonViewHolder button0;
   public final DialerButtonViewHolder button1;
   public final DialerButtonViewHolder button2;
   public final DialerButtonViewHolder button3;
   public final DialerButtonViewHolder button4;
   public final DialerButtonViewHolder button5;
   public final DialerButtonViewHolder button6;
   public final DialerButtonViewHolder button7;
   public final DialerButtonViewHolder button8;
   public final DialerButtonViewHolder button9;
   public final DialerButtonViewHolder buttonHash;
   public final DialerButtonViewHolder buttonStar;

   public DialerKeypadBinding(ConstraintLayout rootView, DialerButtonViewHolder button0, DialerButtonViewHolder button1, DialerButtonViewHolder button2, DialerButtonViewHolder button3, DialerButtonViewHolder button4, DialerButtonViewHolder button5, DialerButtonViewHolder button6, DialerButtonViewHolder button7, DialerButtonViewHolder button8, DialerButtonViewHolder button9, DialerButtonViewHolder buttonHash, DialerButtonViewHolder buttonStar) {
      // All references are stored exactly as given; no view lookup or null check happens here.
      super();
      this.rootView = rootView;
      this.button0 = button0;
      this.button1 = button1;
      this.button2 = button2;
      this.button3 = button3;
      this.button4 = button4;
      this.button5 = button5;
      this.button6 = button6;
      this.button7 = button7;
      this.button8 = button8;
      this.button9 = button9;
      this.buttonHash = buttonHash;
      this.buttonStar = buttonStar;
   }

   /**
    * Returns the ConstraintLayout passed to the constructor.
    */
   @Override
   public View getRoot() {
      return this.rootView;
   }
}
