/*
 * Builds Home first so that Home.mFileList holds the sample quiz, then MainActivity over it, and
 * checks the first row's title, author and icon. It then taps the row and checks three things: the
 * Quiz counts set just before are reset, the title and author go to StartActivity, and the list
 * stays open.
 */
package org.daldanor.quizapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void listsTheQuizzesAndOpensTheChosenOneFromZero() {
        // Home must run first, because MainActivity's adapter reads Home.mFileList, which Home
        // fills.
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(home, MainActivity.class)).setup().get();

        ListView list = (ListView) main.findViewById(R.id.listQuiz);
        // getChildAt(0) only finds a row because setup() has laid the list out; before layout the
        // list has no child views.
        View row = list.getChildAt(0);
        assertEquals("Planets", ((TextView) row.findViewById(R.id.txtTitle)).getText().toString());
        assertEquals("Sample Author", ((TextView) row.findViewById(R.id.txtAuthor)).getText().toString());
        assertNotNull(((ImageView) row.findViewById(R.id.imgIcon)).getDrawable());

        // Counts left over from an earlier quiz.
        Quiz.getInstance().totalCorrect = 3;
        Quiz.getInstance().totalWrong = 2;
        // performItemClick calls the item click listener directly with the row, position 0 and its
        // id, without a touch event.
        list.performItemClick(row, 0, list.getItemIdAtPosition(0));

        Intent start = shadowOf(main).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), start.getComponent().getClassName());
        assertEquals("Planets", start.getStringExtra("Title"));
        assertEquals("Sample Author", start.getStringExtra("Author"));
        assertEquals(0, Quiz.getInstance().totalCorrect);
        assertEquals(0, Quiz.getInstance().totalWrong);
        assertFalse(main.isFinishing());
    }
}
