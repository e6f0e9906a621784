/*
 * Plays part of the sample quiz through QuizActivityTest's helpers, quits it, and builds
 * ScoreActivity from the intent that Quit fired. It checks that the score screen shows the title,
 * the name typed on the start screen and the counts. Because ScoreActivity reads the shared Quiz,
 * the counts come from the taps made here, not from the intent.
 */
package org.daldanor.quizapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScoreActivityTest {

    @Test
    public void showsTheTitleNameAndCountsOfTheQuizJustTaken() {
        QuizActivity quiz = QuizActivityTest.startQuiz("");
        // Right, wrong, right.
        QuizActivityTest.tap(quiz, R.id.rdBtn1);
        quiz.findViewById(R.id.btnNext).performClick();
        // Option 1 is wrong for question 2, so after two questions the counts are 1 correct and 1
        // wrong.
        QuizActivityTest.tap(quiz, R.id.rdBtn1);
        quiz.findViewById(R.id.btnNext).performClick();
        // Question 3's answer is option 4 (see StartActivityTest), so this is the second right
        // pick, giving 2 correct and 1 wrong.
        QuizActivityTest.tap(quiz, R.id.rdBtn4);
        // Quitting before questions 4 and 5 are answered leaves them out of both counts.
        QuizActivityTest.menu(quiz).performIdentifierAction(R.id.action_quit, 0);

        Intent i = shadowOf(quiz).getNextStartedActivity();
        ScoreActivity score = Robolectric.buildActivity(ScoreActivity.class, i).setup().get();
        assertEquals("Planets", ((TextView) score.findViewById(R.id.txtTitle)).getText().toString());
        assertEquals("Name: Ada", ((TextView) score.findViewById(R.id.txtUser)).getText().toString());
        assertEquals("Correct answers: 2", ((TextView) score.findViewById(R.id.txtCorrect)).getText().toString());
        assertEquals("Wrong answers: 1", ((TextView) score.findViewById(R.id.txtWrong)).getText().toString());
    }
}
