/*
 * Four-page tutorial pager that uses the same layout and view ids as TipActivity. initViews fills
 * the fragments list with the four tutorial page fragments and gives it to a ViewPagerAdapter
 * followed by the CircleIndicator. The page listener switches the bottom text on the last page,
 * and tapping that text advances one page or, on the last page, acts like Back. Unlike
 * TipActivity, it reads no extras, starts no other screen and wraps its context with ViewPump.
 */
package com.brivivel.fbvideodownloader.forfacebook.ui.activity;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.brivivel.fbvideodownloader.forfacebook.R;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import unnamed.BaseActivity;
import unnamed.TutorialPageFourFragment;
import unnamed.TutorialPageOneFragment;
import unnamed.TutorialPageThreeFragment;
import unnamed.TutorialPageTwoFragment;
import unnamed.ViewPagerAdapter;

public class TutorialPasteUrlActivity extends BaseActivity {

    @BindView(R.id.ef)
    CircleIndicator indicator;
    @BindView(R.id.dq)
    ImageView imgViewBackgroundFragmentMain;
    @BindView(R.id.l4)
    ViewPager viewPager;
    @BindView(R.id.ki)
    TextView txtTransactionFragment;
    /**
     * Filled in initViews; its size fixes the last index, 3 for four pages, that the listener and
     * goNextPage compare against.
     */
    private List<Fragment> fragments = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.a_;
    }


    @Override
    public void initListeners() {
        viewPager.addOnPageChangeListener(pageListener);
        txtTransactionFragment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goNextPage();
            }
        });
    }

    @Override
    public void initViews() {
        Glide.with(this).load(R.drawable.am).into(imgViewBackgroundFragmentMain);
        fragments.add(new TutorialPageOneFragment());
        fragments.add(new TutorialPageTwoFragment());
        fragments.add(new TutorialPageThreeFragment());
        fragments.add(new TutorialPageFourFragment());

        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        indicator.setViewPager(viewPager);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Wrapping the base context makes view inflation for this activity go through ViewPump's
        // interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
    ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Position 3 of 0..3 gets R.string.fi; any earlier position gets R.string.fj.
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

    private void goNextPage() {
        // On the last page this defers to onBackPressed, so whatever Back does for this activity
        // applies. On an earlier page, such as page 1, the pager animates to the next page.
        if (viewPager.getCurrentItem() == fragments.size() - 1) {
            onBackPressed();
        } else {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
        }
    }
}
