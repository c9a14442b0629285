// Stand-in for the Facebook SDK (a sign-in and sharing service that needs Facebook's servers):
// the game request (invite) dialog; its screen's result carries a "request" extra and the
// recipients' ids in a "to" extra, separated by commas.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.facebook.internal.FacebookDialogBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GameRequestDialog extends FacebookDialogBase<GameRequestDialog.Result> {

    public static final String ACTION_GAME_REQUEST = "com.facebook.GAME_REQUEST";

    public static final class Result {
        private final String requestId;
        private final List<String> to;

        Result(String requestId, List<String> to) {
            this.requestId = requestId;
            this.to = to;
        }

        public String getRequestId() {
            return requestId;
        }

        public List<String> getRequestRecipients() {
            return to;
        }
    }

    public GameRequestDialog(Activity activity) {
        super(activity, ACTION_GAME_REQUEST, 64210);
    }

    @Override
    public Result parse(Intent data) {
        String to = data.getStringExtra("to");
        return new Result(data.getStringExtra("request"),
                TextUtils.isEmpty(to) ? new ArrayList<String>() : Arrays.asList(to.split(",")));
    }
}
