/*
 * Lets the user pick one of four quiz difficulties and opens the quiz screen. onCreate finds the
 * buttons, stores the activity in its own field and gives each button a GameTypeClickListener with
 * an index from 0 to 3. startQuiz sends a chosen int to activity_quiz under the QuizType extra.
 */
package com.ralvono.ilyasapps.divisiontables;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import ui.BaseActivity;
import ui.GameTypeClickListener;

public class activity_game_type extends BaseActivity {

    public static final int defaultValue = 0;
    public Button easyButton;
    public Button normalButton;
    public Button hardButton;
    public Button veryHardButton;
    public activity_game_type activity;

    /**
     * Builds the intent from the activity field, so it needs onCreate to have run first.
     */
    public final void startQuiz(int quizType) {
        Intent quizIntent = new Intent(activity, activity_quiz.class);
        quizIntent.putExtra("QuizType", quizType);
        startActivity(quizIntent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_type_activity);
        activity = this;
        easyButton = findViewById(R.id.btnEasy);
        normalButton = findViewById(R.id.btnNormal);
        hardButton = findViewById(R.id.btnHard);
        veryHardButton = findViewById(R.id.btnVeryHard);

        easyButton.setOnClickListener(new GameTypeClickListener(this, 0));
        normalButton.setOnClickListener(new GameTypeClickListener(this, 1));
        hardButton.setOnClickListener(new GameTypeClickListener(this, 2));
        veryHardButton.setOnClickListener(new GameTypeClickListener(this, 3));

    }
}
