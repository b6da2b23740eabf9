/*
 * Shows a title-less confirmation dialog with a transparent background. When the confirm view is
 * tapped, it hands the three strings and the index fixed at construction back to the listener,
 * then dismisses. The cancel view only dismisses, as does backing out, since the dialog is
 * cancelable, and neither calls the listener. show must run before any click, because it builds
 * the dialog and finds the views that onClick relies on.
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

public class ConfirmDialog implements View.OnClickListener {
    private Dialog dialog;
    private ConfirmListener listener;
    private String firstValue;
    private String secondValue;
    private String thirdValue;
    private int index;
    private TextView cancelButton;
    private TextView confirmButton;

    public interface ConfirmListener {
        void onConfirm(String firstValue, String secondValue, String thirdValue, int index);
    }

    public ConfirmDialog(ConfirmListener listener, String firstValue, String secondValue,
                         String thirdValue, int index) {
        this.listener = listener;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.index = index;
    }

    public void show(Context context) {
        // Each call builds a new Dialog and replaces the field, so clicks act on the most recent
        // one.
        dialog = new Dialog(context, R.style.gg);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        // requestWindowFeature has to come before setContentView; requesting a feature after
        // content is added throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.ac);

        findViews();
        setClickListeners();

        dialog.show();
    }

    private void setClickListeners() {
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    private void findViews() {
        cancelButton = dialog.findViewById(R.id.ax);
        confirmButton = dialog.findViewById(R.id.be);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ax:
                dialog.dismiss();
                return;
            case R.id.be:
                listener.onConfirm(firstValue, secondValue, thirdValue, index);
                dialog.dismiss();
                return;
        }
    }
}
