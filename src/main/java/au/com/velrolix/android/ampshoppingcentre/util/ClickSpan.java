package au.com.velrolix.android.ampshoppingcentre.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

/**
 * Makes a piece of a TextView's text a link that calls a listener. Spans set by earlier calls on
 * the same view are kept.
 */
public class ClickSpan extends ClickableSpan {

    public interface OnClickListener {
        void onClick();
    }

    private final OnClickListener mListener;

    private ClickSpan(OnClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View widget) {
        mListener.onClick();
    }

    public static void clickify(TextView view, String linkText, OnClickListener listener) {
        CharSequence text = view.getText();
        int start = text.toString().indexOf(linkText);
        if (start == -1) {
            return;
        }
        Spannable spannable = (text instanceof Spannable) ? (Spannable) text : new SpannableString(text);
        spannable.setSpan(new ClickSpan(listener), start, start + linkText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(spannable);
    }
}
