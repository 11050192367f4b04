/*
 * Presents a SupportActionMode as a platform ActionMode. Each shown method forwards to the wrapped
 * mode, so titles, subtitles, the custom view, the menu and finishing all act on that mode.
 */
package viewsupport;

import android.content.Context;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

public final class SupportActionModeWrapper extends ActionMode {
  /**
   * Receives every forwarded call, so replacing it redirects later calls.
   */
  public SupportActionMode mode;

  /**
   * The context is not stored; only the wrapped mode is kept.
   */
  public SupportActionModeWrapper(Context context, SupportActionMode mode) { this.mode = mode; }

  public void setTitle(CharSequence title) { mode.setTitle(title); }
  public void setTitle(int resId) { mode.setTitle(resId); }
  public void setSubtitle(CharSequence subtitle) { mode.setSubtitle(subtitle); }
  public void setSubtitle(int resId) { mode.setSubtitle(resId); }
  public void setCustomView(View view) { mode.setCustomView(view); }
  public void invalidate() { mode.invalidate(); }
  public void finish() { mode.finish(); }
  public Menu getMenu() { return mode.getMenu(); }
  public CharSequence getTitle() { return mode.getTitle(); }
  public CharSequence getSubtitle() { return mode.getSubtitle(); }
  public View getCustomView() { return mode.getCustomView(); }
  public MenuInflater getMenuInflater() { return mode.getMenuInflater(); }
}
