/*
 * Shows a title-less dialog with a transparent background and four option views. A tap on each
 * view calls the matching listener method with the index given at construction, then dismisses the
 * dialog. show must come before any click, as it builds the dialog and binds the views. Taps on
 * any other view do nothing.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.brivivel.fbvideodownloader.forfacebook.R;

public class OptionDialog implements View.OnClickListener {
    private Dialog dialog;
    private TextView firstOptionView;
    private TextView secondOptionView;
    private TextView thirdOptionView;

    private OptionListener listener;
    /**
     * Passed unchanged to whichever option callback fires.
     */
    private int index;
    private TextView fourthOptionView;

    public interface OptionListener {
        void onFirstOption(int index);
        void onSecondOption(int index);
        void onThirdOption(int index);
        void onFourthOption(int index);
    }

    public OptionDialog(OptionListener listener, int index) {
        this.listener = listener;
        this.index = index;
    }

    public void show(Context context) {
        // A new Dialog per call replaces the field, so onClick dismisses only the most recent one.
        dialog = new Dialog(context, R.style.gg);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        // Must come before setContentView; requesting a window feature after content is set
        // throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_option);

        findViews();
        setClickListeners();

        dialog.show();
    }

    private void setClickListeners() {
        firstOptionView.setOnClickListener(this);
        secondOptionView.setOnClickListener(this);
        thirdOptionView.setOnClickListener(this);
        fourthOptionView.setOnClickListener(this);
    }

    private void findViews() {
        firstOptionView = dialog.findViewById(R.id.b0);
        secondOptionView = dialog.findViewById(R.id.b5);
        thirdOptionView = dialog.findViewById(R.id.b8);
        fourthOptionView = dialog.findViewById(R.id.am);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.b0:
                // The listener runs before dismiss, so if it throws, the dialog stays on screen.
                listener.onFirstOption(index);
                dialog.dismiss();
                break;
            case R.id.b5:
                listener.onSecondOption(index);
                dialog.dismiss();
                break;
            case R.id.b8:
                listener.onThirdOption(index);
                dialog.dismiss();
                break;
            case R.id.am:
                listener.onFourthOption(index);
                dialog.dismiss();
                break;
        }
    }
}
