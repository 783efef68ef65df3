/*
 * FileProvider subclass that adds nothing and inherits all of its behaviour.
 */
package com.brabevel.sidetool.Util;

import android.support.v4.content.FileProvider;

public class BuglyFileProvider extends FileProvider {
}
