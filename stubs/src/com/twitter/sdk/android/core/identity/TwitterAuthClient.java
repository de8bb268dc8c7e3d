// Stand-in for Twitter's sign-in SDK (not served): signs in at once as the user named by the
// system properties twitter.user.id and twitter.user.name.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterAuthClient {

    public void authorize(Activity activity, Callback<TwitterSession> callback) {
        long userId = Long.parseLong(System.getProperty("twitter.user.id", "1001"));
        String userName = System.getProperty("twitter.user.name", "twitteruser");
        callback.success(new Result<>(new TwitterSession(userId, userName)));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
