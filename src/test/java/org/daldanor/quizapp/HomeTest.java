/*
 * Checks that Home, during setup alone, reads the single sample quiz from the assets into the
 * static Home.mFileList. It also checks that Home's determinate button only moves on to
 * MainActivity once the progress run has ended.
 */
package org.daldanor.quizapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void readsTheQuizzesAndOpensTheListOnceTheProgressEnds() throws Exception {
        Home home = Robolectric.buildActivity(Home.class).setup().get();

        assertEquals(1, Home.mFileList.size());
        QuizList quiz = Home.mFileList.get(0);
        assertEquals("Planets", quiz.QuizTitle);
        assertEquals("Sample Author", quiz.QuizAuthor);
        assertNotNull(quiz.QuizIcon);

        // The progress run takes about two seconds: a tap before it ends does nothing.
        View button = home.findViewById(R.id.determinate);
        button.performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertFalse(home.isFinishing());

        Intent next = null;
        // Each round sleeps 100 ms of real time, runs what the main looper has due and clicks
        // again. It stops at the first started intent or after 100 rounds, about ten seconds.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            button.performClick();
            next = shadowOf(home).getNextStartedActivity();
        }
        // If the loop ran out, next is still null, and this line fails with a NullPointerException
        // rather than an assertion message.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(home.isFinishing());
    }
}
