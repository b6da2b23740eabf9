package unnamed;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.orhanobut.hawk.Hawk;

import java.util.Locale;

import butterknife.ButterKnife;

/**
 * Screen base: applies the saved language, sets the layout, binds the views, then runs the two
 * hooks.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyLanguage();
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initViews();
        initListeners();
    }

    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract void initListeners();

    /**
     * Sizes the spacer view to the status bar, so content starts below it.
     */
    public void setupStatusBar(View statusBar) {
        statusBar.getLayoutParams().height = AppUtils.getStatusBarHeight(this);
        statusBar.requestLayout();
    }

    private void applyLanguage() {
        String language = Hawk.get("LANGUAGE");
        if (language == null) {
            return;
        }
        Configuration config = getResources().getConfiguration();
        config.setLocale(new Locale(language));
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
    }
}
