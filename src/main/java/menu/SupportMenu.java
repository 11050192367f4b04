/*
 * Subtype of Menu that MenuWrapper takes as its delegate.
 */
package menu;

import android.view.Menu;

public interface SupportMenu extends Menu {
}
