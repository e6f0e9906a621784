/*
 * Opens StartActivity as MainActivity would for the sample quiz. It checks that the screen shows
 * the title and author and loads the five questions into the shared Quiz. It also checks that
 * Start turns the typed hours, minutes and seconds into a millisecond "time" extra for
 * QuizActivity. startScreen and begin are also used by QuizActivityTest and ScoreActivityTest to
 * reach QuizActivity along the real path.
 */
package org.daldanor.quizapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    // The start screen as MainActivity opens it for the sample quiz.
    static StartActivity startScreen() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), StartActivity.class);
        i.putExtra("Title", "Planets");
        i.putExtra("Author", "Sample Author");
        return Robolectric.buildActivity(StartActivity.class, i).setup().get();
    }

    // Types the time limit and the name, presses Start and returns the intent it fires.
    static Intent begin(StartActivity start, String hours, String mins, String secs, String name) {
        ((TextView) start.findViewById(R.id.txtHours)).setText(hours);
        ((TextView) start.findViewById(R.id.txtMins)).setText(mins);
        ((TextView) start.findViewById(R.id.txtSecs)).setText(secs);
        ((TextView) start.findViewById(R.id.txtName)).setText(name);
        start.findViewById(R.id.btn_start).performClick();
        // The shadow records startActivity calls without launching anything, so the intent can be
        // inspected here and rebuilt into an activity by the caller.
        return shadowOf(start).getNextStartedActivity();
    }

    @Test
    public void showsTheQuizLoadsItsQuestionsAndStartsItTimed() {
        StartActivity start = startScreen();
        assertEquals("Planets", ((TextView) start.findViewById(R.id.tv_apptitle)).getText().toString());
        assertEquals("Sample Author", ((TextView) start.findViewById(R.id.tv_author)).getText().toString());

        // The questions are already loaded once the screen is set up, before Start is pressed.
        Quiz quiz = Quiz.getInstance();
        assertEquals("Planets", quiz.Title);
        assertEquals(5, quiz.QuestionList.size());
        Question first = quiz.QuestionList.get(0);
        assertEquals("Which planet is closest to the Sun?", first.Question);
        assertEquals(1, first.Answer);
        assertEquals("Mercury", first.Option1);
        assertEquals("Venus", first.Option2);
        assertEquals("Earth", first.Option3);
        assertEquals("Mars", first.Option4);
        assertFalse(first.ImageAvailable);
        // Index 2 is the question with a picture and answer 4; QuizActivityTest and
        // ScoreActivityTest rely on this order.
        Question pictured = quiz.QuestionList.get(2);
        assertEquals(4, pictured.Answer);
        assertTrue(pictured.ImageAvailable);
        assertNotNull(pictured.Image);

        // 0 h, 1 min and 30 s give (0·3600 + 1·60 + 30)·1000 = 90 000 ms, the value checked next.
        Intent next = begin(start, "0", "1", "30", "Ada");
        assertEquals(QuizActivity.class.getName(), next.getComponent().getClassName());
        // The default of −1 would only show if the extra were missing.
        assertEquals(90000, next.getLongExtra("time", -1));
        // The typed name is stored on the shared Quiz, where ScoreActivity later reads it.
        assertEquals("Ada", quiz.User);
        assertTrue(start.isFinishing());
    }

    @Test
    public void blankOrNonNumericTimeFieldsStartNoTimer() {
        // Blank hours, the non-number "ten" and blank seconds each count as nothing, so the total
        // is 0 ms, which QuizActivity treats as no time limit.
        Intent next = begin(startScreen(), "", "ten", "", "Ada");
        assertEquals(0, next.getLongExtra("time", -1));
    }
}
