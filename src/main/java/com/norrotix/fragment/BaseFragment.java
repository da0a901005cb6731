/*
 * Base class for the app's page fragments: a static factory turns a page label into a new instance
 * of the matching subclass, and each instance can carry an args Bundle. Its lifecycle overrides
 * only delegate to Fragment. The exceptions are onResume and onPause, which also report a page
 * start and end to Umeng analytics under one fixed name.
 */
package com.norrotix.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrotix.main.R;
import com.umeng.analytics.MobclickAgent;

public class BaseFragment extends Fragment {

    /**
     * create the fragment for the given label, or null if there is none
     */
    public static BaseFragment createFragment(Context context, String label) {
        // Labels are the fg_* tag strings of HomeActivity. A null label, or one whose page is not
        // in the build (fg_more_about_introduce, fg_more_about_feedback), returns null.
        BaseFragment fragment = null;

        // Each test compares the label with a string resource via TextUtils.equals, so context
        // must be non-null. Branches are tried top to bottom and the first equal one wins: a label
        // equal to getString(R.string.fg_notice) reaches the seventh test and yields a
        // NoticeFragment.
        if (TextUtils.equals(label, context.getString(R.string.fg_index))) {
            fragment = new IndexFragment();
        } else if (TextUtils.equals(label, context.getString(R.string.fg_personal))) {
            fragment = new PersonalFragment();
        } else if (TextUtils.equals(label, context.getString(R.string.fg_more))) {
            fragment = new MoreFragment();
        } else if (TextUtils.equals(label, context.getString(R.string.fg_more_about))) {
            fragment = new MoreAboutFragment();
        } else if (TextUtils.equals(label, context.getString(R.string.fg_more_version))) {
            fragment = new MoreVersionFragment();
        } else if (TextUtils.equals(label, context.getString(R.string.fg_more_about_contact))) {
            fragment = new MoreAboutContactFragment();
        } else if (TextUtils.equals(label, context.getString(R.string.fg_notice))) {
            fragment = new NoticeFragment();
        } else if (TextUtils.equals(label, context.getString(R.string.fg_notice_announces))) {
            fragment = new NoticeAnnouncesFragment();
        } else if (TextUtils.equals(label, context.getString(R.string.fg_notice_edu))) {
            fragment = new NoticeEduFragment();
        } else if (TextUtils.equals(label, context.getString(R.string.fg_notice_message))) {
            fragment = new NoticeMessageFragment();
        } else if (TextUtils.equals(label, context.getString(R.string.fg_notice_reminder))) {
            fragment = new NoticeReminderFragment();
        } else if (TextUtils.equals(label, context.getString(R.string.fg_course_detail))) {
            fragment = new CourseDetailFragment();
        } else if (TextUtils.equals(label, context.getString(R.string.fg_course))) {
            fragment = new CourseFragment();
        } else if (TextUtils.equals(label, context.getString(R.string.fg_more_download))) {
            fragment = new MoreDownloadFragment();
        } else if (TextUtils.equals(label, context.getString(R.string.fg_server))) {
            fragment = new ServerFragment();
        } else if (TextUtils.equals(label, context.getString(R.string.fg_server_score))) {
            fragment = new ServerScoreFragment();
        } else if (TextUtils.equals(label, context.getString(R.string.fg_server_work))) {
            fragment = new ServerWorkFragment();
        } else if (TextUtils.equals(label, context.getString(R.string.fg_server_program))) {
            fragment = new ServerProgramFragment();
        } else if (TextUtils.equals(label, context.getString(R.string.fg_server_exam_info))) {
            fragment = new ServerExamFragment();
        } else if (TextUtils.equals(label, context.getString(R.string.fg_server_apply_result))) {
            fragment = new ServerApplyFragment();
        } else if (TextUtils.equals(label, context.getString(R.string.fg_server_timetable))) {
            fragment = new ServerTimetableFragment();
        } else if (TextUtils.equals(label, context.getString(R.string.fg_server_calendar))) {
            fragment = new ServerCalendarFragment();
        }
        // Each call returns a new, unattached instance with args still null; nothing is cached, so
        // callers keep the fragment themselves if they want to reuse the page.
        return fragment;
    }

    /**
     * A plain field, separate from Fragment's setArguments bundle, so it is not restored when the
     * system recreates the fragment; it stays null until setArgs is called.
     */
    private Bundle args;

    public Bundle getArgs() {
        return args;
    }

    /**
     * Stores the reference as given, so later changes to that Bundle are seen through getArgs.
     */
    public void setArgs(Bundle args) {
        this.args = args;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Fragment's default returns null, so a subclass that does not override this has no view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every subclass shares this one page name; a subclass overriding onResume has to call
        // super or this start event is lost.
        MobclickAgent.onPageStart("MainScreen"); //统计页面
    }

    /**
     * Likewise, a subclass overriding onPause must call super so each start gets its matching end.
     */
    @Override
    public void onPause() {
        super.onPause();
        // Uses the same page name as onResume() so the start and end calls pair up.
        MobclickAgent.onPageEnd("MainScreen");
    }

    /**
     * args is not cleared on detach, so it survives if the same instance is attached again.
     */
    @Override
    public void onDetach() {
        super.onDetach();
    }
}
