/*
 * Hands out one ViewPropertyAnimatorCompat per view, cached in a WeakHashMap keyed by the view.
 * Repeated calls for the same view return the same object.
 */
package coreview;

import android.view.View;

import java.util.WeakHashMap;

public final class ViewCompat {
  public static WeakHashMap animatorMap = new WeakHashMap();

  public static ViewPropertyAnimatorCompat animate(View view) {
    ViewPropertyAnimatorCompat animator = (ViewPropertyAnimatorCompat) animatorMap.get(view);
    if (animator == null) {
      animator = new ViewPropertyAnimatorCompat(view);
      animatorMap.put(view, animator);
    }
    return animator;
  }
}
