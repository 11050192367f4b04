/*
 * Abstract ActionMode base that adds no members of its own.
 */
package viewsupport;

public abstract class SupportActionMode extends android.view.ActionMode {
}
