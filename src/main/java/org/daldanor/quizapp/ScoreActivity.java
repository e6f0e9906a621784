/*
 * Builds the result screen only from the shared Quiz singleton, which QuizActivity fills before
 * opening it. The intent that starts this screen carries nothing that it reads. The values are
 * read once in onCreate, so later changes to Quiz are not shown.
 */
package org.daldanor.quizapp;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * Shows the score from the shared Quiz: the quiz title, the user name and the counts of correct
 * and wrong answers. Back leaves it for the quiz list.
 */
public class ScoreActivity extends AppCompatActivity {

    //declaring the required views.
    TextView mTxtTitle;
    TextView mTxtUser;
    TextView mTxtCorrect;
    TextView mTxtWrong;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score);

        //getting the resources.
        mTxtTitle=(TextView)findViewById(R.id.txtTitle);
        mTxtUser=(TextView)findViewById(R.id.txtUser);
        mTxtCorrect=(TextView)findViewById(R.id.txtCorrect);
        mTxtWrong=(TextView)findViewById(R.id.txtWrong);

        //The model class carries the quiz, the user name and the counts from QuizActivity.
        Quiz mQuiz=Quiz.getInstance();
        mTxtTitle.setText(mQuiz.Title);
        // The labels are built here in code; ScoreActivityTest compares against exactly "Name:
        // Ada" and "Correct answers: 2".
        mTxtUser.setText("Name: "+mQuiz.User);
        mTxtCorrect.setText("Correct answers: "+mQuiz.totalCorrect);
        mTxtWrong.setText("Wrong answers: "+mQuiz.totalWrong);
    }
}
