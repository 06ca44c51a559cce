package io.sentry.android.replay;

import android.view.ViewGroup;

import androidx.credentials.playservices.HiddenActivity;

import com.cysadex.call.frontend.DragTrackAnswer;

import java.util.Map;

import max.DragTrackAnswerBinding;
import max.MatrixTranslateAnimation;
import max.PasswordChanger;
import max.PermissionRequestManager;
import max.e13;
import max.e5;
import max.m94;
import max.pd;
import max.qk3;
import max.r12;
import max.s12;
import max.tb1;
import max.wv1;
import max.wv3;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.util.EqualsUtil;
import org.jivesoftware.smack.util.HashCode;
import org.jivesoftware.smack.util.Supplier;
import org.jivesoftware.smackx.geoloc.packet.GeoLocation;
import org.jivesoftware.smackx.stanza_content_encryption.element.JidAffixElement;
import org.jivesoftware.smackx.stanza_content_encryption.element.RandomPaddingAffixElement;
import org.jivesoftware.smackx.xdata.FormField;

/**
 * One class serves many callback interfaces. Where an interface is shared, d picks the branch, and
 * e is the object it works on.
 */
@SuppressWarnings("all")
public final class m implements wv3, Supplier, MatrixTranslateAnimation.OnOffsetChangedListener, HashCode.Calculator, EqualsUtil.EqualsComperator, e13, r12.b, io.sentry.util.f.a, e5 {
  public final int d;
  public final Object e;

  public m(Object obj, int id2) {
    this.d = id2;
    this.e = obj;
  }

  @Override
  public void a(Object object0) {
    // The result map is ignored; only the stored onPermissionsResult goes to the handler. A null
    // helper throws.
    PasswordChanger passwordChanger = (PasswordChanger)this.e;
    Map map = (Map)object0;
    PermissionRequestManager permissionsHelper = passwordChanger.permissionsHelper;
    if(permissionsHelper == null) {
      wv1.d("permissionsHelper");
      throw null;
    }
    PermissionRequestManager.handleResult(permissionsHelper, passwordChanger.onPermissionsResult);
  }

  @Override
  public Object b() {
    return ((s12)this.e).d.x();
  }

  @Override
  public Object c() {
    return io.sentry.v.b((io.sentry.v)this.e);
  }

  @Override  // org.jivesoftware.smack.util.HashCode$Calculator
  public final void calculateHash(HashCode.Builder builder) {
    FormField.Option.b(((FormField.Option)this.e), builder);
  }

  @Override  // org.jivesoftware.smack.util.EqualsUtil$EqualsComperator
  public final void compare(EqualsUtil.Builder builder, Object object0) {
    // Ids 4, 6 and 8 pick their element types, and any other id is treated as
    // RandomPaddingAffixElement. Both e and the compared object must match the type chosen by d.
    switch(this.d) {
      case 4: {
        GeoLocation.b(((GeoLocation)this.e), builder, ((GeoLocation)object0));
        return;
      }
      case 6: {
        JidAffixElement.a(((JidAffixElement)this.e), builder, ((JidAffixElement)object0));
        return;
      }
      case 8: {
        Message.Subject.b(((Message.Subject)this.e), builder, ((Message.Subject)object0));
        return;
      }
      default: {
        RandomPaddingAffixElement.a(((RandomPaddingAffixElement)this.e), builder, ((RandomPaddingAffixElement)object0));
      }
    }
  }

  @Override
  public void e(io.sentry.e source) {
    qk3 nameRef = (qk3)this.e;
    String name = source.C();
    // Keep only the part after the last dot
    nameRef.d = name != null ? m94.r0('.', name, name) : null;
  }

  @Override
  public final void onOffsetChanged(int offset) {
    DragTrackAnswer dragTrackAnswer = (DragTrackAnswer)this.e;
    int state = DragTrackAnswer.initialState;
    DragTrackAnswerBinding binding = dragTrackAnswer.getBinding();
    ViewGroup.LayoutParams layoutParams = binding.track.getLayoutParams();
    if(layoutParams != null) {
      // The track reaches the handle's centre plus the offset. For example, an 80 px handle and an
      // offset of 30 give a width of 70.
      int roundedOffset = pd.D(offset);
      layoutParams.width = dragTrackAnswer.getHandle().getWidth() / 2 + roundedOffset;
    }
    binding.track.setLayoutParams(layoutParams);
  }

  @Override  // org.jivesoftware.smack.util.Supplier
  public final Object get() {
    // Id 1 uses the abstract connection; any other id casts e to XMPPTCPConnection.
    switch(this.d) {
      case 1: {
        return AbstractXMPPConnection.h(((AbstractXMPPConnection)this.e));
      }
      default: {
        return XMPPTCPConnection.n(((XMPPTCPConnection)this.e));
      }
    }
  }

  @Override
  public void onSuccess(Object object0) {
    HiddenActivity.$r8$lambda$8029HvfIkyuQLdhX5BYT4HccZOc((tb1)this.e, object0);
  }
}
