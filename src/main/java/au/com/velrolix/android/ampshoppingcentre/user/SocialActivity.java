/*
 * Lets the signed-in user pick which of the centre's social media types they follow, and connect a
 * Facebook or Twitter account. onCreate fills a checklist from the first stored Centre, reading
 * each row's checked state from stored UserSocial records, and sends taps to UserController. Each
 * button starts a login with that network's SDK, whose result comes back through onActivityResult.
 * UserController.connectSocial then registers the account and a per-user SharedPreferences flag is
 * set. updateUI and showProgress post to the UI thread because SDK and Rx callbacks call them.
 */
package au.com.velrolix.android.ampshoppingcentre.user;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.ProgressBar;

import au.com.velrolix.android.ampshoppingcentre.R;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.Centre;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.SocialMediaType;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.User;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.UserSocial;
import au.com.velrolix.android.ampshoppingcentre.user.UserSettings.UserSettingsBaseActivity;
import au.com.velrolix.android.ampshoppingcentre.user.apimodel.AMPShoppingCentre;
import au.com.velrolix.android.ampshoppingcentre.util.Logger;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.Arrays;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Settings for the social media
 */
public class SocialActivity extends UserSettingsBaseActivity
{
    /**
     * Set by SocialActivity$$ViewInjector during ButterKnife.inject in onCreate and cleared again
     * by its reset.
     */
    @InjectView(R.id.list_view)
    ListView mListView;

    @InjectView(R.id.button_facebook)
    Button mFacebookButton;

    @InjectView(R.id.button_twitter)
    Button mTwitterButton;

    @InjectView(R.id.progress_bar)
    ProgressBar mProgressBar;

    /**
     * Created on each Facebook button press and null until then, which is why onActivityResult
     * checks it before forwarding.
     */
    private CallbackManager mFacebookCallbackManager;

    /**
     * Likewise created on each Twitter button press; onActivityResult forwards to whichever client
     * was created last.
     */
    private TwitterAuthClient mTwitterAuthClient;

    /**
     * Opened in onCreate and closed in onDestroy; the adapter and the Centre's RealmList read
     * through it, so they are only valid in between.
     */
    private Realm mRealm;

    /**
     * Holds one boolean per network per user, keyed by the network name followed by the user's
     * email, so for email E the Twitter key is "twitter" followed by E.
     */
    private SharedPreferences mPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_social);

        // Binding must follow setContentView because the injector looks views up in the inflated
        // layout; mListView is used just below.
        ButterKnife.inject(this);

        mRealm = Realm.getDefaultInstance();

        mPreferences = getSharedPreferences("SocialPreferences", Context.MODE_PRIVATE);

        // A Centre must already be stored in the default Realm, since its social media types are
        // read on the next line without a null check.
        Centre centre = mRealm.where(Centre.class).findFirst();

        final RealmList<SocialMediaType> socialMediaTypes = centre.getSocial_media_types();

        // Uses the platform's multiple-choice row layout, whose text1 view is a CheckedTextView;
        // the casts in getView and onItemClick rely on that.
        ArrayAdapter<SocialMediaType> socialMediaTypeArrayAdapter = new ArrayAdapter<SocialMediaType>(this, android.R.layout.simple_list_item_multiple_choice, socialMediaTypes)
        {
            @Override
            public View getView(int position, View convertView, ViewGroup parent)
            {
                View view = super.getView(position, convertView, parent);

                SocialMediaType socialMediaType = getItem(position);

                CheckedTextView textView = (CheckedTextView)view.findViewById(android.R.id.text1);

                textView.setText(socialMediaType.getTitle());

                // The user's record for this type is looked up by id on every bind. A row is
                // therefore checked exactly when a UserSocial with the type's id is stored,
                // whatever state a recycled view carried.
                UserSocial realmSocial = mRealm.where(UserSocial.class).equalTo("id", socialMediaType.getSocialMediaTypeId()).findFirst();

                textView.setChecked(realmSocial != null);

                return view;
            }
        };

        mListView.setAdapter(socialMediaTypeArrayAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
            {
                CheckedTextView checkedTextView = (CheckedTextView)view;

                // The view's check is flipped first, and its new state then picks the branch
                // below. A row that was unchecked becomes checked and calls addSocial;
                // toggleSocialMediaType runs on every tap before that.
                checkedTextView.setChecked(!checkedTextView.isChecked());

                // Row i maps straight to index i because the adapter was built on this same list.
                SocialMediaType socialMediaType = socialMediaTypes.get(i);

                UserController.getInstance().toggleSocialMediaType(socialMediaType.getSocialMediaTypeId());

                if(checkedTextView.isChecked())
                {
                    UserController.getInstance().addSocial(socialMediaType.getSocialMediaTypeId());
                }
                else
                {
                    UserController.getInstance().removeSocial(socialMediaType.getSocialMediaTypeId());
                }
            }
        });
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Refreshing on every resume covers the first display after onCreate and any connection
        // made while the activity was in the background.
        updateUI();
    }

    @Override
    protected void attachBaseContext(Context newBase)
    {
        // Wrapping the base context lets Calligraphy apply its fonts to the views this activity
        // inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Login results from both SDKs reach their callbacks only through this forwarding; a
        // client is skipped if its button was never pressed.
        super.onActivityResult(requestCode, resultCode, data);

        if (mFacebookCallbackManager != null)
        {
            mFacebookCallbackManager.onActivityResult(requestCode, resultCode, data);
        }

        if (mTwitterAuthClient != null)
        {
            mTwitterAuthClient.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy()
    {
        // Realm is closed before super.onDestroy; after this the Realm-backed list in the adapter
        // must not be read.
        mRealm.close();

        super.onDestroy();
    }

    public void updateUI()
    {
        // Posted to the UI thread because the connectSocial callbacks and showProgress call it,
        // and they may run elsewhere.
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                User user = UserController.getInstance().getCurrentUser();

                // A missing key reads as false, so a user who never connected sees an enabled
                // connect button.
                boolean facebookConnected = mPreferences.getBoolean("facebook" + user.getEmail(), false);
                enableButton(facebookConnected, mFacebookButton);

                boolean twitterConnected = mPreferences.getBoolean("twitter" + user.getEmail(), false);
                enableButton(twitterConnected, mTwitterButton);
            }
        });
    }

    /**
     * A connected network shows the connected label and is disabled so it cannot be connected
     * twice; otherwise the connect label shows and the button is enabled.
     */
    private void enableButton(boolean connected, Button button)
    {
        int textId = (connected) ? R.string.connected : R.string.connect;

        button.setText(textId);

        button.setEnabled(!connected);
    }

    public SocialActivity()
    {
        super();
    }

    @OnClick(R.id.button_facebook)
    public void facebookPressed(View view)
    {
        // Both buttons are disabled before any SDK call, so a second login cannot start while this
        // one runs.
        showProgress(true);

        // The email is captured now, so the flag is stored under the user who pressed the button.
        final String user = UserController.getInstance().getCurrentUser().getEmail();

        // Logging out first drops any cached session, so the SDK runs the login flow again rather
        // than reusing an old token.
        LoginManager.getInstance().logOut();

        String[] permissions = {"email"};

        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList(permissions));

        // The callback is registered after the login request is issued. That still works because
        // the result only arrives later through onActivityResult.
        mFacebookCallbackManager = CallbackManager.Factory.create();

        LoginManager.getInstance().registerCallback(mFacebookCallbackManager, new FacebookCallback<LoginResult>()
        {
            @Override
            public void onSuccess(LoginResult loginResult)
            {
                Logger.d("Facebook login success");

                // A successful login yields only a token, so a Graph "me" request fetches the
                // email and id that connectSocial needs.
                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(),
                        new GraphRequest.GraphJSONObjectCallback()
                        {
                            @Override
                            public void onCompleted(
                                    JSONObject object,
                                    GraphResponse response
                            )
                            {
                                Logger.d("Email: " + object.optString("email"));

                                // Order matters in this chain. doOnNext sits above onErrorReturn,
                                // so the flag is set only for a real response. On error, doOnError
                                // logs, onErrorReturn swaps the error for a null item and
                                // completes, and doOnCompleted below still hides the progress.
                                // Success and failure both end with the buttons restored.
                                UserController.getInstance().connectSocial("facebook.ios", object.optString("email"), object.optString("id"))
                                        .doOnNext(new Action1<AMPShoppingCentre>()
                                        {
                                            @Override
                                            public void call(AMPShoppingCentre ampShoppingCentre)
                                            {
                                                // commit writes synchronously, so the flag is stored
                                                // before updateUI reads it.
                                                mPreferences.edit().putBoolean("facebook" + user, true).commit();
                                                // This may run off the main thread because observeOn
                                                // comes later in the chain; updateUI posts its own
                                                // work to the UI thread.
                                                updateUI();
                                            }
                                        })
                                        .doOnError(new Action1<Throwable>()
                                        {
                                            @Override
                                            public void call(Throwable throwable)
                                            {
                                                Logger.e("Could not connect Facebook " + throwable.getMessage());
                                            }
                                        })
                                        .onErrorReturn(new Func1<Throwable, AMPShoppingCentre>()
                                        {
                                            @Override
                                            public AMPShoppingCentre call(Throwable throwable)
                                            {
                                                return null;
                                            }
                                        })
                                        .doOnCompleted(new Action0()
                                        {
                                            @Override
                                            public void call()
                                            {
                                                showProgress(false);
                                            }
                                        }).observeOn(AndroidSchedulers.mainThread())
                                        .subscribe();
                            }
                        });
                Bundle parameters = new Bundle();
                parameters.putString("fields", "email");
                request.setParameters(parameters);
                request.executeAsync();
            }

            @Override
            public void onCancel()
            {
                // Cancel and error only restore the buttons; no flag is written, so the network
                // still shows as not connected.
                Logger.d("Facebook login cancelled");
                showProgress(false);
            }

            @Override
            public void onError(FacebookException error)
            {
                Logger.e("Facebook login error");
                showProgress(false);
            }
        });
    }

    @OnClick(R.id.button_twitter)
    public void twitterPressed(View view)
    {
        showProgress(true);

        final String user = UserController.getInstance().getCurrentUser().getEmail();

        // A fresh client is made on every press and replaces the previous one in the field.
        mTwitterAuthClient = new TwitterAuthClient();

        mTwitterAuthClient.authorize(this, new Callback<TwitterSession>()
        {
            @Override
            public void success(Result<TwitterSession> result)
            {
                // The numeric user id becomes a string for connectSocial. Twitter passes the
                // username where the Facebook flow passes an email.
                String userId = "" + result.data.getUserId();
                String username = result.data.getUserName();

                // Same chain as the Facebook flow: only a real response sets the flag, and an
                // error is logged and turned into a null item, so completion still hides the
                // progress.
                UserController.getInstance().connectSocial("twitter.ios", username, userId)
                        .doOnNext(new Action1<AMPShoppingCentre>()
                        {
                            @Override
                            public void call(AMPShoppingCentre ampShoppingCentre)
                            {
                                mPreferences.edit().putBoolean("twitter" + user, true).commit();
                                updateUI();
                            }
                        })
                        .doOnError(new Action1<Throwable>()
                        {
                            @Override
                            public void call(Throwable throwable)
                            {
                                Logger.e("Twitter login failure" + throwable.getMessage());
                            }
                        })
                        .onErrorReturn(new Func1<Throwable, AMPShoppingCentre>()
                        {
                            @Override
                            public AMPShoppingCentre call(Throwable throwable)
                            {
                                return null;
                            }
                        })
                        .doOnCompleted(new Action0()
                        {
                            @Override
                            public void call()
                            {
                                showProgress(false);
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe();

            }

            @Override
            public void failure(TwitterException e)
            {
                // A failed authorisation writes no flag and only restores the buttons.
                Logger.e("Twitter login failure", e);
                showProgress(false);
            }
        });
    }

    /**
     * Both buttons are disabled while a login runs, so a second login cannot start. Hiding the
     * progress enables each again unless its network is connected.
     */
    private void showProgress(final boolean show)
    {
        // Posted to the UI thread because the SDK and Rx callbacks that call this may run on other
        // threads.
        runOnUiThread(() ->
        {
            if(show)
            {

                mProgressBar.setVisibility(View.VISIBLE);
                mFacebookButton.setEnabled(false);
                mTwitterButton.setEnabled(false);
            }
            else
            {
                mProgressBar.setVisibility(View.GONE);
                updateUI();
            }
        });
    }
}
