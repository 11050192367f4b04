/*
 * Maps the cursor names a caller sends to Android system pointer icon types. The map is filled
 * once in the constructor by pairing two parallel arrays index by index.
 */
package cursor;

import static android.view.PointerIcon.*;

import java.util.HashMap;

public final class CursorSettings extends HashMap<String, Integer> {
  public CursorSettings() {
    // Four double-arrow types that several resize names share; resizeLeft, resizeRight and
    // resizeLeftRight all map to columns, for example.
    int columns = TYPE_HORIZONTAL_DOUBLE_ARROW;
    int rows = TYPE_VERTICAL_DOUBLE_ARROW;
    int falling = TYPE_TOP_LEFT_DIAGONAL_DOUBLE_ARROW;
    int rising = TYPE_TOP_RIGHT_DIAGONAL_DOUBLE_ARROW;
    String[] names = ("alias allScroll basic cell click contextMenu copy forbidden grab grabbing help move none noDrop precise text"
        + " resizeColumn resizeDown resizeDownLeft resizeDownRight resizeLeft resizeLeftRight resizeRight resizeRow resizeUp"
        + " resizeUpDown resizeUpLeft resizeUpRight resizeUpLeftDownRight resizeUpRightDownLeft verticalText wait zoomIn zoomOut").split(" ");
    // This array must list exactly one type per name, in the same order. For example, "click" is
    // the fifth name and pairs with TYPE_HAND, the fifth type. A types array shorter than names
    // would throw inside the loop.
    int[] types = {TYPE_ALIAS, TYPE_ALL_SCROLL, TYPE_ARROW, TYPE_CELL, TYPE_HAND, TYPE_CONTEXT_MENU, TYPE_COPY, TYPE_NO_DROP, TYPE_GRAB,
        TYPE_GRABBING, TYPE_HELP, TYPE_ALL_SCROLL, TYPE_NULL, TYPE_NO_DROP, TYPE_CROSSHAIR, TYPE_TEXT, columns, rows, rising, falling,
        columns, columns, columns, rows, rows, rows, falling, rising, falling, rising, TYPE_VERTICAL_TEXT, TYPE_WAIT, TYPE_ZOOM_IN, TYPE_ZOOM_OUT};
    for (int i = 0; i < names.length; i++) {
      put(names[i], types[i]);
    }
  }
}
