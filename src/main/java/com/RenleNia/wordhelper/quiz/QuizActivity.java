package com.RenleNia.wordhelper.quiz;

import com.actionbarsherlock.app.SherlockActivity;

/**
 * The quiz hub.
 */
public class QuizActivity extends SherlockActivity {
}
