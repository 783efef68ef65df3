/* Stand-in for the maker's view library (not published): names the release signature that
 * YYSDK.isRightSign checks for. */
package com.brabevel.yyviewsdklibrary;

public enum SignEnum {
    alijia2021
}
