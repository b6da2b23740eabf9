/*
 * Shows a cancelable about dialog that puts the app version into a label through setVersion and
 * hands a check-update click back to the caller through UpdateListener before closing. Its view
 * fields are filled by AboutDialog_ViewBinding, and initListeners wires the one button.
 */
package com.brivivel.fbvideodownloader.forfacebook.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.brivivel.fbvideodownloader.forfacebook.R;

import unnamed.BaseDialog;

public class AboutDialog extends BaseDialog {

    @BindView(R.id.hf)
    ImageView ivAppIcon;
    @BindView(R.id.oh)
    TextView txtAppVersion;
    @BindView(R.id.c7)
    TextView btnCheckUpdate;

    private AboutDialog.UpdateListener updateListener;

    public AboutDialog(Context context, AboutDialog.UpdateListener updateListener) {
        super(context);
        setCancelable(true);
        this.updateListener = updateListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ae;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {
        btnCheckUpdate.setOnClickListener(this::onCheckUpdateClick);
    }

    /**
     * The listener is called before dismiss; it is stored unchecked in the constructor, so it must
     * be non-null by the time the button is pressed.
     */
    private void onCheckUpdateClick(View view) {
        updateListener.onUpdateRequested();
        dismiss();
    }

    public void setVersion(String version) {
        // Joins the string resource and the version with one space: for version "2.1" the label is
        // the resource text, a space, then 2.1.
        String formatted = getContext().getResources().getString(R.string.a1) + " " + version;
        txtAppVersion.setText(formatted);
    }

    public interface UpdateListener {
        void onUpdateRequested();
    }
}
