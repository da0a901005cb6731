package com.norrotix.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrotix.R;

/**
 * Base for the app's fragments. It holds an optional args Bundle, and every subclass reports page
 * statistics under the one name "MainScreen".
 */
public class BaseFragment extends Fragment {

    /**
     * create the fragment for the given label, or null if there is none
     */
    public static BaseFragment createFragment(Context context, String label) {
        // Labels are matched against string resources, so the mapping follows the current locale.
        // The first match wins. A null or unknown label returns null, and so do the setting and
        // update labels.
        BaseFragment fragment = null;

        if (TextUtils.equals(label, context.getString(R.string.label_course))) {
            fragment = new CourseFragment();
        } else if (TextUtils.equals(label, context.getString(R.string.label_server))) {
            fragment = new ServerFragment();
        } else if (TextUtils.equals(label, context.getString(R.string.label_personal))) {
            fragment = new PersonalFragment();
        } else if (TextUtils.equals(label, context.getString(R.string.label_notice))) {
            fragment = new NoticeFragment();
        } else if (TextUtils.equals(label, context.getString(R.string.label_more))) {
            fragment = new MoreFragment();
        } else if (TextUtils.equals(label, context.getString(R.string.detail_course_index))) {
            fragment = new IndexFragment();
        } else if (TextUtils.equals(label, context.getString(R.string.detail_course_detail))) {
            fragment = new CourseDetailFragment();
        } else if (TextUtils.equals(label, context.getString(R.string.label_noticeTopAnnounce))) {
            fragment = new NoticeAnnouncesFragment();
        } else if (TextUtils.equals(label, context.getString(R.string.label_noticeTopEdu))) {
            fragment = new NoticeEduFragment();
        } else if (TextUtils.equals(label, context.getString(R.string.label_noticeTopMessage))) {
            fragment = new NoticeMessageFragment();
        } else if (TextUtils.equals(label, context.getString(R.string.label_noticeTopReminder))) {
            fragment = new NoticeReminderFragment();
        } else if (TextUtils.equals(label, context.getString(R.string.detail_score_my))) {
            fragment = new ServerScoreFragment();
        } else if (TextUtils.equals(label, context.getString(R.string.detail_score_work))) {
            fragment = new ServerWorkFragment();
        } else if (TextUtils.equals(label, context.getString(R.string.detail_score_program))) {
            fragment = new ServerProgramFragment();
        } else if (TextUtils.equals(label, context.getString(R.string.detail_score_exam))) {
            fragment = new ServerExamFragment();
        } else if (TextUtils.equals(label, context.getString(R.string.detail_score_apply))) {
            fragment = new ServerApplyFragment();
        } else if (TextUtils.equals(label, context.getString(R.string.detail_timetable))) {
            fragment = new ServerTimetableFragment();
        } else if (TextUtils.equals(label, context.getString(R.string.detail_calendar))) {
            fragment = new ServerCalendarFragment();
        } else if (TextUtils.equals(label, context.getString(R.string.detail_download))) {
            fragment = new MoreDownloadFragment();
        } else if (TextUtils.equals(label, context.getString(R.string.detail_feedback))) {
            // The feedback label maps to MoreAboutFragment, while the about label maps to
            // MoreVersionFragment.
            fragment = new MoreAboutFragment();
        } else if (TextUtils.equals(label, context.getString(R.string.detail_setting))) {
            // no fragment for this label
        } else if (TextUtils.equals(label, context.getString(R.string.detail_update))) {
            // no fragment for this label
        } else if (TextUtils.equals(label, context.getString(R.string.detail_about))) {
            fragment = new MoreVersionFragment();
        } else if (TextUtils.equals(label, context.getString(R.string.detail_contact))) {
            fragment = new MoreAboutContactFragment();
        }
        return fragment;
    }

    /**
     * Kept apart from the Fragment's own arguments bundle. Subclasses can override setArgs to
     * react when it changes.
     */
    private Bundle args;

    public Bundle getArgs() {
        return args;
    }

    public void setArgs(Bundle args) {
        this.args = args;
    }

    @Override
    public void a(Activity activity) {
        super.a(activity);
    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.a(inflater, container, savedInstanceState);
    }

    @Override
    public void b() {
        super.b();
    }

    @Override
    public void c() {
        super.c();
    }

    @Override
    public void d() {
        super.d();
    }

    @Override
    public void d(Bundle savedInstanceState) {
        super.d(savedInstanceState);
    }

    @Override
    public void e() {
        super.e();
    }

    @Override
    public void o() {
        super.o();
        com.umeng.analytics.f.a("MainScreen"); //统计页面
    }

    @Override
    public void p() {
        super.p();
        // Uses the same page name as o() so the start and end calls pair up.
        com.umeng.analytics.f.b("MainScreen");
    }

    @Override
    public void q() {
        super.q();
    }
}
