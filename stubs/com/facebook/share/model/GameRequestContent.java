// Stand-in for the Facebook SDK (a sign-in and sharing service that needs Facebook's servers):
// a game request (invite).
package com.facebook.share.model;

/**
 * This class extends ShareContent here so that a dialog can send it as extras, whereas the
 * Facebook SDK's GameRequestContent is not a ShareContent.
 */
public final class GameRequestContent extends ShareContent {

    public static final class Builder {
        private final GameRequestContent content = new GameRequestContent();

        public Builder setTitle(String title) {
            content.getValues().putString("title", title);
            return this;
        }

        public Builder setMessage(String message) {
            content.getValues().putString("message", message);
            return this;
        }

        public GameRequestContent build() {
            return content;
        }
    }
}
