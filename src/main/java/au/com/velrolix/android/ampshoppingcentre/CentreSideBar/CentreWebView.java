/*
 * Shows one centre detail page in a WebView under a toolbar whose title and icon depend on the
 * detail type. newInstance stores the type and URL in the arguments bundle, and onCreate reads
 * them back. onCreateView then binds the views, sets the heading, installs the console and page
 * clients, configures settings and loads the URL. The page client shows the progress view while a
 * page loads and sends "external:" links to another app. The host activity must implement
 * OnLeftSidebarFragmentInteractionListener, which onAttach checks and backPressed calls.
 */
package au.com.velrolix.android.ampshoppingcentre.CentreSideBar;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.velrolix.android.ampshoppingcentre.OnLeftSidebarFragmentInteractionListener;
import au.com.velrolix.android.ampshoppingcentre.R;
import au.com.velrolix.android.ampshoppingcentre.util.Logger;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

public class CentreWebView extends Fragment {

  @InjectView(R.id.web_view) WebView mWebView;
  @InjectView(R.id.toolbar_text) TextView mToolbarText;
  @InjectView(R.id.toolbar_icon) ImageView mToolbarIcon;
  @InjectView(R.id.progress_bar) View mProgressBar;

  /**
   * newInstance writes the two arguments under these keys and onCreate reads them back with the
   * same keys.
   */
  private static final String ARG_DETAIL = "param1";
  private static final String ARG_URL = "url";

  private String mDetailType;
  private String mUrl;

  private OnLeftSidebarFragmentInteractionListener mListener;

  /**
   * Values go into the arguments bundle rather than fields because the system recreates fragments
   * through the empty constructor and restores only the bundle.
   */
  public static CentreWebView newInstance(String detailType, String url) {
    CentreWebView fragment = new CentreWebView();
    Bundle args = new Bundle();
    args.putString(ARG_DETAIL, detailType);
    args.putString(ARG_URL, url);
    fragment.setArguments(args);
    return fragment;
  }

  public CentreWebView() {
    // Required empty public constructor
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without arguments, mDetailType and mUrl keep their null defaults.
    if (getArguments() != null) {
      mDetailType = getArguments().getString(ARG_DETAIL);
      mUrl = getArguments().getString(ARG_URL);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_centre_webview, container, false);

    // Binding has to come first: every injected field used below is null until this call.
    ButterKnife.inject(this, rootView);

    updateHeadingForCentreDetail(mDetailType);

    mWebView.setBackgroundColor(getActivity().getResources().getColor(R.color.centre_row_background));

    // Logs each JavaScript console message from the page.
    WebChromeClient client = new WebChromeClient() {
      @Override
      public boolean onConsoleMessage(ConsoleMessage cm) {
        Logger.d("Chrome message: " + cm.message());
        // Returning the superclass result keeps the default console handling; this override only
        // adds logging.
        return super.onConsoleMessage(cm);
      }
    };

    WebViewClient webClient = new WebViewClient() {

      @Override
      public void onReceivedError(WebView view, int errorCode, String description,
                                  String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        Logger.e("Chrome error: " + errorCode + " " + description + " " + failingUrl);
      }

      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // The progress view is shown when a page load starts and hidden again in onPageFinished,
        // so it follows each navigation, not just the first load.
        mProgressBar.setVisibility(View.VISIBLE);
      }

      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        mProgressBar.setVisibility(View.GONE);
      }

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.d("Loading " + url);

        boolean loadHandled = false;

        // load with external browser:
        // <a href="external:https://www.google.com">Link</a>
        if (url.startsWith("external:")) {
          String schemeRemoved = url.substring("external:".length());
          Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(schemeRemoved));
          // If no installed app can handle the parsed URI, startActivity throws
          // ActivityNotFoundException.
          startActivity(viewIntent);
          loadHandled = true;
        }

        return loadHandled;
      }
    };

    mWebView.setWebChromeClient(client);

    mWebView.setWebViewClient(webClient);
    WebSettings settings = mWebView.getSettings();
    // Pages loaded here may run JavaScript, whose console output reaches the client above.
    settings.setJavaScriptEnabled(true);
    // setMixedContentMode exists only from API 21, hence the guard. Compatibility mode lets an
    // https page load some http subresources, such as images.
    if (Build.VERSION.SDK_INT >= 21)
      settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

    // setWebContentsDebuggingEnabled exists from API 19. It is enabled only when the app is built
    // debuggable, which lets Chrome DevTools on a desktop inspect the pages. The setting is
    // static, so it covers every WebView in the process.
    if (Build.VERSION.SDK_INT >= 19) {
      ApplicationInfo appInfo = getActivity().getApplicationInfo();
      if ((appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
        WebView.setWebContentsDebuggingEnabled(true);
      }
    }

    // The URL is loaded after both clients are installed, so onPageStarted and
    // shouldOverrideUrlLoading also see the first load.
    mWebView.loadUrl(mUrl);

    return rootView;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The cast fails fast at attach time, so a host activity without the listener is caught before
    // any button tap.
    try {
      mListener = (OnLeftSidebarFragmentInteractionListener) activity;
    } catch (ClassCastException e) {
      throw new ClassCastException(activity.toString()
        + " must implement OnFragmentInteractionListener");
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
    // Dropping the reference keeps the fragment from holding the old activity after it is
    // detached.
    mListener = null;
  }

  @OnClick(R.id.toolbar_back)
  public void backPressed(View button) {
    mListener.onCentreDetailBackButton(this);
  }

  /**
   * Maps a detail type to a fixed toolbar title and header drawable. A value with no case, such as
   * DetailType.Feedback, leaves the toolbar as the layout defines it.
   */
  private void updateHeadingForCentreDetail(String name) {
    switch (name) {
      case DetailType.Tourism:
        mToolbarText.setText("TOURISM & VISITORS");
        mToolbarIcon.setImageResource(R.drawable.headingcentretourism);
        break;
      case DetailType.TradingHours:
        mToolbarText.setText("TRADING HOURS");
        mToolbarIcon.setImageDrawable(getResources().getDrawable(R.drawable.headingcentretradinghours));
        break;
      case DetailType.CentreServices:
        mToolbarText.setText("CENTRE SERVICES");
        mToolbarIcon.setImageDrawable(getResources().getDrawable(R.drawable.headingcentreservices));
          break;
      case DetailType.GiftCards:
        mToolbarText.setText("GIFT CARDS");
        mToolbarIcon.setImageDrawable(getResources().getDrawable(R.drawable.headingcentregiftcards));
        break;
      case DetailType.LocationParking:
        mToolbarText.setText("LOCATION & PARKING");
        mToolbarIcon.setImageDrawable(getResources().getDrawable(R.drawable.headingcentrelocationandparking));
          break;
      case DetailType.Faqs:
        mToolbarText.setText("FAQs");
        mToolbarIcon.setImageDrawable(getResources().getDrawable(R.drawable.headingcentrefaq));
          break;
      case DetailType.Contact:
        mToolbarText.setText("CONTACT US");
        mToolbarIcon.setImageDrawable(getResources().getDrawable(R.drawable.headingcentrecontactus));
          break;
      case DetailType.Careers:
        mToolbarText.setText("CAREERS");
        mToolbarIcon.setImageResource(R.drawable.headingcentrecareers);
          break;
    }
  }
}
