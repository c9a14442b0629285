package com.belrato.daily.poker;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The engine project's activity, which MyAppActivity extends.
 */
public class AppActivity extends Cocos2dxActivity {
}
