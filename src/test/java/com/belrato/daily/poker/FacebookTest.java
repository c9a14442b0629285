/*
 * Checks the login, invite and share flows. A coc call starts a screen for a result, finishStarted
 * closes it with a chosen result code and extras, and answers() returns the script the app sends
 * next. A success answers JSON built from the returned extras. A cancel or an error answers an
 * empty string, and a missing picture starts nothing. The first argument of cocShare picks the
 * kind of share, and each of 20001 to 20004 is tested below.
 */
package com.belrato.daily.poker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

public class FacebookTest extends AppTestBase {

    /**
     * Writes an 8 by 8 PNG into the files directory, so the picture shares have a readable file.
     */
    private File picture() throws Exception {
        File file = new File(activity.getFilesDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void loginAnswersTokenAndUserId() {
        MyAppActivity.cocLogin("login");
        idle();
        // The started login screen carries a permissions list whose first entry must be
        // public_profile.
        assertEquals("public_profile", shadowOf(activity).peekNextStartedActivity().getStringArrayListExtra("permissions").get(0));
        finishStarted(Activity.RESULT_OK, new Intent().putExtra("access_token", "tok").putExtra("user_id", "42"));
        // The access_token and user_id extras become token and userid in the answer's JSON.
        assertEquals(Collections.singletonList("SDKManager_logincall('{\"token\":\"tok\",\"userid\":\"42\"}');"), answers());
    }

    @Test
    public void loginCancelAndErrorAnswerEmpty() {
        MyAppActivity.cocLogin("login");
        idle();
        finishStarted(Activity.RESULT_CANCELED, null);
        assertEquals(Collections.singletonList("SDKManager_logincall('');"), answers());
        MyAppActivity.cocLogin("login");
        idle();
        // RESULT_OK with only an error_message extra counts as a failure and answers the same
        // empty string as a cancel.
        finishStarted(Activity.RESULT_OK, new Intent().putExtra("error_message", "no network"));
        assertEquals(Collections.singletonList("SDKManager_logincall('');"), answers());
    }

    @Test
    public void logoutLogsOut() {
        MyAppActivity.cocLogin("loginout");
        idle();
        // loginout must start no screen and leave exactly one LoginManager message.
        assertNull(nextStarted());
        assertEquals(Collections.singletonList("logged out"), logs("LoginManager"));
    }

    @Test
    public void inviteAnswersRequestIdAndRecipients() {
        // For 20001 the title and message become extras of the request screen. The first and last
        // string arguments are not checked here.
        MyAppActivity.cocShare(20001, "u", "Play", "Join me", "");
        idle();
        Intent request = shadowOf(activity).peekNextStartedActivity();
        assertEquals("Play", request.getStringExtra("title"));
        assertEquals("Join me", request.getStringExtra("message"));
        finishStarted(Activity.RESULT_OK, new Intent().putExtra("request", "r1").putExtra("to", "7,8"));
        // The comma-separated to extra becomes a list in the answer, so 7,8 gives [7, 8] next to
        // the request id and the share type.
        assertEquals(Collections.singletonList("SDKManager_share_result('{\"requestId\":\"r1\",\"to\":\"[7, 8]\",\"type\":20001}');"), answers());
        MyAppActivity.cocShare(20001, "u", "Play", "Join me", "");
        idle();
        finishStarted(Activity.RESULT_CANCELED, null);
        assertEquals(Collections.singletonList("SDKManager_share_result('');"), answers());
    }

    @Test
    public void pictureShareShowsThePictureWithItsCaption() throws Exception {
        MyAppActivity.cocShare(20002, "", "My hand", "", picture().getPath());
        idle();
        Intent share = shadowOf(activity).peekNextStartedActivity();
        assertEquals("My hand", share.getStringExtra("caption"));
        // The picture at the given path is passed as the photo extra, and any non-empty answer
        // counts as a posted share.
        assertNotNull(share.getParcelableExtra("photo"));
        finishStarted(Activity.RESULT_OK, new Intent().putExtra("post_id", "p1"));
        String answer = answers().get(0);
        assertTrue(answer, answer.startsWith("SDKManager_share_result('") && !answer.equals("SDKManager_share_result('');"));
        // When the path names no file, nothing is started.
        MyAppActivity.cocShare(20002, "", "My hand", "", new File(activity.getFilesDir(), "none.png").getPath());
        idle();
        assertNull(nextStarted());
    }

    @Test
    public void linkShareAnswersThroughTheShareCallback() {
        MyAppActivity.cocShare(20004, "https://example.com/p", "Title", "Text", "");
        idle();
        Intent share = shadowOf(activity).peekNextStartedActivity();
        assertEquals("https://example.com/p", share.getStringExtra("url"));
        assertEquals("Title", share.getStringExtra("title"));
        assertEquals("Text", share.getStringExtra("description"));
        // For 20004 a cancel answers through the same share callback with an empty string.
        finishStarted(Activity.RESULT_CANCELED, null);
        assertEquals(Collections.singletonList("SDKManager_share_result('');"), answers());
    }

    @Test
    public void systemShareSendsTextOrPictureAndAnswersOnOk() throws Exception {
        MyAppActivity.cocShare(20003, "u", "Title", "Text", "");
        idle();
        // The started intent wraps the send intent under EXTRA_INTENT, so the checks read that
        // inner intent.
        Intent send = shadowOf(activity).peekNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertEquals("Title", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Text", send.getStringExtra(Intent.EXTRA_TEXT));
        finishStarted(Activity.RESULT_OK, null);
        assertEquals(Collections.singletonList("SDKManager_share_result('{isSystem:true}');"), answers());

        File file = picture();
        MyAppActivity.cocShare(20003, "u", "Title", "Text", file.getPath());
        idle();
        send = shadowOf(activity).peekNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
        finishStarted(Activity.RESULT_CANCELED, null);
        assertEquals(Collections.singletonList("SDKManager_share_result('');"), answers());
    }
}
