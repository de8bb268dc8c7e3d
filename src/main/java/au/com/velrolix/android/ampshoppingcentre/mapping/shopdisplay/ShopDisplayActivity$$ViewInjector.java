/*
 * Wires the views of a ShopDisplayActivity layout into its fields and attaches its click handlers,
 * and clears those fields again on reset. inject looks up each id in the source, stores the cast
 * view in the matching field of the target and, for buttons, installs a listener that forwards the
 * tap to a method on the target. One local view variable is reused, so each listener goes on the
 * view just looked up. inject must run after the layout is set; reset undoes only the field
 * assignments.
 */
package au.com.velrolix.android.ampshoppingcentre.mapping.shopdisplay;

import android.view.View;

import au.com.velrolix.android.ampshoppingcentre.R;

import butterknife.ButterKnife;

public class ShopDisplayActivity$$ViewInjector<T extends au.com.velrolix.android.ampshoppingcentre.mapping.shopdisplay.ShopDisplayActivity> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required: the ButterKnife finder throws if an id is absent from the layout,
   * and the quoted text names the field or method in that error. Lookups run in order, so the
   * first missing id stops the rest from being bound.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.logo_image_view, "field 'mLogoImageView'");
    target.mLogoImageView = finder.castView(view, R.id.logo_image_view, "field 'mLogoImageView'");
    view = finder.findRequiredView(source, R.id.text_shop_name, "field 'mShopNameTextView'");
    target.mShopNameTextView = finder.castView(view, R.id.text_shop_name, "field 'mShopNameTextView'");
    view = finder.findRequiredView(source, R.id.text_shop_openinghours, "field 'mOpeningHoursTextView'");
    target.mOpeningHoursTextView = finder.castView(view, R.id.text_shop_openinghours, "field 'mOpeningHoursTextView'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.selection_indicator, "field 'mSelectionIndicator'");
    // The field is declared as a plain View, so the looked-up view is stored without a cast.
    target.mSelectionIndicator = view;
    view = finder.findRequiredView(source, R.id.button_phone, "field 'mPhoneButton' and method 'phonePressed'");
    target.mPhoneButton = finder.castView(view, R.id.button_phone, "field 'mPhoneButton'");
    // ButterKnife's debouncing listener drops further taps until the re-enable step it posts to
    // the main thread has run, so a quick burst of taps reaches phonePressed once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.phonePressed(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.button_favourites, "field 'mFavouritesButton' and method 'favouritesPressed'");
    target.mFavouritesButton = finder.castView(view, R.id.button_favourites, "field 'mFavouritesButton'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.favouritesPressed(p0);
        }
      });
    // All four tab buttons route to tabButtonPressed; the activity tells them apart by which
    // button is passed in.
    view = finder.findRequiredView(source, R.id.button_info, "field 'mInfoButton' and method 'tabButtonPressed'");
    target.mInfoButton = finder.castView(view, R.id.button_info, "field 'mInfoButton'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // castParam turns the clicked View into the ImageButton that tabButtonPressed takes; the
          // name and index arguments only feed its error message if that cast fails.
          target.tabButtonPressed(
            finder.<android.widget.ImageButton>castParam(p0, "doClick", 0, "tabButtonPressed", 0)
          );
        }
      });
    view = finder.findRequiredView(source, R.id.button_events, "field 'mEventsButton' and method 'tabButtonPressed'");
    target.mEventsButton = finder.castView(view, R.id.button_events, "field 'mEventsButton'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.tabButtonPressed(
            finder.<android.widget.ImageButton>castParam(p0, "doClick", 0, "tabButtonPressed", 0)
          );
        }
      });
    view = finder.findRequiredView(source, R.id.button_hours, "field 'mHoursButton' and method 'tabButtonPressed'");
    target.mHoursButton = finder.castView(view, R.id.button_hours, "field 'mHoursButton'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.tabButtonPressed(
            finder.<android.widget.ImageButton>castParam(p0, "doClick", 0, "tabButtonPressed", 0)
          );
        }
      });
    view = finder.findRequiredView(source, R.id.button_pin, "field 'mPinButton' and method 'tabButtonPressed'");
    target.mPinButton = finder.castView(view, R.id.button_pin, "field 'mPinButton'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.tabButtonPressed(
            finder.<android.widget.ImageButton>castParam(p0, "doClick", 0, "tabButtonPressed", 0)
          );
        }
      });
    // Close and share get click handlers but no fields, so reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.close_button, "method 'closePressed'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.closePressed(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.share_button, "method 'shareTapped'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.shareTapped(p0);
        }
      });
  }
  /**
   * Nulls every injected field so the target stops referring to its views; the click listeners
   * stay attached to the views themselves.
   */
  @Override public void reset(T target) {
    target.mLogoImageView = null;
    target.mShopNameTextView = null;
    target.mOpeningHoursTextView = null;
    target.mViewPager = null;
    target.mSelectionIndicator = null;
    target.mPhoneButton = null;
    target.mFavouritesButton = null;
    target.mInfoButton = null;
    target.mEventsButton = null;
    target.mHoursButton = null;
    target.mPinButton = null;
  }
}
