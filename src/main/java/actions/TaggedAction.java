/*
 * Applies a named cursor to a view. The name is looked up in a shared CursorSettings map that is
 * built on first use, and the matching system pointer icon is set on the delegate held by target.
 */
package actions;

import android.view.PointerIcon;

import cursor.CursorSettings;
import cursor.CursorViewDelegate;
import x6.MultiRoleHandler;

/** Kind 6: sets the system cursor that a name picks. */
public final class TaggedAction {
  public final int kind;
  public Object target;

  public TaggedAction(int kind, Object target) { this.kind = kind; this.target = target; }

  public void invoke(Object name) {
    // The map is built on the first call and then kept in a static field that every action shares.
    if (MultiRoleHandler.cursorSettings == null) {
      MultiRoleHandler.cursorSettings = new CursorSettings();
    }
    CursorViewDelegate delegate = (CursorViewDelegate) ((MultiRoleHandler) target).target;
    // A name that is unknown or null falls back to the arrow cursor.
    delegate.setPointerIcon(delegate.getSystemPointerIcon(MultiRoleHandler.cursorSettings.getOrDefault(name, PointerIcon.TYPE_ARROW)));
  }
}
