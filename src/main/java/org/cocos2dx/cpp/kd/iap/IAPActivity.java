package org.cocos2dx.cpp.kd.iap;

import android.app.Activity;

/**
 * Base activity of the game. KDActivity extends it and calls only the Activity lifecycle methods.
 */
public class IAPActivity extends Activity {
}
