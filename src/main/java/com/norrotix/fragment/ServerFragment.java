/*
 * Hosts a menu of five service entries, and each tap asks the hosting HomeActivity to switch to a
 * tab named by a string resource. Labels and listeners are applied in onResume rather than
 * onCreateView, so they are reapplied each time the fragment resumes and reflect the platform
 * value at that moment. onClick repeats the same platform checks, so the label shown and the tab
 * opened come from the same value as long as it does not change between resume and tap.
 */
package com.norrotix.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrotix.main.BaseApp;
import com.norrotix.main.HomeActivity;
import com.norrotix.main.R;

/**
 * Five service entries whose labels and click targets both depend on BaseApp's platform. Only the
 * values 0 and 1 are handled.
 */
public class ServerFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Cast from getActivity() in onCreateView, so the host activity must be a HomeActivity or that
     * cast throws.
     */
    private HomeActivity homeActivity;
    private View rootView;
    private RelativeLayout serverOneLayout;
    private RelativeLayout serverTwoLayout;
    private RelativeLayout serverThreeLayout;
    private RelativeLayout serverFourLayout;
    private RelativeLayout serverFiveLayout;
    private TextView serverOneText;
    private TextView serverTwoText;
    private TextView serverThreeText;
    private TextView serverFourText;
    private TextView serverFiveText;

    private void initViews() {
        serverOneLayout = (RelativeLayout) rootView.findViewById(R.id.server_1_ly);
        serverTwoLayout = (RelativeLayout) rootView.findViewById(R.id.server_2_ly);
        serverThreeLayout = (RelativeLayout) rootView.findViewById(R.id.server_3_ly);
        serverFourLayout = (RelativeLayout) rootView.findViewById(R.id.server_4_ly);
        serverFiveLayout = (RelativeLayout) rootView.findViewById(R.id.server_5_ly);
        serverOneText = (TextView) rootView.findViewById(R.id.server_1_tv);
        serverTwoText = (TextView) rootView.findViewById(R.id.server_2_tv);
        serverThreeText = (TextView) rootView.findViewById(R.id.server_3_tv);
        serverFourText = (TextView) rootView.findViewById(R.id.server_4_tv);
        serverFiveText = (TextView) rootView.findViewById(R.id.server_5_tv);

        // For any other platform the five texts keep whatever the layout gives them.
        if(BaseApp.getInstance().platform == 0){
            // Labels are literal strings rather than string resources, so they do not go through
            // R.string.
            serverOneText.setText("申请结果查询");
            serverTwoText.setText("在学课程查询");
            serverThreeText.setText("考勤查询");
            serverFourText.setText("考试信息查询");
            serverFiveText.setText("成绩查询");
        }else if(BaseApp.getInstance().platform == 1){
            serverOneText.setText("申请结果查询");
            serverTwoText.setText("课表查询");
            serverThreeText.setText("网络学习查询");
            serverFourText.setText("成绩查询");
            serverFiveText.setText("教学校历查询");
        }


        // The fragment itself is the listener for all five rows; onClick tells them apart by view
        // id.
        serverOneLayout.setOnClickListener(this);
        serverTwoLayout.setOnClickListener(this);
        serverThreeLayout.setOnClickListener(this);
        serverFourLayout.setOnClickListener(this);
        serverFiveLayout.setOnClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frg_server, container, false);
        homeActivity = (HomeActivity)getActivity();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // initViews runs here, after onCreateView has inflated rootView; running it on every
        // resume repeats the findViewById lookups and re-reads the platform.
        initViews();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        // Any other view id matches no case and has no effect.
        switch (v.getId()) {
            // Entries 1 and 3 open the same tab on every platform.
            case R.id.server_1_ly:
                homeActivity.switchTab(getString(R.string.fg_server_apply_result));
                break;
            case R.id.server_2_ly:
                // For a platform other than 0 or 1, entries 2, 4 and 5 do nothing.
                if(BaseApp.getInstance().platform == 0){
                    homeActivity.switchTab(getString(R.string.fg_server_program));
                }else if(BaseApp.getInstance().platform == 1){
                    homeActivity.switchTab(getString(R.string.fg_server_timetable));
                }
                break;
            case R.id.server_3_ly:
                homeActivity.switchTab(getString(R.string.fg_server_work));
                break;
            case R.id.server_4_ly:
                // For example, with platform 1 a tap on entry 4 opens the score tab, while with
                // platform 0 the same tab is reached from entry 5.
                if(BaseApp.getInstance().platform == 0){
                    homeActivity.switchTab(getString(R.string.fg_server_exam_info));
                }else if(BaseApp.getInstance().platform == 1){
                    homeActivity.switchTab(getString(R.string.fg_server_score));
                }
                break;
            case R.id.server_5_ly:
                if(BaseApp.getInstance().platform == 0){
                    homeActivity.switchTab(getString(R.string.fg_server_score));
                }else if(BaseApp.getInstance().platform == 1){
                    homeActivity.switchTab(getString(R.string.fg_server_calendar));
                }
                break;
        }
    }


}
