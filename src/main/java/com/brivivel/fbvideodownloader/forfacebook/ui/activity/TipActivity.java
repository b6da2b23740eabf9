/*
 * Four-page tip pager. initViews fills the fragments list and hands it to a ViewPagerAdapter with
 * the CircleIndicator attached. The page listener swaps the bottom text when the last page is
 * selected, and tapping that text advances one page or, on the last page, leaves. Where it leaves
 * to depends on the "ACTIVITY_SETTING" int extra: SettingActivity passes 4 and the screen simply
 * closes, while SplashActivity passes none and MainActivity is started along with the "_it_start"
 * interstitial.
 */
package com.brivivel.fbvideodownloader.forfacebook.ui.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.brivivel.fbvideodownloader.forfacebook.R;
import com.brivivel.fbvideodownloader.forfacebook.ui.frags.Tip1Fragment;
import com.brivivel.fbvideodownloader.forfacebook.ui.frags.Tip2Fragment;
import com.brivivel.fbvideodownloader.forfacebook.ui.frags.Tip3Fragment;
import com.brivivel.fbvideodownloader.forfacebook.ui.frags.Tip4Fragment;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import unnamed.AdManager;
import unnamed.BaseActivity;
import unnamed.ViewPagerAdapter;

public class TipActivity extends BaseActivity {

    /**
     * Shared by the adapter, the page listener and goNextOrFinish; its size sets the last page
     * index, which is 3 with four tips.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @BindView(R.id.ef)
    CircleIndicator indicator;
    @BindView(R.id.dq)
    ImageView imgViewBackgroundFragmentMain;
    @BindView(R.id.l4)
    ViewPager viewPager;
    @BindView(R.id.ki)
    TextView txtTransactionFragment;

    @Override
    public int getLayoutId() {
        return R.layout.a_;
    }

    @Override
    public void initViews() {
        Glide.with(this).load(R.drawable.aq).into(imgViewBackgroundFragmentMain);
        fragments.add(new Tip1Fragment());
        fragments.add(new Tip2Fragment());
        fragments.add(new Tip3Fragment());
        fragments.add(new Tip4Fragment());

        // The adapter is set before the indicator is attached, since the indicator takes its dot
        // count from the pager's adapter.
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragments));
        indicator.setViewPager(viewPager);
    }

    @Override
    public void initListeners() {
        viewPager.addOnPageChangeListener(pageListener);
        txtTransactionFragment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goNextOrFinish();
            }
        });
    }

    ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // With four fragments, selecting position 3 shows R.string.fi and positions 0 to 2
            // show R.string.fj.
            if (position == fragments.size() - 1) {
                txtTransactionFragment.setText(R.string.fi);
            } else {
                txtTransactionFragment.setText(R.string.fj);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private void goNextOrFinish() {
        // On page 3 of 0..3 this ends the tips; on page 1, for example, it animates to page 2.
        if (viewPager.getCurrentItem() == fragments.size() - 1) {
            // opened from the settings screen: just close the tips
            int openedFrom = getIntent().getIntExtra("ACTIVITY_SETTING", 0);
            if (openedFrom == 4) {
                finish();
            } else {
                Intent intent = new Intent(TipActivity.this, MainActivity.class);
                startActivity(intent);
                // Result code 5 with the MainActivity intent as data; it reaches a caller only if
                // this screen was started for a result.
                setResult(5, intent);
                // Shown after MainActivity has been started and before this screen finishes.
                AdManager.showInterstitialAd(this, "_it_start");
                finish();
            }
        } else {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
        }
    }


}
