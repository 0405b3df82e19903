/*
 * Runs a 20-question division quiz with four answer buttons. onCreate reads colors, views and the
 * QuizType extra, attaches listeners with indices 0 to 6, reads the AnswerSwitch preference and
 * builds the game-over dialog. It then calls startNewGame, which resets quizState and calls
 * showQuestion. showQuestion picks a divisor range by level, builds a whole-number division
 * question and shuffles four choices. checkAnswer scores the first tap on each question, colors
 * the tapped button and shows the dialog once 20 questions are scored; it moves on by itself
 * unless the answer switch is on, which shows the Next button instead.
 */
package com.ralvono.ilyasapps.divisiontables;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.switchmaterial.SwitchMaterial;

import core.QuizState;

import game.GameOverHandler;

import java.util.ArrayList;
import java.util.Collections;

import listeners.CheckedChangeHandler;

import logging.LogHelper;

import numbers.RandomNumbers;

import ui.BaseActivity;
import ui.GameOverKeyListener;
import ui.QuizClickListener;

public class activity_quiz extends BaseActivity {
    public final String logTag = "activity_quiz";
    /**
     * Copied into quizState.level by startNewGame; showQuestion expects 10, 20, 50 or 100.
     */
    public int quizType;

    public QuizState quizState;

    // UI Elements
    public static final int defaultValue = 0;
    public TextView questionText;
    public TextView scoreText;
    public Button nextQuestionButton;
    public SwitchMaterial answerSwitch;

    /**
     * When true, the Next button stays visible and checkAnswer leaves the question on screen; when
     * false, checkAnswer shows the next question at once.
     */
    public boolean answerSwitchOn = false;

    public Button optionButton1, optionButton2, optionButton3, optionButton4;

    public int whiteColor;
    public int incorrectColor;
    public int correctColor;
    public int passColor;
    public int failColor;

    /**
     * checkAnswer fills the dialog through the activity this handler holds.
     */
    public GameOverHandler gameOverListener;
    public Dialog gameOverDialog;

    public TextView gamePointsText, correctText, incorrectText, passFailText;
    public ImageView star1Image, star2Image, star3Image;
    public Button exitButton, newGameButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz_activity);

        whiteColor = getResources().getColor(R.color.white);
        incorrectColor = getResources().getColor(R.color.incorrect);
        correctColor = getResources().getColor(R.color.correct);
        passColor = getResources().getColor(R.color.pass);
        failColor = getResources().getColor(R.color.fail);

        questionText = findViewById(R.id.question);
        scoreText = findViewById(R.id.scoreText);

        Intent intent = getIntent();
        // Unboxing throws if the QuizType extra is missing.
        quizType = (Integer) intent.getSerializableExtra("QuizType");

        super.setTitle("Division Exam");

        optionButton1 = findViewById(R.id.choice1);
        optionButton2 = findViewById(R.id.choice2);
        optionButton3 = findViewById(R.id.choice3);
        optionButton4 = findViewById(R.id.choice4);
        answerSwitch = findViewById(R.id.answerSwitch);

        answerSwitch.setOnCheckedChangeListener(new CheckedChangeHandler(this, 1));

        // Indices 0 to 3 are the four options; 4, 5 and 6 below go to Next, exit and new game.
        optionButton1.setOnClickListener(new QuizClickListener(this, 0));
        optionButton2.setOnClickListener(new QuizClickListener(this, 1));
        optionButton3.setOnClickListener(new QuizClickListener(this, 2));
        optionButton4.setOnClickListener(new QuizClickListener(this, 3));

        nextQuestionButton = findViewById(R.id.next_question_btn);
        nextQuestionButton.setOnClickListener(new QuizClickListener(this, 4));

        prepareScreen(this);
        // The saved switch state decides whether Next is visible from the start.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        answerSwitchOn = prefs.getBoolean("AnswerSwitch", false);
        answerSwitch.setChecked(answerSwitchOn);

        if (answerSwitchOn) {
            nextQuestionButton.setVisibility(View.VISIBLE);
        } else {
            nextQuestionButton.setVisibility(View.GONE);
        }

        // If a step here throws, the error is logged and the game still starts, and the dialog
        // fields assigned after that step stay null.
        try {
            gameOverListener = new GameOverHandler(this);
            gameOverDialog = new Dialog(appContext);
            gameOverDialog.setCanceledOnTouchOutside(false);
            gameOverDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            gameOverDialog.setContentView(R.layout.activity_game_over_dialog);
            gamePointsText = gameOverDialog.findViewById(R.id.gamePoints);
            correctText = gameOverDialog.findViewById(R.id.correct);
            incorrectText = gameOverDialog.findViewById(R.id.incorrect);
            passFailText = gameOverDialog.findViewById(R.id.passfail);

            star1Image = gameOverDialog.findViewById(R.id.star1);
            star2Image = gameOverDialog.findViewById(R.id.star2);
            star3Image = gameOverDialog.findViewById(R.id.star3);

            exitButton = gameOverDialog.findViewById(R.id.exit);
            newGameButton = gameOverDialog.findViewById(R.id.newgame);

            exitButton.setOnClickListener(new QuizClickListener(this, 5));
            newGameButton.setOnClickListener(new QuizClickListener(this, 6));
            gameOverDialog.setOnKeyListener(new GameOverKeyListener(this));

        } catch (Exception e) {
            LogHelper.logError(logTag, e);
        }

        // Must come last, because startNewGame writes to scoreText and the option buttons found
        // above.
        startNewGame();
    }

    @Override
    public final void onResume() {

        // Reads the preference again on every resume, so a switch value saved while the screen was
        // hidden takes effect before it shows.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        answerSwitchOn = prefs.getBoolean("AnswerSwitch", false);
        answerSwitch.setChecked(answerSwitchOn);
        if (answerSwitchOn) {
            nextQuestionButton.setVisibility(View.VISIBLE);
        } else {
            nextQuestionButton.setVisibility(View.GONE);
        }
        super.onResume();
    }

    @Override
    public final void onDestroy() {

        // Clears the cachedReference inherited from BaseActivity; an error here is logged before
        // the super call below.
        try {
            if (cachedReference != null) {
                cachedReference = null;
            }
        } catch (Exception e) {
            try {
                LogHelper.logError(logTag, e);
            } catch (Exception logFailure) {
                LogHelper.logError(logTag, logFailure);
                return;
            }
        }
        try {
            super.onDestroy();
        } catch (Exception e) {
            LogHelper.logError(logTag, e);
        }
    }

    public final void showQuestion() {

        // Once 20 questions are scored, no new numbers are drawn, and the code below redraws the
        // last question with white buttons.
        if (quizState.questionCount < 20) {

            int firstDigitLimit = quizState.level;
            quizState.firstNumber = RandomNumbers.upTo(firstDigitLimit);

            // The level picks the divisor range: 10 and 20 use between(1, 10), 50 uses 11 to 15
            // and 100 uses 16 to 20. Any other level leaves a divisor of 0.
            if (firstDigitLimit == 10 || firstDigitLimit == 20) {
                quizState.secondNumber = RandomNumbers.between(1, 10);
            } else if (firstDigitLimit == 50) {
                quizState.secondNumber = RandomNumbers.between(11, 15);
            } else if (firstDigitLimit == 100) {
                quizState.secondNumber = RandomNumbers.between(16, 20);
            } else {
                quizState.secondNumber = 0;
            }


            // startNewGame sets operation 4, so the division branch is the one taken in play.
            if (quizState.operation == 1) {
                quizState.answer = quizState.firstNumber + quizState.secondNumber;
                quizState.question = quizState.firstNumber + " + " + quizState.secondNumber;
            }
            if (quizState.operation == 2) {
                quizState.answer = quizState.firstNumber - quizState.secondNumber;
                quizState.question = quizState.firstNumber + " - " + quizState.secondNumber;
            }
            if (quizState.operation == 3) {
                quizState.answer = quizState.firstNumber * quizState.secondNumber;
                quizState.question = quizState.firstNumber + " x " + quizState.secondNumber;
            }
            if (quizState.operation == 4) {
                // Redraws the dividend as a multiple of the divisor so the quotient is whole: a
                // draw of 7 with divisor 12 gives 84 ÷ 12 with answer 7.
                quizState.firstNumber = RandomNumbers.upTo(firstDigitLimit) * quizState.secondNumber;
                quizState.answer = quizState.firstNumber / quizState.secondNumber;
                quizState.question = quizState.firstNumber + " \u00F7 " + quizState.secondNumber;
            }

            int correctAnswer = quizState.answer;

            // The wrong choices sit at +1, -1 and +2 from the answer, so all four choices differ;
            // for answer 7 the shuffled buttons show 6, 7, 8 and 9.
            ArrayList<Integer> choices = new ArrayList<>();
            choices.add(correctAnswer + 1);
            choices.add(correctAnswer - 1);
            choices.add(correctAnswer + 2);
            choices.add(correctAnswer);
            Collections.shuffle(choices);
            quizState.choice1 = choices.get(0);
            quizState.choice2 = choices.get(1);
            quizState.choice3 = choices.get(2);
            quizState.choice4 = choices.get(3);

            // 3 marks the question as unanswered, so checkAnswer counts the next tap.
            quizState.answerState = 3;

        }

        questionText.setText(quizState.question);
        optionButton1.setText(String.valueOf(quizState.choice1));
        optionButton2.setText(String.valueOf(quizState.choice2));
        optionButton3.setText(String.valueOf(quizState.choice3));
        optionButton4.setText(String.valueOf(quizState.choice4));
        // Clears the correct or incorrect color left by checkAnswer.
        optionButton1.setBackgroundColor(whiteColor);
        optionButton2.setBackgroundColor(whiteColor);
        optionButton3.setBackgroundColor(whiteColor);
        optionButton4.setBackgroundColor(whiteColor);
    }

    public final void startNewGame() {
        // A fresh QuizState drops all progress from the previous game.
        quizState = new QuizState();
        quizState.operation = 4;
        quizState.level = quizType;
        quizState.questionCount = 0;
        quizState.score = 0;
        quizState.incorrectCount = 0;
        quizState.answerState = 3;
        quizState.firstNumber = 0;
        quizState.secondNumber = 0;
        quizState.answer = 0;
        scoreText.setText("Score : " + quizState.score);
        showQuestion();

    }

    public final void checkAnswer(Button clickedButton) {
        // Button labels come from String.valueOf of ints in showQuestion, so parsing succeeds.
        int selectedNumber = Integer.parseInt(clickedButton.getText().toString());
        boolean gameOverBool = false;

        // After the 20th scored question, taps change no state, but the button is still colored by
        // the last answerState.
        if (quizState.questionCount == 20) {
            gameOverBool = true;
        }

        if (!gameOverBool) {
            // Only the first tap on a question raises questionCount and either score or
            // incorrectCount; later taps, possible while the answer switch keeps the question up,
            // only recolor. For example, a wrong tap then a right tap counts one incorrect answer
            // and then turns the second button green.
            if (quizState.answerState == 3) {
                quizState.questionCount++;
                if (selectedNumber == quizState.answer) {
                    quizState.answerState = 1;
                    quizState.score++;
                } else {
                    quizState.answerState = 2;
                    quizState.incorrectCount++;
                }
            } else {
                if (selectedNumber == quizState.answer) {
                    quizState.answerState = 1;// correct
                } else {
                    quizState.answerState = 2;// incorrect
                }
            }
        }

        scoreText.setText("Score : " + quizState.score);

        if (quizState.answerState == 1) {
            clickedButton.setBackgroundColor(correctColor);
        } else if (quizState.answerState == 2) {
            clickedButton.setBackgroundColor(incorrectColor);
        }

        if (quizState.questionCount == 20) {
            // Fill in and show the game over dialog of the quiz held by the handler
            activity_quiz quiz = gameOverListener.activity;
            try {
                String correct = String.valueOf(quiz.quizState.score);
                String incorrect = String.valueOf(quiz.quizState.incorrectCount);
                quiz.gamePointsText.setText("GAME OVER! Score is " + correct + " points");
                quiz.correctText.setText("CORRECT: " + correct);
                quiz.incorrectText.setText("INCORRECT: " + incorrect);
                // A score of 10 or less shows only the middle star, 11 to 14 the outer two, and 15
                // or more all three. The pass mark is 10, so a score of 10 passes with one star.
                if (quiz.quizState.score <= 10) {
                    quiz.star1Image.setVisibility(View.GONE);
                    quiz.star2Image.setVisibility(View.VISIBLE);
                    quiz.star3Image.setVisibility(View.GONE);
                } else if (quiz.quizState.score > 10 && quiz.quizState.score < 15) {
                    quiz.star1Image.setVisibility(View.VISIBLE);
                    quiz.star2Image.setVisibility(View.GONE);
                    quiz.star3Image.setVisibility(View.VISIBLE);
                } else {
                    quiz.star1Image.setVisibility(View.VISIBLE);
                    quiz.star2Image.setVisibility(View.VISIBLE);
                    quiz.star3Image.setVisibility(View.VISIBLE);
                }
                String result;
                int resultColor;
                if (quiz.quizState.score >= 10) {
                    result = "PASS";
                    resultColor = quiz.passColor;
                } else {
                    result = "FAIL";
                    resultColor = quiz.failColor;
                }
                quiz.passFailText.setTextColor(resultColor);
                quiz.passFailText.setText(result);
                // An outside touch does not close the dialog; its buttons and key listener were
                // set in onCreate.
                quiz.gameOverDialog.show();
            } catch (Exception e) {
                LogHelper.logError(quiz.logTag, e);
            }
        }

        // With the switch off this runs right away, so showQuestion resets the button color set
        // above. After game over it redraws the last question behind the dialog.
        if (!answerSwitchOn) {
            showQuestion();
        }

    }

}
