/*
 * Cursor placement modes used by the cursorFixPosition binding adapter.
 */
package com.ixvaza.viewutils.dataBinding

enum class CursorPosition {
    START,
    END,
    KEEP
}
