// Stand-in for the Facebook SDK (a sign-in and sharing service that needs Facebook's servers):
// the result of a share; its screen's result carries a "post_id" extra.
package com.facebook.share;

public interface Sharer {

    class Result {
        private final String postId;

        public Result(String postId) {
            this.postId = postId;
        }

        public String getPostId() {
            return postId;
        }
    }
}
