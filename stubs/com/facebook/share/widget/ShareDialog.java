// Stand-in for the Facebook SDK (a sign-in and sharing service that needs Facebook's servers):
// the share dialog.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.internal.FacebookDialogBase;
import com.facebook.share.Sharer;

public class ShareDialog extends FacebookDialogBase<Sharer.Result> implements Sharer {

    public static final String ACTION_SHARE = "com.facebook.SHARE";

    public ShareDialog(Activity activity) {
        super(activity, ACTION_SHARE, 64207);
    }

    @Override
    public Sharer.Result parse(Intent data) {
        return new Sharer.Result(data.getStringExtra("post_id"));
    }
}
