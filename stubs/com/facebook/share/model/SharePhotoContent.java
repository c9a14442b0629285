// Stand-in for the Facebook SDK (a sign-in and sharing service that needs Facebook's servers):
// pictures to share.
package com.facebook.share.model;

public final class SharePhotoContent extends ShareContent {

    public static final class Builder {
        private final SharePhotoContent content = new SharePhotoContent();

        public Builder addPhoto(SharePhoto photo) {
            // Each call overwrites the same two keys, so only the last photo is kept, whereas the
            // Facebook SDK keeps a list of every photo added.
            content.getValues().putParcelable("photo", photo.getBitmap());
            content.getValues().putString("caption", photo.getCaption());
            return this;
        }

        public SharePhotoContent build() {
            return content;
        }
    }
}
