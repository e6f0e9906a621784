package org.daldanor.quizapp;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Shows the chosen quiz, loads its questions into the shared Quiz, and reads an optional time
 * limit and the user name before starting QuizActivity.
 */
public class StartActivity extends AppCompatActivity {

    //Title and author of the selected quiz.
    private String mTitle;
    private String mAuthor;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        //the caller activity sends the quiz details to this activity through intent
        Intent i=getIntent();
        //retriving the two values from intent.
        mTitle=i.getStringExtra("Title");
        mAuthor=i.getStringExtra("Author");

        //Log
        System.out.println(mTitle+mAuthor);

        //showing tile and the author details to UI.
        TextView txtTitle=(TextView)findViewById(R.id.tv_apptitle);
        TextView txtAuthor=(TextView)findViewById(R.id.tv_author);
        txtTitle.setText(mTitle);
        txtAuthor.setText(mAuthor);

        //populate the Questions of the quiz instance from the assets quiz file.
        listQuestions();
        //three editview's used to set the timer during the start.
        final TextView txtHours=(TextView)findViewById(R.id.txtHours);
        final TextView txtMins=(TextView)findViewById(R.id.txtMins);
        final TextView txtSecs=(TextView)findViewById(R.id.txtSecs);
        //start button resource id
        Button btnNext=(Button)findViewById(R.id.btn_start);

        //onclick listeners.
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Fire a intent to go to next QuizActivity
                Intent i=new Intent(StartActivity.this,QuizActivity.class);
                //total milli sec recorded from the three editextboxes.
                long total=0;
                // Each field is parsed on its own. An empty or non-numeric entry throws, is caught
                // and adds nothing. For example, 0 h, 1 min and 30 s gives 90000 ms, and all three
                // blank gives 0, which means no timer.
                try{
                    total+=Integer.parseInt(txtHours.getText().toString())*60L*60*1000;
                }
                catch (Exception ex){

                }
                try{
                    total+=Integer.parseInt(txtMins.getText().toString())*60L*1000;
                }
                catch (Exception ex){

                }
                try{
                    total+=Integer.parseInt(txtSecs.getText().toString())*1000L;
                }
                catch (Exception ex){

                }
                //user name is added for scoring purpose in next class.
                TextView txtName=(TextView)findViewById(R.id.txtName);
                // Stored on the shared Quiz so that later screens can read it.
                Quiz.getInstance().User=txtName.getText().toString();

                // QuizActivity reads this as "time", and a value of 0 there starts no countdown.
                i.putExtra("time",total);
                //Start the Activity
                startActivity(i);
                //finshing current activity.
                finish();
            }
        });



    }


    /**
     * This list questions method is used to populate the Questions
     * from assets quiz file.Each question line contains the question,
     * the answer no,the four options,and last an image if available,
     * separated by "===".
     * This Quiz class instance can be shared with different classes.
     */
    private void listQuestions() {
        //BufferedReader used.
        BufferedReader br;
        //String to store the assests file content.
        String temp;

        try {
            //Extracting the Instance of the quiz.
            Quiz quiz=Quiz.getInstance();
            //the buffer reader reads the file in assets path.
            br = new BufferedReader(new InputStreamReader(getAssets().open(mTitle+".quizadmin")));
            //read the first line as Quiz Title
            quiz.Title=br.readLine();
            //read the second line as quiz Author
            quiz.Author=br.readLine();
            //advance one line.
            //third line (the quiz icon) is skipped.
            br.readLine();
            //string is used to store the question,option,and imagestring
            //the fourth line.
            temp=br.readLine();
            //The temp string is splitted with '===' and the details are loaded to new Question instance
            ArrayList<Question> mQueList=new ArrayList<>();
            //Until the string reaches the end or if the string is empty,the lopp continues
            while(temp!=null && !temp.equals("===END of the file===") && !temp.equals("")) {
                //string temp is splitted with seperator===
                String[] que=temp.split("===");
                //New instance of Question instance is made.
                Question ob=new Question();
                //Data from Question string array is added to new Quesiton Instance
                ob.Question=que[0];
                //converting string to int and adding it to Question instance
                ob.Answer=Integer.parseInt(que[1]);
                // A line needs at least six "==="-separated fields: question, numeric answer, then
                // options 1 to 4. An optional seventh field holds a Base64 image.
                ob.Option1=que[2];
                ob.Option2=que[3];
                ob.Option3=que[4];
                ob.Option4=que[5];
                //decoding the image string into Bitmap image
                if(que.length==7){
                    try{
                        // Only a line with exactly seven fields is read as having an image. A line
                        // with more fields is treated as having none.
                        byte[] decodedString = Base64.decode(que[6], Base64.DEFAULT);
                        ob.Image= BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                        // Set only when decoding gives a bitmap, so a decode error or data that is
                        // not an image leaves it false.
                        ob.ImageAvailable=ob.Image!=null;
                    }catch (Exception e){
                        ob.Image=null;
                    }
                }
                else{
                    ob.Image=null;
                }
                //Qusetion object is added to the Quiz list.
                mQueList.add(ob);
                temp=br.readLine();
            }
            //the quiz file is closed once read.
            br.close();
            //This Question List is added to the quiz instance
            quiz.QuestionList=mQueList;

        } catch (IOException e) {
            // On an I/O error QuestionList keeps its earlier value, which may be null or the
            // questions of a previously loaded quiz.
            e.printStackTrace();
            System.out.println(e);
        }

    }

}
