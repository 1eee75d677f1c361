/*
 * Home screen with two pages in a ViewPager, FrgPopular first and FrgRecent second, and two header
 * buttons above them. A header tap moves the pager, and the pager's page listener then recolours
 * the header texts and moves the underline, so the highlight follows both taps and swipes. A small
 * FragmentPagerAdapter under the child fragment manager builds the pages.
 */
package com.obrarex.webseries.freemovie.frgment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.obrarex.webseries.freemovie.R;

import java.util.ArrayList;
import java.util.List;

public class FrgMain extends Fragment implements View.OnClickListener {
    LinearLayout llPopular, llRect, rl_adview;
    TextView tvPopLine, tvRectLine, tvPop, tvRect;
    ViewPager Vp;
    Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.frg_home, null);
        activity = getActivity();
        llPopular = view.findViewById(R.id.llPopular);
        tvPopLine = view.findViewById(R.id.tvPopLine);
        tvPop = view.findViewById(R.id.tvPop);
        llRect = view.findViewById(R.id.llRect);
        tvRectLine = view.findViewById(R.id.tvRectLine);
        tvRect = view.findViewById(R.id.tvRect);
        rl_adview = view.findViewById(R.id.rl_adview);
        Vp = view.findViewById(R.id.Vp);

        llPopular.setOnClickListener(this);
        llRect.setOnClickListener(this);

        Vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                // Page 0 is Popular, and every other page counts as Recent.
                if (position == 0) {
                    tvPop.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
                    tvRect.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorBlack));
                    tvRectLine.setVisibility(View.INVISIBLE);
                    tvPopLine.setVisibility(View.VISIBLE);
                } else {
                    tvPop.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorBlack));
                    tvRect.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
                    tvRectLine.setVisibility(View.VISIBLE);
                    tvPopLine.setVisibility(View.INVISIBLE);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        setupViewPager(Vp);

        return view;
    }

    class ViewPagerAdapter extends FragmentPagerAdapter {
        /**
         * Fragments and titles are kept in two parallel lists that share an index, so addFragment
         * must always add to both.
         */
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            // Each page gets its title as the "name" argument. Both titles passed in
            // setupViewPager are empty.
            Bundle bundle = new Bundle();
            bundle.putString("name", title);

            // The arguments are set here, before the pager attaches the fragment.
            fragment.setArguments(bundle);
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as changed whenever
            // notifyDataSetChanged is called.
            return POSITION_NONE;
        }
    }

    private void setupViewPager(ViewPager viewPager) {

        // The child fragment manager ties both pages to this fragment's lifecycle, not to the
        // activity's.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());

        adapter.addFragment(new FrgPopular(), "");
        adapter.addFragment(new FrgRecent(), "");
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
    }


    @Override
    public void onClick(View view) {
        // Only the two header layouts register this listener. Their ids map to pages 0 and 1.
        switch (view.getId()) {

            case R.id.llPopular:
                Vp.setCurrentItem(0);
                break;
            case R.id.llRect:
                Vp.setCurrentItem(1);
                break;
        }
    }


}
