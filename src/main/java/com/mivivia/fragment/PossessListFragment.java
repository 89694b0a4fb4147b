/*
 * Hosts two child fragments, grabbed houses and grabbed clients, in a pager the user cannot swipe,
 * and switches between them with a radio group. The house_selected flag and the tv_have label
 * follow the chosen tab. Tapping tv_have opens the matching list activity through the host
 * activity. onCreateView builds the pager and tab listener, and onActivityCreated then binds the
 * back button and tv_have.
 */
package com.mivivia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.activitypossess.GainClientActivity;
import com.mivivia.activitypossess.GainHouseActivity;
import com.mivivia.entity.SetSchemeInfo;
import com.mivivia.view.NoScrollViewPager;
import com.jude.utils.JUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class PossessListFragment extends Fragment {

    private View view;
    private ImageView iv_back;

    private NoScrollViewPager vpContainer;
    private RadioGroup rb_buttons;
    private RadioButton rb_house, rb_client;
    /**
     * Index 0 is the house fragment and index 1 the client fragment; the tab listener's
     * setCurrentItem calls rely on this order.
     */
    private ArrayList<Fragment> fragments;
    private MyPageAdapter adapter;
    private TextView tv_have;
    /**
     * Created empty in initView and exposed publicly for other code to fill or read.
     */
    public SetSchemeInfo setInfo;
    /**
     * True while the house tab is shown; it starts true to match the house button checked in
     * initView.
     */
    private boolean house_selected = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so root layout parameters from the XML are not applied.
        view = inflater.inflate(R.layout.fragment_possess_list, null);
        initView();
        setAdapter();
        setListener();

        return view;
    }

    private void initView() {
        setInfo = new SetSchemeInfo();

        vpContainer = (NoScrollViewPager) view.findViewById(R.id.no_scroll_viewpager);
        rb_buttons = (RadioGroup) view.findViewById(R.id.rb_buttons);
        rb_house = (RadioButton) view.findViewById(R.id.rb_house);
        rb_client = (RadioButton) view.findViewById(R.id.rb_client);
        // The house tab is checked before setListener registers the change listener, so no
        // callback runs here; that matters because tv_have is not bound until onActivityCreated.
        rb_house.setChecked(true);

    }

    private void setAdapter() {
        fragments = new ArrayList<>();
        fragments.add(new GainHouseFragment());
        fragments.add(new GainClientFragment());

        // Uses the child fragment manager, so the two pages belong to this fragment rather than to
        // the activity.
        adapter = new MyPageAdapter(getChildFragmentManager());
        vpContainer.setAdapter(adapter);


    }

    private void setListener() {
        vpContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        rb_buttons.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each tab moves the pager, relabels tv_have and updates house_selected together,
                // so a later tap on tv_have opens the list for the visible tab.
                switch (checkedId) {
                    case R.id.rb_house:
                        vpContainer.setCurrentItem(0);
                        tv_have.setText("已抢房源");
                        house_selected = true;
                        JUtils.Log("1:::::::::::::" + vpContainer.getCurrentItem());
                        break;
                    case R.id.rb_client:
                        vpContainer.setCurrentItem(1);
                        tv_have.setText("已抢客源");
                        house_selected = false;
                        JUtils.Log("2:::::::::::::" + vpContainer.getCurrentItem());
                        break;
                }
            }
        });
    }

    /**
     * Returns the prebuilt fragments by position, so the pager shows the same two instances each
     * time instead of creating new ones.
     */
    private class MyPageAdapter extends FragmentPagerAdapter {

        public MyPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    // 通过反射清空子 FragmentManager

    @Override
    public void onDetach() {
        super.onDetach();

        // The field is looked up by its string name; if the support library has no such field, the
        // NoSuchFieldException is only printed and detach completes normally.
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        iv_back = (ImageView) view.findViewById(R.id.back_image);
        tv_have = (TextView) view.findViewById(R.id.tv_have);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the host with no enter animation and a slide-out to the right.
                getActivity().finish();
                getActivity().overridePendingTransition(0, R.anim.base_slide_right_out);
            }
        });

        tv_have.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is started from the host activity, so the result with request code
                // 10 arrives in the activity's onActivityResult, not in this fragment's.
                if (house_selected) {
                    Intent intent = new Intent(getContext(), GainHouseActivity.class);
                    getActivity().startActivityForResult(intent, 10);
                } else {
                    Intent intent = new Intent(getContext(), GainClientActivity.class);
                    getActivity().startActivityForResult(intent, 10);
                }
            }
        });
    }
}
