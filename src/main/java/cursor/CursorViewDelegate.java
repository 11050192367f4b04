/*
 * Applies system pointer icons to one view. getSystemPointerIcon resolves a type with the view's
 * context, and setPointerIcon installs the icon.
 */
package cursor;

import android.view.PointerIcon;
import android.view.View;

public final class CursorViewDelegate {
  public View view;

  public CursorViewDelegate(View view) { this.view = view; }

  public PointerIcon getSystemPointerIcon(int type) { return PointerIcon.getSystemIcon(view.getContext(), type); }
  public void setPointerIcon(PointerIcon icon) { view.setPointerIcon(icon); }
}
