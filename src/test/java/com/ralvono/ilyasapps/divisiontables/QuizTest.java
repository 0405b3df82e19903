/*
 * Robolectric tests for the quiz: the level each difficulty starts, question ranges per level,
 * scoring with the answer switch off and on, the game-over dialog's score bands, and its New game,
 * Exit and Back actions. Helpers build a quiz from a QuizType extra, tap a right or a wrong choice
 * by comparing each button's number with quizState.answer, read a button's fill colour and play a
 * full round.
 */
package com.ralvono.ilyasapps.divisiontables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    /**
     * setup runs create, start and resume, so a first question is already on screen when the quiz
     * is returned.
     */
    static activity_quiz quiz(int level) {
        Intent intent = new Intent().putExtra("QuizType", level);
        return Robolectric.buildActivity(activity_quiz.class, intent).setup().get();
    }

    /** Taps the right choice, or a wrong one, and returns the button tapped. */
    static Button answer(activity_quiz quiz, boolean right) {
        Button[] choices = {quiz.optionButton1, quiz.optionButton2, quiz.optionButton3, quiz.optionButton4};
        for (Button choice : choices) {
            // The first choice whose match with the answer equals right is tapped, and if none
            // fits, the AssertionError ends the test.
            if ((Integer.parseInt(choice.getText().toString()) == quiz.quizState.answer) == right) {
                choice.performClick();
                return choice;
            }
        }
        throw new AssertionError("no such choice");
    }

    static int colour(Button button) {
        // The cast expects choice backgrounds to be plain ColorDrawables.
        return ((ColorDrawable) button.getBackground()).getColor();
    }

    /**
     * Plays 20 questions and gets the first `right` of them right, so play(12) gives 12 right and
     * 8 wrong; the tests check that the game-over dialog is showing afterwards.
     */
    static activity_quiz play(int right) {
        activity_quiz quiz = quiz(10);
        for (int i = 0; i < 20; i++) {
            // The switch stays at its default of off, so each tap moves straight on to the next
            // question.
            answer(quiz, i < right);
        }
        return quiz;
    }

    @Test
    public void eachDifficultyStartsTheQuizAtItsLevel() {
        activity_game_type picker = Robolectric.setupActivity(activity_game_type.class);
        int[] buttons = {R.id.btnEasy, R.id.btnNormal, R.id.btnHard, R.id.btnVeryHard};
        int[] levels = {10, 20, 50, 100};
        for (int i = 0; i < 4; i++) {
            picker.findViewById(buttons[i]).performClick();
            Intent started = shadowOf(picker).getNextStartedActivity();
            assertEquals(activity_quiz.class.getName(), started.getComponent().getClassName());
            assertEquals(levels[i], started.getIntExtra("QuizType", 0));
        }
    }

    @Test
    public void questionsDivideEvenlyWithTheLevelsDivisors() {
        // Each row holds a level, its smallest divisor and its largest divisor; at level 50 a
        // divisor of 13 with an answer of 40 gives the question 520 ÷ 13.
        int[][] levels = {{10, 1, 10}, {20, 1, 10}, {50, 11, 15}, {100, 16, 20}};
        for (int[] level : levels) {
            activity_quiz quiz = quiz(level[0]);
            for (int i = 0; i < 20; i++) {
                int divisor = quiz.quizState.secondNumber;
                assertTrue(divisor >= level[1] && divisor <= level[2]);
                assertTrue(quiz.quizState.answer >= 1 && quiz.quizState.answer <= level[0]);
                // The dividend is the answer times the divisor, so every question divides with no
                // remainder.
                assertEquals(quiz.quizState.answer * divisor + " \u00F7 " + divisor, quiz.questionText.getText().toString());
                // Each right answer moves to a fresh question, giving 20 checks per level.
                answer(quiz, true);
            }
        }
    }

    @Test
    public void answersCountOnceAndAQuestionWaitsForNextWithTheSwitchOn() {
        activity_quiz quiz = quiz(10);
        // With the switch off these two taps answer two separate questions, one right and one
        // wrong.
        answer(quiz, true);
        answer(quiz, false);
        assertEquals(1, quiz.quizState.score);
        assertEquals(1, quiz.quizState.incorrectCount);
        assertEquals("Score : 1", quiz.scoreText.getText().toString());
        assertEquals(View.GONE, quiz.nextQuestionButton.getVisibility());

        // performClick toggles the switch, which runs CheckedChangeHandler.
        quiz.answerSwitch.performClick();
        assertEquals(View.VISIBLE, quiz.nextQuestionButton.getVisibility());
        String question = quiz.questionText.getText().toString();
        // With the switch on, the question stays on screen after a tap, so both the wrong and the
        // right choice can be tapped and each keeps its colour.
        Button wrong = answer(quiz, false);
        assertEquals(quiz.incorrectColor, colour(wrong));
        Button right = answer(quiz, true);
        assertEquals(quiz.correctColor, colour(right));
        assertEquals(question, quiz.questionText.getText().toString());
        // Only the first tap on a question counts: the wrong tap raised incorrectCount to 2, the
        // right tap after it left score at 1, and questionCount is 3 for the three questions
        // shown.
        assertEquals(3, quiz.quizState.questionCount);
        assertEquals(2, quiz.quizState.incorrectCount);
        assertEquals(1, quiz.quizState.score);

        quiz.nextQuestionButton.performClick();
        // Next sets answerState back to 3, unanswered, and the tapped button goes back to white.
        assertEquals(3, quiz.quizState.answerState);
        assertEquals(quiz.whiteColor, colour(right));
        // A new quiz reads the stored AnswerSwitch preference, so it starts with the switch on.
        assertTrue(quiz(10).answerSwitchOn);
    }

    @Test
    public void theTwentiethAnswerShowsTheScoreStarsAndResult() {
        // Each row holds a number of right answers, then the expected visibility of stars one to
        // three (1 shown, 0 gone); 12 right shows stars one and three.
        int[][] bands = {{9, 0, 1, 0}, {10, 0, 1, 0}, {12, 1, 0, 1}, {15, 1, 1, 1}};
        for (int[] band : bands) {
            activity_quiz quiz = play(band[0]);
            assertTrue(quiz.gameOverDialog.isShowing());
            assertEquals("GAME OVER! Score is " + band[0] + " points", quiz.gamePointsText.getText().toString());
            assertEquals("CORRECT: " + band[0], quiz.correctText.getText().toString());
            assertEquals("INCORRECT: " + (20 - band[0]), quiz.incorrectText.getText().toString());
            View[] stars = {quiz.star1Image, quiz.star2Image, quiz.star3Image};
            for (int i = 0; i < 3; i++) {
                assertEquals(band[i + 1] == 1 ? View.VISIBLE : View.GONE, stars[i].getVisibility());
            }
            // 10 right out of 20 is the pass mark, so the row with 10 passes and the row with 9
            // fails.
            boolean pass = band[0] >= 10;
            assertEquals(pass ? "PASS" : "FAIL", quiz.passFailText.getText().toString());
            assertEquals(pass ? quiz.passColor : quiz.failColor, quiz.passFailText.getCurrentTextColor());
        }
    }

    @Test
    public void newGameStartsOverAndExitOrBackClosesTheQuiz() {
        activity_quiz quiz = play(20);
        quiz.newGameButton.performClick();
        assertFalse(quiz.gameOverDialog.isShowing());
        // New game brings the question count and the score text back to zero.
        assertEquals(0, quiz.quizState.questionCount);
        assertEquals("Score : 0", quiz.scoreText.getText().toString());

        activity_quiz exited = play(20);
        exited.exitButton.performClick();
        assertFalse(exited.gameOverDialog.isShowing());
        assertTrue(exited.isFinishing());
        activity_quiz backed = play(20);
        // Only the ACTION_UP Back event is sent, the one GameOverKeyListener acts on.
        backed.gameOverDialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(backed.gameOverDialog.isShowing());
        assertTrue(backed.isFinishing());
    }
}
