package org.daldanor.quizapp;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

/**
 * Shows the questions of the shared Quiz one at a time. Qno is 1-based, so question Qno is
 * QuestionList index Qno-1.
 */
public class QuizActivity extends AppCompatActivity {

    //A variable to store the number of the current question.
    //Initially the question no: is 1.
    /**
     * This int variable is used to store the current question id.
     * Mostly useful in switching between different questions
     */
    int Qno=1;

    //declaring the required views.
    Button mBtnNext;
    RadioGroup mRdOption;
    RadioButton mRdOption1;
    RadioButton mRdOption2;
    RadioButton mRdOption3;
    RadioButton mRdOption4;
    TextView mTxtQuestion;
    TextView mTxtQuestionNo;
    ImageView mImgQuestion;

    //Model class is called for storing the quiz details and users. 
    private Quiz mQuiz;
    //The count down timer, kept so that it can be cancelled when the quiz ends early.
    private CountDownTimer mTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);

        //Get the intent ,which is passed by the callee of this activity
        //This intent may contain the timer.
        Intent pI=getIntent();

        //get the toolbar using the toolbar id specified in the layout.
        Toolbar mToolbar = (Toolbar)findViewById(R.id.tool_bar);
        //Initializing the toolbar as action bar..
        setSupportActionBar(mToolbar);

        //getting the resources.
        mTxtQuestionNo=(TextView)findViewById(R.id.txtQueNo);
        mTxtQuestion=(TextView)findViewById(R.id.txtQuestion);
        mRdOption1=(RadioButton)findViewById(R.id.rdBtn1);
        mRdOption2=(RadioButton)findViewById(R.id.rdBtn2);
        mRdOption3=(RadioButton)findViewById(R.id.rdBtn3);
        mRdOption4=(RadioButton)findViewById(R.id.rdBtn4);
        mRdOption=(RadioGroup)findViewById(R.id.rdBtn);
        mImgQuestion=(ImageView)findViewById(R.id.imgQuestion);
        mBtnNext=(Button)findViewById(R.id.btnNext);

        //get the resources of the model class
        mQuiz=Quiz.getInstance();
        //The Toolbar title is set from the model's Quiz title.
        setTitle(mQuiz.Title);

        //Populating the question set with the question no and the UI.
        populateQuestions();

        //Getting the time passed by the caller activity.
        long time=pI.getLongExtra("time",0);

        //if time is available,the count down timer started in the background.
        if(time>0){
            // A time of 0, which is the default when the extra is absent, runs the quiz with no
            // limit. The timer ticks every 1000 ms.
            mTimer=new CountDownTimer(time,1000) {

                // Splits the remaining ms into hours, minutes and seconds. For example, 3725000 ms
                // gives 1 h, 2 min and 5 s, shown as "01:02:05 remaining".
                public void onTick(long millisUntilFinished) {
                    //Calculate the hour,min,sec from the mills passed by the caller
                    long hours=millisUntilFinished/3600000;
                    long min=(millisUntilFinished-(1000*hours*60*60))/(60000);
                    long sec=(millisUntilFinished-(1000*hours*60*60)-(1000*min*60))/1000;
                    //The tool bar title is changed to show the remaining time.
                    mToolbar.setTitle(""+(hours<10?"0":"")+hours+":"+(min<10?"0":"")+min+":"+(sec<10?"0":"")+sec+" remaining");
                }

                // When time runs out the quiz ends at the score screen with whatever counts exist
                // so far.
                public void onFinish() {
                    //If time is finished, a Intent is fired to goto ScoreActivity.
                    Intent i=new Intent(QuizActivity.this,ScoreActivity.class);
                    startActivity(i);
                    //Finish the current activity to stop back movement into this activity.
                    finish();
                }
            }.start();
        }




        //OnClick Listeners for the radio group
        mRdOption.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // Disables all options after the first pick, so each question is scored at most once.
            // This listener also fires with checkedId -1 when the Next button calls clearCheck.
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                //Once answered, the Radio button is made disabled.
                // And once disabled,cant be access
                group.setEnabled(false);
                mRdOption1.setEnabled(false);
                mRdOption2.setEnabled(false);
                mRdOption3.setEnabled(false);
                mRdOption4.setEnabled(false);
                //An int variable used first check the correct answer.
                int answer=R.id.rdBtn1;

                //This switch statement helps to know the correct answer.
                switch (mQuiz.QuestionList.get(Qno-1).Answer){
                    // An Answer outside 1 to 4 falls to the default, so option 1 is treated as
                    // correct.
                    case 1:answer=R.id.rdBtn1;
                        break;
                    case 2:answer=R.id.rdBtn2;
                        break;
                    case 3:answer=R.id.rdBtn3;
                        break;
                    case 4:answer=R.id.rdBtn4;
                        break;
                    default:break;
                }
                //a radio Button that also stored the user selection
                RadioButton yourAnswer=(RadioButton) findViewById(checkedId);
                //this is used to highlight the correct answer
                RadioButton originalAnswer=(RadioButton) findViewById(answer);
                //check if any of the radioButton is checked
                //then if, go ahead and check if it is correct or not.
                if (mRdOption1.isChecked() || mRdOption2.isChecked()|| mRdOption3.isChecked() || mRdOption4.isChecked()) {
                    // This guard handles the clearCheck call: with nothing checked, nothing is
                    // counted and yourAnswer, which is null for id -1, is not touched.
                    if (mRdOption.getCheckedRadioButtonId()==answer) {
                        //if correct,increase correct count in the application
                        //from this...it'll be used in the scoreView
                        mQuiz.totalCorrect++;
                        //prompt the user with a correct answer text.
                        Snackbar.make(mRdOption,"Yay..Correct Answer",Snackbar.LENGTH_SHORT).show();
                    } else {
                        //Increase the wrong count by 1 and show it to user as a snackbar
                        mQuiz.totalWrong++;
                        yourAnswer.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
                        Snackbar.make(mRdOption,"Oops..Wrong Answer",Snackbar.LENGTH_SHORT).show();
                    }
                }
                // The correct option turns green in every case, including after a wrong pick, when
                // the chosen one is also red.
                originalAnswer.setTextColor(getResources().getColor(android.R.color.holo_green_light));
            }
        });

        //This onClickListeners decide what to do when user clicks on the NEXT button.
        mBtnNext.setOnClickListener(new View.OnClickListener() {
            // Qno runs from 1 to size. Reaching size-1 loads the last question and relabels the
            // button, and a press at size leaves for ScoreActivity. For example, with 5 questions
            // presses 1 to 3 advance, press 4 shows the last question with Submit, and press 5
            // submits.
            @Override
            public void onClick(View v) {
                //if the next question is the last one, it is loaded and the button becomes "Submit".
                if(Qno==mQuiz.QuestionList.size()-1) {
                    Qno++;
                    populateQuestions();
                    mBtnNext.setText("Submit");
                }
                //if it's the last question, then a intent is fired and the current activity ends.
                //this goes to the score screen.
                else if(Qno==mQuiz.QuestionList.size()) {
                    Intent i=new Intent(QuizActivity.this,ScoreActivity.class);
                    startActivity(i);
                    finish();
                }
                //If not the last question, then the next question is loaded.
                else{
                    Qno++;
                    populateQuestions();
                }
                //The radio button is reset..(count are not reset here)
                mRdOption.clearCheck();
                // Must stay after clearCheck. Clearing fires the checked listener, which disables
                // the options and colours the correct one green, and the lines below undo that for
                // the new question.
                mRdOption.setEnabled(true);
                mRdOption1.setTextColor(getResources().getColor(android.R.color.black));
                mRdOption2.setTextColor(getResources().getColor(android.R.color.black));
                mRdOption3.setTextColor(getResources().getColor(android.R.color.black));
                mRdOption4.setTextColor(getResources().getColor(android.R.color.black));
                mRdOption1.setEnabled(true);
                mRdOption2.setEnabled(true);
                mRdOption3.setEnabled(true);
                mRdOption4.setEnabled(true);
            }
        });

    }

    //This is used to fill the UI with question and no
    /**
     * If any asset quiz file contains questions,it'll be populated here.
     * Also if the file contain image, it'll also be populated here.
     */
    private void populateQuestions(){
        //This is used to current question from the Quiz Model Class.
        Question que=mQuiz.QuestionList.get(Qno-1);
        //Setting up the question text, no and options
        mTxtQuestionNo.setText("Question Number "+Qno+":");
        mTxtQuestion.setText(que.Question);
        mRdOption1.setText(que.Option1);
        mRdOption2.setText(que.Option2);
        mRdOption3.setText(que.Option3);
        mRdOption4.setText(que.Option4);
        //if the Image Available in the Model class,then the image is populated.
        if(que.ImageAvailable){
            mImgQuestion.setImageBitmap(que.Image);
            mImgQuestion.setVisibility(View.VISIBLE);
        }
        else {
            // Uses GONE rather than INVISIBLE, so a question without an image takes no space.
            // Visibility is set on every call because the same view is reused across questions.
            mImgQuestion.setVisibility(View.GONE);
        }

    }


    //The function to initialize the menu options
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_quiz, menu);
        return true;
    }

    /**
     * The Option Item selected method helps in providing action to the Toolbars menu items
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        switch (id){
            // The settings item is consumed with no action.
            case R.id.action_settings:
                return true;

            case R.id.action_quit:
                // Quitting goes to the score screen with the counts so far, the same as when the
                // timer ends.
                Intent i=new Intent(QuizActivity.this,ScoreActivity.class);
                startActivity(i);
                finish();
                return true;
        }


        return super.onOptionsItemSelected(item);
    }

    //The timer is cancelled when this screen is destroyed, so that a quiz submitted or quit
    //before the time runs out doesn't open the score screen a second time.
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mTimer!=null){
            mTimer.cancel();
        }
    }
}
