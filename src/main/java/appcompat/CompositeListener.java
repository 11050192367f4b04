/*
 * Ends an action mode fade-out. It hides the mode's view, dismisses its popup if there is one,
 * detaches and drops the fade animation, then asks the sub-decor to re-apply insets.
 */
package appcompat;

import android.view.View;

import coreview.InsetsCompat;
import x6.MultiRoleHandler;

/** Kind 2: ends the action mode fade-out. */
public final class CompositeListener {
  public final int kind;
  public Object owner;

  public CompositeListener(int kind, Object owner) { this.kind = kind; this.owner = owner; }

  public void onAnimationEnd(View view) {
    // owner must be a MultiRoleHandler whose state is the AppCompatDelegateImpl.
    AppCompatDelegateImpl delegate = (AppCompatDelegateImpl) ((MultiRoleHandler) owner).state;
    delegate.actionModeView.setVisibility(View.GONE);
    if (delegate.actionModePopup != null) {
      delegate.actionModePopup.dismiss();
    }
    // Detaching the listener before dropping the field keeps later animations of the same view
    // from running this again.
    delegate.fadeAnimation.setListener(null);
    delegate.fadeAnimation = null;
    InsetsCompat.requestApplyInsets(delegate.subDecor);
  }
}
