package com.codemybrainsout.ratingdialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

/**
 * Stand-in for the rating dialog library: stars; a rating of THRESHOLD or more opens the app's
 * store page, a lower one shows a feedback box whose submit hands the text to the builder's form
 * listener.
 */
public class RatingDialog extends Dialog {
    public static final int THRESHOLD = 4;

    RatingDialog(final Builder builder) {
        super(builder.context);
        final Context context = builder.context;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setText("How do you like the app?");
        final RatingBar stars = new RatingBar(context);
        stars.setNumStars(5);
        stars.setStepSize(1);
        final EditText feedback = new EditText(context);
        feedback.setHint("Tell us what to improve");
        final Button submit = new Button(context);
        submit.setText("Submit");
        feedback.setVisibility(View.GONE);
        submit.setVisibility(View.GONE);
        stars.setOnRatingBarChangeListener((bar, rating, fromUser) -> {
            if (rating >= THRESHOLD) {
                dismiss();
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
            } else {
                feedback.setVisibility(View.VISIBLE);
                submit.setVisibility(View.VISIBLE);
            }
        });
        submit.setOnClickListener(v -> {
            dismiss();
            builder.formListener.onFormSubmitted(feedback.getText().toString());
        });
        layout.addView(title);
        layout.addView(stars, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        layout.addView(feedback);
        layout.addView(submit);
        setContentView(layout);
    }

    /** The builder. */
    public static class Builder {
        final Context context;
        RatingDialogFormListener formListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder onRatingBarFormSumbit(RatingDialogFormListener listener) {
            formListener = listener;
            return this;
        }

        public RatingDialog build() {
            return new RatingDialog(this);
        }

        /** Receives the feedback text. */
        public interface RatingDialogFormListener {
            void onFormSubmitted(String feedback);
        }
    }
}
