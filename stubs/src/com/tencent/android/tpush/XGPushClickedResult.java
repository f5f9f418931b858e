/* Stand-in for XG push (Tencent; not served), plain, not rebuilt: the result of a push notification click. This stand-in never makes one. */
package com.tencent.android.tpush;

public class XGPushClickedResult {
}
