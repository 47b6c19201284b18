/*
 * Declares an activity with no layout or behaviour of its own.
 */
package com.calsator.libs.ui.activity;

import android.app.Activity;

public class BlankActivity extends Activity {
}
