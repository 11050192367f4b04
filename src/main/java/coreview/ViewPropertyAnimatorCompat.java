/*
 * Forwards cancel, alpha and end-listener calls to the view's own ViewPropertyAnimator, which
 * every call fetches afresh through view.animate().
 */
package coreview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import appcompat.CompositeListener;

public final class ViewPropertyAnimatorCompat {
  public View view;

  public ViewPropertyAnimatorCompat(View view) { this.view = view; }

  public void cancel() { view.animate().cancel(); }
  public void alpha(float value) { view.animate().alpha(value); }

  public void setListener(CompositeListener listener) {
    // Null clears the listener. Otherwise the CompositeListener receives the wrapped view, not the
    // Animator, when the animation ends.
    view.animate().setListener(listener == null ? null : new AnimatorListenerAdapter() {
      public void onAnimationEnd(Animator animation) {
        listener.onAnimationEnd(view);
      }
    });
  }
}
