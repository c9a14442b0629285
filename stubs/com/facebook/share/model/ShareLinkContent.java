// Stand-in for the Facebook SDK (a sign-in and sharing service that needs Facebook's servers):
// a link to share.
package com.facebook.share.model;

import android.net.Uri;

public final class ShareLinkContent extends ShareContent {

    public static final class Builder {
        private final ShareLinkContent content = new ShareLinkContent();

        public Builder setContentUrl(Uri contentUrl) {
            // A null URL is stored as the text "null" here, whereas the Facebook SDK's builder
            // keeps it null.
            content.getValues().putString("url", String.valueOf(contentUrl));
            return this;
        }

        public Builder setContentTitle(String title) {
            content.getValues().putString("title", title);
            return this;
        }

        public Builder setContentDescription(String description) {
            content.getValues().putString("description", description);
            return this;
        }

        public ShareLinkContent build() {
            return content;
        }
    }
}
