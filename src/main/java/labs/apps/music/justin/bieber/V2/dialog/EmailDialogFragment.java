/*
 * A dialog with two pages: a form asking for an email address and a message, then a second page
 * shown after a valid submit. onCreateView drops the title bar, blocks closing by an outside touch
 * and wires the floating button to submit. submit checks, in order, for an empty address, a badly
 * formed address and an empty message. It sets an error on the first field that fails and stops
 * there. On success it swaps the pages, with circular reveals on Lollipop and later or plain
 * visibility changes before that. It then hides the keyboard and schedules the dismissal.
 */
package labs.apps.music.justin.bieber.V2.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import java.util.regex.Pattern;

import labs.apps.music.justin.bieber.R;

public class EmailDialogFragment extends DialogFragment {

    RelativeLayout firstPage,secondPage;
    FloatingActionButton submitButton;
    EditText mailInput,messageInput;
    public static final Pattern emailPattern = Pattern.compile(
            "^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,6}$",
            Pattern.CASE_INSENSITIVE);

    public static boolean isValidEmail(String email) {
        // The ^ and $ anchors make find act as a whole-string match here.
        return emailPattern.matcher(email).find();
    }


    public void submit(){
        // matches("") is true only for an empty string, so an address of only spaces passes this
        // check and then fails the pattern.
        if (mailInput.getText().toString().matches("")){
            mailInput.setError(getContext().getResources().getString(R.string.Dialog_message_error));
        }else if (!isValidEmail(mailInput.getText().toString())){
            mailInput.setError(getContext().getResources().getString(R.string.Dialog_message_email_error_2));
        }else if (messageInput.getText().toString().matches("")){
            messageInput.setError(getContext().getResources().getString(R.string.Dialog_message_error));
        }else {
            // ViewAnimationUtils.createCircularReveal exists only from API 21, hence the plain
            // visibility swap on older devices.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                hideWithReveal(firstPage);
                revealView(secondPage);
            }else {
                firstPage.setVisibility(View.GONE);
                secondPage.setVisibility(View.VISIBLE);
            }
            // The keyboard is hidden through the window token of the focused view; when nothing
            // has focus there is nothing to hide.
            View view = getDialog().getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            // Waits 2500 ms so the confirmation page is seen before the dialog closes, unless it
            // was closed meanwhile.
            new Handler().postDelayed(() -> {
                if (getDialog() != null) getDialog().dismiss();
            },2500);
        }

    }
    void revealView(View v) {
        // The circle grows from the centre to half the larger side: a 600x400 page ends with a
        // radius of 300.
        Animator anim = ViewAnimationUtils.createCircularReveal(v, v.getMeasuredWidth() / 2, v.getMeasuredHeight() / 2, 0, v.getWidth() > v.getHeight() ? v.getWidth() / 2 : v.getHeight() / 2);
        v.setVisibility(View.VISIBLE);
        anim.start();
    }
    void hideWithReveal(final View view){
        // The circle shrinks from half the width to zero; the view is set GONE only in
        // onAnimationEnd, so it stays visible while the animation plays.
        Animator anim = ViewAnimationUtils.createCircularReveal(view, view.getMeasuredWidth() / 2, view.getMeasuredHeight() / 2, view.getWidth() / 2, 0);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view.setVisibility(View.GONE);
            }
        });
        anim.start();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getDialog().setCanceledOnTouchOutside(false);
        // Window features must be requested before content is added, so this comes before
        // inflating the layout.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_message,container);
        submitButton = view.findViewById(R.id.floatingActionButton);
        firstPage = view.findViewById(R.id.PageDialog1);
        secondPage = view.findViewById(R.id.PageDialog2);
        mailInput = view.findViewById(R.id.mail);
        messageInput = view.findViewById(R.id.message);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        return view;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
