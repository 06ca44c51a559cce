/*
 * Holds a contact's displayable presence: label text, icon resource, sort level, online flag and
 * the subtype that chose them. Factory.create builds one from Smack presence type and mode
 * ordinals and an optional status string. It returns null unless the IM frontend reports IM
 * available and the XMPP connection from ImProvider is connected. equals and hashCode cover all
 * five fields.
 */
package com.cysadex.im;

import android.content.Context;

import com.cysadex.cp.DTAC_16383.R;
import com.cysadex.im.frontend.ImFrontend;

import io.sentry.android.core.v0;

import java.util.List;

import max.HashUtils;
import max.ImProvider;
import max.KoinComponent;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.packet.Presence;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.koin.core.Koin;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;
import kotlin.text.StringsKt;

public final class PresenceStatus {
   public static final Factory FACTORY = new Factory();
   public final String statusText;
   public final int iconRes;
   /**
    * Sort key for statuses: ten times the PresenceState ordinal plus an offset chosen by the
    * subtype in Factory.create.
    */
   public final int level;
   public final boolean online;
   public final int presenceType;

   public PresenceStatus(String statusText, int iconRes, int level, boolean online, int presenceType) {
      this.statusText = statusText;
      this.iconRes = iconRes;
      this.level = level;
      this.online = online;
      this.presenceType = presenceType;
   }

   public final boolean isAvailable() {
      int presenceType = this.presenceType;
      return presenceType == 0 || presenceType == 2;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof PresenceStatus)) {
         return false;
      }
      PresenceStatus status = (PresenceStatus) other;
      if (!Intrinsics.areEqual(statusText, status.statusText)) {
         return false;
      }
      if (iconRes != status.iconRes) {
         return false;
      }
      if (level != status.level) {
         return false;
      }
      if (online != status.online) {
         return false;
      }
      return presenceType == status.presenceType;
   }

   @Override
   public final int hashCode() {
      // Combines the fields in the order statusText, iconRes, level, online, presenceType; a null
      // statusText makes this throw NullPointerException, although equals accepts it.
      int hash = statusText.hashCode() * 31;
      int withIcon = HashUtils.combine(iconRes, hash, 31);
      int withOnline = v0.g(HashUtils.combine(level, withIcon, 31), online, 31);
      return Integer.hashCode(presenceType) + withOnline;
   }

   @Override
   public final String toString() {
      return "status:" + statusText + ", level:" + level;
   }

   public static final class Factory implements KoinComponent {
      public final PresenceStatus create(Context context, int typeOrdinal, int modeOrdinal, String presence, int subtype) {
         // The component's own scope is used only for a KoinScopeComponent; Factory is declared as
         // a plain KoinComponent, so both lookups go to the global root scope.
         boolean scoped = (Object) this instanceof KoinScopeComponent;
         if (((ImFrontend) (scoped ? ((KoinScopeComponent) (Object) this).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
               .get(Reflection.getOrCreateKotlinClass(ImFrontend.class), null, null)).isImAvailable(false)) {
            AbstractXMPPConnection connection = ((ImProvider) (scoped ? ((KoinScopeComponent) (Object) this).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                  .get(Reflection.getOrCreateKotlinClass(ImProvider.class), null, null)).getImProcessor().xmppConnection;
            // A null or disconnected connection falls through to return null, the same as IM being
            // unavailable.
            if (connection != null ? connection.isConnected() : false) {
               // The ordinals index straight into the Smack enum arrays, so an out-of-range value
               // throws ArrayIndexOutOfBoundsException.
               Presence.Type type = Presence.Type.values()[typeOrdinal];
               Presence.Mode mode = Presence.Mode.values()[modeOrdinal];
               PresenceState state = PresenceState.Companion.fromSmack(type, mode, presence);
               // Subtype 2 picks the state's secondary text, 3 its tertiary text and any other
               // value its primary text.
               String statusText = context.getString(subtype != 2 ? subtype != 3 ? state.textRes : state.tertiaryTextRes : state.secondaryTextRes);
               if (presence != null) {
                  // Text after the first "-" is a custom status appended to the standard label
                  List parts = StringsKt.split(presence, new String[]{"-"}, false, 2);
                  if (parts.size() > 1) {
                     String extra = (String) parts.get(1);
                     int endIndex = extra.length() - 1;
                     // The loop trims characters at or below space (code 32) from both ends of the
                     // part after the first hyphen: first startIndex moves right past blanks, then
                     // endIndex moves left. Example: "Away -  in a meeting " splits into "Away "
                     // and "  in a meeting ", which trims to "in a meeting".
                     int startIndex = 0;
                     int startFound = 0;
                     while (startIndex <= endIndex) {
                        int isSpace;
                        if (Intrinsics.compare(extra.charAt(startFound == 0 ? startIndex : endIndex), 32) <= 0) {
                           isSpace = 1;
                        } else {
                           isSpace = 0;
                        }
                        if (startFound == 0) {
                           if (isSpace == 0) {
                              startFound = 1;
                              continue;
                           }
                           startIndex++;
                           continue;
                        }
                        if (isSpace == 0) {
                           break;
                        }
                        endIndex--;
                     }
                     // The standard label and the trimmed custom part are joined through
                     // im_presence_custom; an empty or all-blank custom part leaves startIndex
                     // past endIndex, so the second argument is an empty string.
                     statusText = context.getString(R.string.im_presence_custom, statusText,
                           extra.subSequence(startIndex, endIndex + 1).toString());
                  }
               }
               int icon = subtype != 2 ? subtype != 3 ? state.iconRes : state.tertiaryIconRes : state.secondaryIconRes;
               // Offset 1 for subtype 2, 0 for subtype 3 and 5 otherwise; a state with ordinal 2
               // gets level 21 at subtype 2, 20 at subtype 3 and 25 at the primary subtype.
               int offset = subtype != 2 ? subtype != 3 ? 5 : 0 : 1;
               int level = state.ordinal() * 10 + offset;
               boolean online = state != PresenceState.PRESENCE_OFFLINE && state != PresenceState.PRESENCE_UNDEFINED;
               return new PresenceStatus(statusText, icon, level, online, subtype);
            }
         }
         return null;
      }

      @Override
      public final Koin getKoin() {
         return GlobalContext.INSTANCE.get();
      }
   }
}
