/*
 * Caches the eight text views of one CourseAdapter3 row, filled once at inflation so later binds
 * skip findViewById.
 */
package com.norrotix.adapter;

import android.widget.TextView;

final class CourseViewHolder2 {
    TextView nameText;
    TextView codeText;
    TextView semesterText;
    TextView creditText;
    TextView requireTypeText;
    TextView examTypeText;
    TextView mainTeacherText;
    TextView assistTeacherText;
    final CourseAdapter3 adapter;

    CourseViewHolder2(CourseAdapter3 adapter) {
        this.adapter = adapter;
    }
}
