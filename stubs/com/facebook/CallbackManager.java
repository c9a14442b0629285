// Stand-in for the Facebook SDK (a sign-in and sharing service that needs Facebook's servers):
// it hands the result of the screen that a login or a dialog opened to the callback registered
// under that screen's request code. RESULT_OK gives onSuccess with the values in the result's
// extras, an "error_message" extra gives onError, and any other result gives onCancel.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;

public class CallbackManager {

    /** Reads a screen's result into the value its callback gets. */
    public interface ResultParser<RESULT> {
        RESULT parse(Intent data);
    }

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    private final SparseArray<Handler<?>> handlers = new SparseArray<>();

    private static final class Handler<RESULT> {
        final FacebookCallback<RESULT> callback;
        final ResultParser<RESULT> parser;

        Handler(FacebookCallback<RESULT> callback, ResultParser<RESULT> parser) {
            this.callback = callback;
            this.parser = parser;
        }

        void handle(int resultCode, Intent data) {
            String error = data == null ? null : data.getStringExtra("error_message");
            if (error != null) {
                callback.onError(new FacebookException(error));
            } else if (resultCode == Activity.RESULT_OK) {
                callback.onSuccess(parser.parse(data == null ? new Intent() : data));
            } else {
                callback.onCancel();
            }
        }
    }

    /**
     * The library's CallbackManager has no such method; its login and dialog classes register
     * their own callbacks and read their own results.
     */
    public <RESULT> void registerCallback(int requestCode, FacebookCallback<RESULT> callback,
                                          ResultParser<RESULT> parser) {
        handlers.put(requestCode, new Handler<>(callback, parser));
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        Handler<?> handler = handlers.get(requestCode);
        if (handler == null) {
            return false;
        }
        handler.handle(resultCode, data);
        return true;
    }
}
