package core;

/** The running quiz: its level, counters and the question on screen. */
public class QuizState {
    public int operation;
    public int level;
    public int questionCount;
    public int score;
    public int incorrectCount;
    /** 1 correct, 2 incorrect, 3 unanswered. */
    public int answerState;
    public int firstNumber;
    public int secondNumber;
    public int answer;
    public String question;
    public int choice1, choice2, choice3, choice4;
}
