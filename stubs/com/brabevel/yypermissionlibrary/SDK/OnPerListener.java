/* Stand-in for the maker's permission library (not published): the answer of a permission
 * request, true with "" when granted, else false with the permission still missing. */
package com.brabevel.yypermissionlibrary.SDK;

public interface OnPerListener {
    void result(boolean isComply, String rejectPermission);
}
