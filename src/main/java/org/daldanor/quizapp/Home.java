package org.daldanor.quizapp;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.View;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import mbanje.kurt.fabbutton.FabButton;

//This class contains all the methods used in Home Screen..
public class Home extends AppCompatActivity {

    //FabButton used in the app
    private FabButton fabButton;
    //Flag set once the progress animation has finished
    private boolean progressFinished=false;

    //The list which contains list of the quizzes found in the assets.
    public static ArrayList<QuizList> mFileList=new ArrayList<>();
    //The context of the class.
    private static Context mContext;

    //Sets the content of the activity class.
    //Opens a layout/activity_home.XML as base UI.
    //sets the contexts,OnClickListeners for fabButton
    /**
     * Sets the current context to the field mContext.
     * Setup the views needed for the class.
     * Loads all the Quiz Lists and animates the progress of the fabButton in background.
     *
     * Once the FabButton is clicked,Intent for the next activity is fired and
     * goes to the Main Screen
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        //Setting the current context to mContext
        mContext=this;

        //Requesting for resources..
        fabButton = (FabButton) findViewById(R.id.determinate);
        fabButton.showProgress(true);

        //Setting onClickListeners to the fabButton.
        fabButton.setOnClickListener(new View.OnClickListener() {
            // Taps before the background thread sets progressFinished are ignored, so this screen
            // cannot be left until the progress run ends.
            @Override
            public void onClick(View v) {
                //Check if the progress has finished before selecting it.
                //If finished,fire the intent to goto mainActivity.
                //Or else..do nothing.
                if(progressFinished) {
                    Intent mainIntent = new Intent(Home.this, MainActivity.class);
                    Home.this.startActivity(mainIntent);
                    // Finishing here means Back from MainActivity leaves the app instead of
                    // returning to this screen.
                    Home.this.finish();
                }
            }
        });

        //call list Quizzes method to populate the 'mFileList' list.
        listQuizzes();

        //At background,the progress of the fabButton starts to increase..
        Thread background = new Thread() {
            // Fills the bar in five steps of 20 with 500 ms pauses, about 2 seconds in all. Each
            // setProgress is posted with runOnUiThread because views may only be changed on the UI
            // thread.
            public void run() {
                try {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            fabButton.setProgress(20);
                        }
                    });
                    sleep(500);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            fabButton.setProgress(40);
                        }
                    });
                    sleep(500);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            fabButton.setProgress(60);
                        }
                    });
                    sleep(500);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            fabButton.setProgress(80);
                        }
                    });
                    sleep(500);
                    // progressFinished is set before the 100 step is posted, so a tap can open
                    // MainActivity just before the bar shows full.
                    progressFinished=true;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            fabButton.setProgress(100);
                        }
                    });

                } catch (InterruptedException e) {
                    // If the thread is interrupted, the remaining steps are skipped and
                    // progressFinished stays false, so the button never opens MainActivity.
                    e.printStackTrace();
                }
            }
        };

        //starts the background methods.
        background.start();
    }

    //Lists all the Quizzes present in assets,and populates the QuizList.
    /**
     * This method is child/called from the OnCreate method.
     * This methods prepares all the QuizList in the system.
     * This method reads the all the files written in the assets folder
     */
    public static void listQuizzes() {
        //File list to store the all the names of the quiz's
        List<String> mFiles;
        //Buffered Reader which reads the content of each files.
        BufferedReader br;
        //Strings which stores the content of the files.
        String temp;

        // This method is static, so it reads assets through mContext, which onCreate must set
        // before calling it.
        try {
            //Initializes the mFiles array.
            mFiles=new ArrayList<String>();
            //Write all the files in the assets folder to array.
            //We basically wants the root directory, so passing "" instead of a folder name
            String[] files = mContext.getAssets().list("");
            //the for loop checks is only the file that ends with 'quizadmin'
            for (int i = 0; i < files.length; i++) {
                // Only files in the assets root that end in .quizadmin count as quizzes;
                // everything else there is skipped.
                if (files[i].endsWith(".quizadmin")) {
                    //if true, the filename is added to the mFiles list.
                    mFiles.add(files[i]);
                }
            }
            // mFileList is static and outlives this activity, so it is cleared first; otherwise a
            // second onCreate would list each quiz twice.
            mFileList.clear();
            //next, we are going to set up the title,iconImage and Author for each quiz.
            for (int j = 0; j < mFiles.size(); j++) {
                QuizList quiz=new QuizList();
                //file content is read.
                br = new BufferedReader(new InputStreamReader(mContext.getAssets().open(mFiles.get(j))));
                // Quiz Title is set
                quiz.QuizTitle=br.readLine();
                // Quiz Author is set
                quiz.QuizAuthor=br.readLine();
                //In the file, the third line stores the QuizIcon(string)
                temp=br.readLine();
                //the file is closed once its three lines are read.
                br.close();
                //We convert the string to Bitmap image by using Base64 algorith
                try {
                    // A missing, malformed or non-image third line leaves QuizIcon null, because
                    // decoding either throws and is caught or decodeByteArray returns null.
                    byte[] decodedString = Base64.decode(temp, Base64.DEFAULT);
                    quiz.QuizIcon=BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                }
                catch (Exception ex){
                    //If there is no image or a corrupted image,the icon is left unset.
                }
                //the quiz is added to mFileList Array list
                mFileList.add(quiz);
            }

        } catch (IOException e) {
            // An I/O failure stops the scan. Quizzes already added stay in mFileList and the rest
            // are dropped.
            e.printStackTrace();
        }
    }
}
