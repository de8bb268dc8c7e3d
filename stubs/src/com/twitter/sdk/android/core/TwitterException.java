// Stand-in for Twitter's sign-in SDK (not served): a failed sign-in.
package com.twitter.sdk.android.core;

public class TwitterException extends RuntimeException {
}
