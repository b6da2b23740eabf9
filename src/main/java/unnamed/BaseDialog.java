package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.brivivel.fbvideodownloader.forfacebook.R;

import butterknife.ButterKnife;

/**
 * Dialog base with the look of ConfirmDialog. The views are bound and the hooks have run when the
 * constructor returns, so subclasses can use the views right after super.
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context, R.style.gg);
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initViews();
        initListeners();
    }

    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract void initListeners();
}
