package org.daldanor.quizapp;

import android.graphics.Bitmap;

/**
 * One multiple-choice question parsed from a single line of a quiz file.
 */
public class Question {
    //Strings used to store the Question,option1,..4 from the files
    public String Question;
    /**
     * Option1 to Option4 match Answer values 1 to 4.
     */
    public String Option1;
    public String Option2;
    public String Option3;
    public String Option4;
    //Image stored in the Question instance.
    public Bitmap Image;
    //Boolean value to store if the image is available or not.
    public boolean ImageAvailable;
    //this stores the Answer for the Question.
    public int Answer;

    //During initialization, ImageAvailable is false
    public Question() {
        // Stays false unless an image field decodes to a bitmap.
        ImageAvailable=false;
    }

}
