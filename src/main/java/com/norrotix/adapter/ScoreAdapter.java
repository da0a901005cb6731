/*
 * Shows exam results from ScoreModel rows and decides, per row, whether the score itself, a
 * not-published notice or a prompt to evaluate the course is shown. The evaluation flags are
 * checked first to set score text, status text, colors and the comment view's click handler. A
 * second pass keyed on BaseApp.platform then fills the header, the course code and the third
 * column, and for platform 1 may override the score. Clicks on the evaluation entry go to the
 * ScoreClickListener given at construction.
 */
package com.norrotix.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrotix.listener.ScoreClickListener;
import com.norrotix.main.BaseApp;
import com.norrotix.main.R;
import com.norrotix.model.ScoreModel;

import java.util.List;
import java.util.regex.Pattern;

/**
 * 考试成绩适配器
 *
 */
public class ScoreAdapter extends BaseAdapter {
    private Context context;
    private List<ScoreModel> scores;
    /**
     * May be null; the click handler built in getView then ignores clicks on the evaluation entry.
     */
    private ScoreClickListener listener;

    public ScoreAdapter(Context context, List<ScoreModel> scores, ScoreClickListener listener) {
        this.context = context;
        this.scores = scores;
        this.listener = listener;
    }

    /**
     * Accepts strings made only of the digits 0 to 9. The pattern also matches the empty string,
     * so callers test for emptiness first, and it is compiled again on each call.
     */
    public static boolean isDigits(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    public void setScores(List<ScoreModel> scores) {
        this.scores = scores;
        // Notifying makes the list ask for the count again and rebind the visible score rows.
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        return scores == null ? 0 : scores.size();
    }

    @Override
    public Object getItem(int position) {
        return scores.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            //把item.xml布局转换成view对象
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_score, null);
            viewHolder = new ViewHolder();
            viewHolder.studyTypeHeader = (TextView) convertView.findViewById(R.id.studyType_header);
            viewHolder.courseNameView = (TextView) convertView.findViewById(R.id.item_score_course_name_tv);
            viewHolder.courseCodeView = (TextView) convertView.findViewById(R.id.item_score_course_code_tv);
            viewHolder.semesterView = (TextView) convertView.findViewById(R.id.item_score_semester_tv);
            viewHolder.examNumView = (TextView) convertView.findViewById(R.id.item_score_exam_num_tv);
            viewHolder.scoreView = (TextView) convertView.findViewById(R.id.item_score_course_score_tv);
            viewHolder.examStatusView = (TextView) convertView.findViewById(R.id.item_score_exam_status_tv);
            viewHolder.commentView = (TextView) convertView.findViewById(R.id.item_score_course_comment);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Declared final so the anonymous click listener below can capture this row's score.
        final ScoreModel score = scores.get(position);

        viewHolder.courseNameView.setText(score.getCourseName());
        viewHolder.semesterView.setText(score.getSemesterName());

        if (!"1".equals(score.getNeedEvaluation()) || "2".equals(score.getEvaluationStatus())) {// 不是必须评教 或 已评教

            // The comment entry is hidden and its handler cleared because a recycled row may still
            // carry the handler attached in the unevaluated branch.
            viewHolder.commentView.setVisibility(View.GONE);
            viewHolder.commentView.setOnClickListener(null);

            viewHolder.scoreView.setText(score.getScore());
            viewHolder.examStatusView.setText(score.getExamStatus());
            // Only a non-empty, all-digit score is colored by value: 59 turns both texts red, 60
            // or more leaves them black, and text such as A or -1 falls through to black.
            if (!TextUtils.isEmpty(score.getScore()) && isDigits(score.getScore())) {
                if (Integer.parseInt(score.getScore()) >= 60) {
                    viewHolder.scoreView.setTextColor(context.getResources().getColor(R.color.black));
                    viewHolder.examStatusView.setTextColor(context.getResources().getColor(R.color.black));
                } else {
                    viewHolder.scoreView.setTextColor(context.getResources().getColor(R.color.red));
                    viewHolder.examStatusView.setTextColor(context.getResources().getColor(R.color.red));
                }
            } else {
                viewHolder.scoreView.setTextColor(context.getResources().getColor(R.color.black));
                viewHolder.examStatusView.setTextColor(context.getResources().getColor(R.color.black));
            }
        } else {

            if ("0".equals(score.getEvaluationStatus())) {// 成绩未发布
                viewHolder.commentView.setVisibility(View.GONE);
                viewHolder.commentView.setOnClickListener(null);
                viewHolder.scoreView.setText("未发布");
                viewHolder.examStatusView.setText("未发布");

            } else if ("1".equals(score.getEvaluationStatus())) {// 未评教，显示评教入口
                // This is the only branch that shows the entry and attaches a handler; the handler
                // passes the captured score and the clicked view to the listener.
                viewHolder.commentView.setVisibility(View.VISIBLE);
                viewHolder.commentView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onScoreClick(score, v);
                        }
                    }
                });
                viewHolder.scoreView.setText("未评教");
                viewHolder.examStatusView.setText("未评教");
            } else {
                // Any other evaluation status clears both texts and hides the entry.
                viewHolder.commentView.setVisibility(View.GONE);
                viewHolder.commentView.setOnClickListener(null);
                viewHolder.scoreView.setText(null);
                viewHolder.examStatusView.setText(null);
            }
            // All three pending cases, not published, not evaluated and unknown, end with both
            // texts in red.
            viewHolder.scoreView.setTextColor(context.getResources().getColor(R.color.red));
            viewHolder.examStatusView.setTextColor(context.getResources().getColor(R.color.red));
        }

        BaseApp.getInstance();
        // Platform is read as a static field of BaseApp. Platform 0 fills the third column with
        // the exam count and labels the code as a course number, while platform 1 fills it with
        // the study type and labels it as a course code.
        if (BaseApp.platform == 0) {
            viewHolder.studyTypeHeader.setText("已考次数");
            viewHolder.examNumView.setText(score.getExamNumber());
            viewHolder.courseCodeView.setText("课程编号：" + score.getCourseCode());
        } else {
            BaseApp.getInstance();
            if (BaseApp.platform == 1) {
                viewHolder.studyTypeHeader.setText("修读性质");
                viewHolder.courseCodeView.setText("课程代码：" + score.getCourseCode());
                viewHolder.examNumView.setText(score.getStudyType());

                // On platform 1, a score of -1 overrides whatever the evaluation branch set: the
                // score shows a dash and the status shows the model's hint message in red, while
                // the score text keeps the color set above.
                if ("-1".equals(score.getScore())) {
                    viewHolder.scoreView.setText("-");
                    viewHolder.examStatusView.setText(score.getHintMessage());
                    viewHolder.examStatusView.setTextColor(context.getResources().getColor(R.color.red));
                }
            }
        }
        return convertView;
    }

    final class ViewHolder {
        TextView studyTypeHeader;
        TextView courseNameView;
        TextView courseCodeView;
        TextView semesterView;
        TextView examNumView;
        TextView scoreView;
        TextView examStatusView;
        TextView commentView;
    }
}
