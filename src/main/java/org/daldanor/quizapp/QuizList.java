package org.daldanor.quizapp;

import android.graphics.Bitmap;

/**
 * Header of one .quizadmin asset. QuizIcon is null when the icon line is missing or cannot be
 * decoded.
 */
public class QuizList {

    public QuizList() {
    }

    //Fields in this class contain the details of the quiz list.
    //Used to store info from the quiz file from assets.
    public String QuizTitle;
    public String QuizAuthor;
    public Bitmap QuizIcon;
}
