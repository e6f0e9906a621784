/*
 * Drives QuizActivity over the five-question sample quiz along the path a user takes. startQuiz
 * clears the shared Quiz, fills StartActivity's form through StartActivityTest.begin, and builds
 * QuizActivity from the intent that Start fires. Radio buttons get real touch events so that a
 * disabled one ignores them, while Next and the menu items are triggered directly. The tests cover
 * scoring and locking of answers, stepping through the questions to Submit, the countdown in the
 * toolbar title, and the Quit and Settings items. Each ends by checking whether ScoreActivity was
 * opened and QuizActivity finished.
 */
package org.daldanor.quizapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class QuizActivityTest {

    // The sample quiz chosen in MainActivity (which resets the counts) and started from
    // StartActivity with the given seconds as its time limit.
    static QuizActivity startQuiz(String secs) {
        Quiz.clearInstance();
        // Hours and minutes are left blank; a blank secs as well means no time limit, since blank
        // fields give a time extra of 0 (see StartActivityTest).
        Intent i = StartActivityTest.begin(StartActivityTest.startScreen(), "", "", secs, "Ada");
        return Robolectric.buildActivity(QuizActivity.class, i).setup().get();
    }

    // A finger's tap, which a disabled view ignores.
    static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        // A down and an up at the same instant, at point (1,1) inside the view, make a click
        // through onTouchEvent; performClick is not used because it skips the enabled check.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        // View posts its click on ACTION_UP, so the looper must run before the app's listener has
        // handled the tap.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Menu menu(QuizActivity quiz) {
        // The Settings and Quit items are read from the menu of the toolbar with id tool_bar.
        return ((Toolbar) quiz.findViewById(R.id.tool_bar)).getMenu();
    }

    static String title(QuizActivity quiz) {
        return ((Toolbar) quiz.findViewById(R.id.tool_bar)).getTitle().toString();
    }

    static void assertOpensScore(QuizActivity quiz) {
        // getNextStartedActivity takes the intent off the shadow's queue, so a later call returns
        // null unless another activity is started.
        Intent next = shadowOf(quiz).getNextStartedActivity();
        assertEquals(ScoreActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void aPickIsScoredOnceAndThenLocked() {
        QuizActivity quiz = startQuiz("");
        // Question 1: the answer is option 1.
        tap(quiz, R.id.rdBtn1);
        assertEquals(1, Quiz.getInstance().totalCorrect);
        assertEquals(0, Quiz.getInstance().totalWrong);
        // Option 2 after option 1 changes neither count, because the first pick locks the
        // question.
        tap(quiz, R.id.rdBtn2);
        assertEquals(1, Quiz.getInstance().totalCorrect);
        assertEquals(0, Quiz.getInstance().totalWrong);

        // Question 2: the answer is option 3.
        quiz.findViewById(R.id.btnNext).performClick();
        // Option 1 is wrong for question 2, so only totalWrong moves, from 0 to 1.
        tap(quiz, R.id.rdBtn1);
        assertEquals(1, Quiz.getInstance().totalCorrect);
        assertEquals(1, Quiz.getInstance().totalWrong);
    }

    @Test
    public void nextShowsEachQuestionThenSubmitOpensTheScore() {
        QuizActivity quiz = startQuiz("");
        TextView number = (TextView) quiz.findViewById(R.id.txtQueNo);
        TextView question = (TextView) quiz.findViewById(R.id.txtQuestion);
        ImageView image = (ImageView) quiz.findViewById(R.id.imgQuestion);
        Button next = (Button) quiz.findViewById(R.id.btnNext);
        assertEquals("Question Number 1:", number.getText().toString());
        // Question 1 has no picture, so its image view is GONE rather than empty.
        assertEquals(View.GONE, image.getVisibility());

        next.performClick();
        assertEquals("Question Number 2:", number.getText().toString());
        assertEquals("Which planet is the largest?", question.getText().toString());
        next.performClick();
        // The third question is the one with a picture (index 2 in StartActivityTest), so the
        // image view shows a drawable.
        assertEquals(View.VISIBLE, image.getVisibility());
        assertNotNull(image.getDrawable());
        next.performClick();
        assertEquals(View.GONE, image.getVisibility());
        // On the next plain question the image is hidden again, and the button still reads Next.
        assertEquals("Next", next.getText().toString());
        next.performClick();
        assertEquals("Question Number 5:", number.getText().toString());
        // On the last of the five questions the button becomes Submit, and nothing opens until it
        // is pressed.
        assertEquals("Submit", next.getText().toString());
        assertNull(shadowOf(quiz).getNextStartedActivity());

        next.performClick();
        assertOpensScore(quiz);
    }

    @Test
    public void aTimeLimitCountsDownAndEndsTheQuiz() {
        QuizActivity quiz = startQuiz("90");
        // The countdown's first tick is a message on the main looper, so the looper must run once
        // before the title changes.
        shadowOf(Looper.getMainLooper()).idle();
        // The first tick comes a moment after the start, and the seconds left are rounded down.
        assertTrue(title(quiz), title(quiz).matches("00:01:(30|29) remaining"));
        // After 80 more seconds of looper time, 90 000 − 80 000 = 10 000 ms remain, shown as
        // 00:00:10, or as :09 when the tick falls just past the whole second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(80));
        assertTrue(title(quiz), title(quiz).matches("00:00:(10|09) remaining"));
        assertNull(shadowOf(quiz).getNextStartedActivity());

        // Eleven more seconds pass the 90-second limit, so the end of the countdown opens the
        // score.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertOpensScore(quiz);
    }

    @Test
    public void withoutATimeLimitTheQuizTitleStays() {
        QuizActivity quiz = startQuiz("");
        // Ten minutes with no time limit leave the toolbar title as the quiz title, and nothing
        // opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        assertEquals("Planets", title(quiz));
        assertNull(shadowOf(quiz).getNextStartedActivity());
    }

    @Test
    public void quitOpensTheScoreOnceAndSettingsDoesNothing() {
        Quiz.clearInstance();
        Intent i = StartActivityTest.begin(StartActivityTest.startScreen(), "", "", "90", "Ada");
        ActivityController<QuizActivity> controller = Robolectric.buildActivity(QuizActivity.class, i).setup();
        QuizActivity quiz = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Settings", menu(quiz).findItem(R.id.action_settings).getTitle().toString());
        assertEquals("Quit", menu(quiz).findItem(R.id.action_quit).getTitle().toString());

        // performIdentifierAction hands the item to the menu's selection handling, as if it had
        // been tapped.
        menu(quiz).performIdentifierAction(R.id.action_settings, 0);
        assertNull(shadowOf(quiz).getNextStartedActivity());
        assertFalse(quiz.isFinishing());

        menu(quiz).performIdentifierAction(R.id.action_quit, 0);
        assertOpensScore(quiz);
        // Once the system destroys the finished screen, its time limit opens no second score.
        controller.pause().stop().destroy();
        // 100 seconds cover the whole 90-second limit, so a countdown still running would have
        // finished by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(100));
        assertNull(shadowOf(quiz).getNextStartedActivity());
    }
}
