package org.daldanor.quizapp;

import java.util.ArrayList;

//The quiz class contains all the list if the questions from one quiz file
//and it'll help store the question list , the counts of the user's answers and gives a
//node for accesing the questions.
public class Quiz {
    public String Title;
    public String Author;
    public String User;
    public ArrayList<Question> QuestionList;
    public int totalCorrect=0;
    public int totalWrong=0;
    /**
     * A single shared instance carries the chosen quiz, the user name and the score between
     * activities.
     */
    static public Quiz mQuizModel;

    /**
     * Resets only the two counts. Title, author, user and questions are kept.
     */
    static public void clearInstance(){
        if(mQuizModel!=null) {
            mQuizModel.totalCorrect = 0;
            mQuizModel.totalWrong = 0;
        }
    }
    static public Quiz getInstance(){
        if(mQuizModel==null){
            mQuizModel=new Quiz();
        }
        return mQuizModel;
    }
}
