/*
 * Binds QuestionFragment's question text and answer list from a view tree into its fields, and
 * makes a tap on a list row call answerTapped with that row's position; reset clears both fields
 * when the fragment's view goes away.
 */
package au.com.velrolix.android.ampshoppingcentre.user.survey;

import android.view.View;
import android.widget.AdapterView;

import au.com.velrolix.android.ampshoppingcentre.R;

import butterknife.ButterKnife;

/** An injector for the QuestionFragment class. Refer to the Butterknife documentation. */
public class QuestionFragment$$ViewInjector<T extends QuestionFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.question_text, "field 'mQuestionText'");
    target.mQuestionText = finder.castView(view, R.id.question_text, "field 'mQuestionText'");
    // The list view is required by both the field and the click listener, hence the combined
    // description.
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView' and method 'answerTapped'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.answerTapped(p2);
        }
      });
  }

  @Override public void reset(T target) {
    target.mQuestionText = null;
    target.mListView = null;
  }
}
